/*
 * RefreshListener calls run() directly rather than on a new thread, so the three execute() calls
 * happen on the thread that delivers onRefresh. The feed task gets SecondaryGfxFragment's context
 * through owner.owner.
 */
package app.booster;

import app.download.FeedLoadTask;
import app.download.GameVersionTask;
import app.download.TaskRunnerB;
import app.status.StatusHolder;

public final class StatusRefreshTask implements Runnable {
    public final RefreshListener owner;

    public StatusRefreshTask(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new FeedLoadTask(owner.owner.context).execute();
        new GameVersionTask().execute();
        StatusHolder statusHolder = AppState.statusView;
        new TaskRunnerB(AppState.appContext).execute();
    }
}
