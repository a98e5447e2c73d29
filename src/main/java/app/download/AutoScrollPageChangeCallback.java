/*
 * Restarts the auto-scroll countdown whenever a page is selected, so the pager waits a full three
 * seconds after each page change before the scroller's task runs.
 */
package app.download;

import androidx.viewpager2.widget.ViewPager2;

import app.booster.AppState;

public final class AutoScrollPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final TaskRunnerB scroller;

    public AutoScrollPageChangeCallback(TaskRunnerB autoScrollRunnable) {
        this.scroller = autoScrollRunnable;
    }

    @Override
    public final void onPageSelected(int position) {
        AppState.uiHandler.removeCallbacks(this.scroller.scrollTask);
        AppState.uiHandler.postDelayed(this.scroller.scrollTask, 3000);
    }
}
