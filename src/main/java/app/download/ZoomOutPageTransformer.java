/*
 * Shrinks pages vertically as they leave the centre: position 0 gives scale 1, position ±1 gives
 * 0.85 and position 0.5 gives 0.925.
 */
package app.download;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ZoomOutPageTransformer implements ViewPager2.PageTransformer {

    @Override
    public final void transformPage(View view, float position) {
        view.setScaleY(((1 - Math.abs(position)) * 0.15f) + 0.85f);
    }
}
