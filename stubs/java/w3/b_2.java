// Stand-in for Glide's Bitmap ImageView target; see e_2.
package w3;

import android.widget.ImageView;

public final class b_2 extends e_2 {
    public b_2(ImageView view) {
        super(view);
    }
}
