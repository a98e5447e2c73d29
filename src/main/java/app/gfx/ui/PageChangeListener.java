/*
 * Sets the shared status view to ERROR when the second tab is selected and the device has no
 * connection; the other page callbacks do nothing.
 */
package app.gfx.ui;

import androidx.viewpager.widget.ViewPager;

import network.NetworkStatus;
import app.status.LoadState;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {

        // Position 1 is the ADVANCED GFX page; position 0 needs no network check.
        if (position == 1 && !NetworkStatus.isConnected(GfxToolFragment.context)) {
            GfxToolFragment.statusView.setStatus(
                    LoadState.ERROR
            );
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }
}
