// Stand-in for androidx ContextCompat, also the base class of the app's ActivityCompat copy
// (app.compat.ActivityHelper): only its colour lookup is used.
package androidx.core.content;

import android.content.Context;

public class ContextCompat {
    protected ContextCompat() {
    }

    /** The colour value of a colour resource. */
    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
