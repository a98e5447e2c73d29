// Stand-in for the Mobile Ads executors: a runs in parallel, b one task after another.
package l6;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class o90 {
    public static final Executor a = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor b = AsyncTask.SERIAL_EXECUTOR;

    private o90() {
    }
}
