// Stand-in for the Mobile Ads log: b informs, h reports a failure.
package l6;

import android.util.Log;

public final class x90 {
    private static final String TAG = "Ads";

    private x90() {
    }

    public static void b(String message) {
        Log.i(TAG, message);
    }

    public static void h(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
