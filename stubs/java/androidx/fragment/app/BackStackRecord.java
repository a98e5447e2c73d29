// Stand-in for androidx BackStackRecord (a fragment transaction): records one replace and, on
// commit, runs it on the main thread a moment later, as androidx commits asynchronously.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

public class BackStackRecord {
    /** Whether this transaction may go on the back stack. */
    public boolean mAllowAddToBackStack = true;
    /** Set by callers that add it to the back stack (there is no back stack to pop here). */
    public boolean mAddToBackStack;
    /** The back stack entry name. */
    public String mName;

    private final FragmentManager manager;
    private int containerViewId;
    private Fragment fragment;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    /** Called right after construction; this stand-in has nothing to prepare. */
    public void e() {
    }

    /** The fragment goes into the container with that id, in place of what it shows. */
    public void replace(int containerViewId, Fragment fragment) {
        this.containerViewId = containerViewId;
        this.fragment = fragment;
    }

    public void commit() {
        int id = containerViewId;
        Fragment f = fragment;
        new Handler(Looper.getMainLooper()).post(() -> manager.replace(id, f));
    }
}
