// Stand-in for Glide's ImageView target: the view a loaded image is shown in.
package w3;

import android.widget.ImageView;

public abstract class e_2 {
    public final ImageView view;

    protected e_2(ImageView view) {
        this.view = view;
    }
}
