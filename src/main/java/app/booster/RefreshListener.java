package app.booster;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the fragment so StatusRefreshTask can reach its context.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SecondaryGfxFragment owner;

    public RefreshListener(SecondaryGfxFragment owner) {
        this.owner = owner;
    }

    /**
     * Pull to refresh: reloads the feed, the game version and the slider. FeedListUpdater stops
     * the spinner once the feed is in.
     */
    @Override
    public final void onRefresh() {
        new StatusRefreshTask(this).run();
    }
}
