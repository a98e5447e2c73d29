package app.gfx.ui;

import app.update.FeedFetchTask;
import tasks.StatusCheckTask;
import app.update.VersionFetchTask;

public final class RefreshRunnable implements Runnable {

    public final SecondaryRefreshListener owner;

    public RefreshRunnable(SecondaryRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Starts three independent tasks; none waits for another.
        FeedFetchTask f = new FeedFetchTask(owner.fragment.context);
        f.execute(
                new String[0]
        );

        final VersionFetchTask task = new VersionFetchTask();
        task.execute(new String[0]);

        // Uses GfxToolFragment's static context, not the owner's, so that fragment must have set
        // it first.
        new StatusCheckTask(
                GfxToolFragment.context
        ).execute(new String[0]);
    }
}
