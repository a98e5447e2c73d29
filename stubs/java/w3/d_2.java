// Stand-in for Glide's Drawable ImageView target; see e_2.
package w3;

import android.widget.ImageView;

public final class d_2 extends e_2 {
    public d_2(ImageView view) {
        super(view);
    }
}
