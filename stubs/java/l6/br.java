// Stand-in for the Mobile Ads flag store: Y7 is a flag, b(Context) loads the flags (there are none
// to load), a(flag) reads one.
package l6;

import android.content.Context;

public final class br {
    public static final ks Y7 = new ks();

    public static void b(Context context) {
    }

    public Boolean a(ks flag) {
        return flag.d();
    }
}
