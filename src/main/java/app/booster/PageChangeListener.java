package app.booster;

import androidx.viewpager.widget.ViewPager;

import app.status.LoadState;

import network.NetworkStatus;

/**
 * Only page 1 ("ADVANCED GFX") reacts. It sets the error status when NetworkStatus.isConnected returns false.
 */
public final class PageChangeListener implements ViewPager.i_2 {
    @Override
    public final void a(float positionOffset, int position) {
    }

    @Override
    public final void b(int state) {
    }

    @Override
    public final void c(int position) {
        if (position == 1) {
            if (!NetworkStatus.isConnected(AppState.appContext)) {
                AppState.statusView.setStatus(LoadState.ERROR);
            }


        }

    }
}
