// Stand-in for androidx ContextCompat: only its colour lookup is used.
package e0;

import android.content.Context;

public final class a_2 {
    private a_2() {
    }

    public static final class c_2 {
        private c_2() {
        }

        /** The colour value of a colour resource. */
        public static int a(Context context, int colorRes) {
            return context.getColor(colorRes);
        }
    }
}
