/*
 * Listener that AppState adds to its pager; it reads AppState's static context and status view, so
 * it depends on AppState.onViewCreated having run first.
 */
package app.booster;

import androidx.viewpager.widget.ViewPager;

import app.status.LoadState;

import network.NetworkStatus;

/**
 * Only page 1 ("ADVANCED GFX") reacts. It sets the error status when NetworkStatus.isConnected returns false.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        // The scroll callbacks are empty, and selecting page 0 does nothing.
        if (position == 1) {
            if (!NetworkStatus.isConnected(AppState.appContext)) {
                AppState.statusView.setStatus(LoadState.ERROR);
            }


        }

    }
}
