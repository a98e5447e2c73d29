// Stand-in for makeramen's RoundedImageView: a plain ImageView (the library's default corner
// radius is zero, and the app sets none from code).
package com.makeramen.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
