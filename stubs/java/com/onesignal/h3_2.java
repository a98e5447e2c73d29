// Stand-in for OneSignal's entry class. There is no push service here: it only keeps the values it
// is given (log levels g and f, the context and the app id).
package com.onesignal;

import android.content.Context;

public final class h3_2 {
    public static int g;
    public static int f;
    private static Context appContext;
    private static String appId;

    private h3_2() {
    }

    /** Keeps the context (initialisation). */
    public static void y(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Keeps the app id. */
    public static void O(String id) {
        appId = id;
    }
}
