// Stand-in for the in-app update module: the context the update service would use.
package d8;

import android.content.Context;

public final class h_2 {
    final Context context;

    public h_2(Context context) {
        this.context = context;
    }
}
