/*
 * Calls h_2.s.c(); applyAdvancedSettings posts it on the UI thread before copying starts.
 */
package app.booster;

import com.bumptech.glide.manager.h_2;

public final class DismissLoadingRunnable implements Runnable {
    @Override
    public final void run() {
        h_2.s.c();
    }
}
