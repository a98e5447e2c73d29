/*
 * Starts three background tasks in turn: a feed fetch with the owner's context, a version fetch,
 * and TaskRunnerB with GfxToolFragment's static context, which must already be set.
 */
package app.gfx.ui;

import app.update.FeedFetchTask;
import app.booster.RefreshListener;
import app.download.TaskRunnerB;
import app.update.VersionFetchTask;

public final class RefreshRunnable implements Runnable {

    public final RefreshListener owner;

    public RefreshRunnable(RefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        FeedFetchTask f = new FeedFetchTask(owner.owner.context);
        f.execute(
                new String[0]
        );

        final VersionFetchTask task = new VersionFetchTask();
        task.execute(new String[0]);

        new TaskRunnerB(
                GfxToolFragment.context
        ).execute(new String[0]);
    }
}
