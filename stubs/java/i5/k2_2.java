// Stand-in for the Mobile Ads initialisation task under its other shrunk name; see j2_2.
package i5;

import android.content.Context;

import g5.b_2;

public final class k2_2 extends j2_2 {
    public k2_2(n2_2 settings, Context context, b_2 listener) {
        super(settings, context, listener);
    }
}
