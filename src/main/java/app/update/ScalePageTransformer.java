/*
 * Shrinks pages vertically as they leave the centre: scale is 1 at position 0, 0.925 at 0.5 and
 * 0.85 at 1 or -1.
 */
package app.update;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ScalePageTransformer implements ViewPager2.PageTransformer {

    public final void transformPage(View page, float position) {
        float r = 0.85f;
        r += (1 - Math.abs(position)) * 0.15f;

        page.setScaleY(r);
    }
}
