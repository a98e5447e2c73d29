// Stand-in for androidx FragmentManager: holds the fragments of one activity (or of one parent
// fragment), runs their lifecycle when they are put into a container, and resumes them with the
// activity.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.appcompat.app.AppCompatActivity;

public class FragmentManager {
    final AppCompatActivity host;
    final ArrayList<Fragment> fragments = new ArrayList<>();
    /** Kept on the activity's own manager: whether the activity is between resume and pause. */
    boolean resumed;

    public FragmentManager(AppCompatActivity host) {
        this.host = host;
    }

    /** Called by the activity when it resumes: resumes every held fragment, children included. */
    public void dispatchResume() {
        resumed = true;
        resumeAll();
    }

    /** Called by the activity when it pauses. */
    public void dispatchPause() {
        resumed = false;
    }

    void resumeAll() {
        for (Fragment f : new ArrayList<>(fragments)) {
            f.onResume();
            if (f.children != null) {
                f.children.resumeAll();
            }
        }
    }

    /**
     * Replace: finds the container by id in the host's window, takes out the fragments it shows
     * (views included), then adds the new one.
     */
    void replace(int containerViewId, Fragment fragment) {
        ViewGroup container = host.findViewById(containerViewId);
        for (Iterator<Fragment> it = fragments.iterator(); it.hasNext(); ) {
            Fragment old = it.next();
            if (old.container == container) {
                container.removeView(old.mView);
                it.remove();
            }
        }
        addTo(container, fragment);
    }

    /** Creates the fragment's view, adds it to the container and brings it up to the host's state. */
    void addTo(ViewGroup container, Fragment fragment) {
        fragment.host = host;
        fragment.container = container;
        fragments.add(fragment);
        fragment.onCreate(null);
        View view = fragment.onCreateView(LayoutInflater.from(host), container, null);
        fragment.mView = view;
        if (view != null) {
            container.addView(view);
            fragment.onViewCreated(view, null);
        }
        if (host.getSupportFragmentManager().resumed) {
            fragment.onResume();
        }
    }
}
