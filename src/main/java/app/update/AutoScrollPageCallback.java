/*
 * Reschedules a page-advancing task each time the pager lands on a page: any pending run of
 * autoScroller.scrollTask on the shared handler is dropped and it is posted again three seconds
 * later.
 */
package app.update;

import androidx.viewpager2.widget.ViewPager2;

import app.download.TaskRunnerB;
import app.gfx.ui.GfxToolFragment;

public final class AutoScrollPageCallback extends ViewPager2.OnPageChangeCallback {
    public final TaskRunnerB autoScroller;

    public AutoScrollPageCallback(TaskRunnerB autoScroller) {
        super();
        this.autoScroller = autoScroller;
    }

    public final void onPageSelected(int position) {
        // Restart the three-second auto-scroll delay
        GfxToolFragment.handler.removeCallbacks(autoScroller.scrollTask);
        GfxToolFragment.handler.postDelayed(autoScroller.scrollTask, 3000L);
    }
}
