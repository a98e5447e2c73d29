// Stand-in for the task library's executors: a runs each task on the main thread.
package m8;

import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    public static final m_2 a = task -> new Handler(Looper.getMainLooper()).post(task);

    private d_2() {
    }
}
