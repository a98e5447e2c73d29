/*
 * Starts a feed fetch with the owning secondary fragment's context, so that fragment must already
 * have its context assigned when this runs.
 */
package app.gfx.ui;

import app.booster.SecondaryGfxFragment;
import app.update.FeedFetchTask;

public final class ScanRunnable implements Runnable {

    public final SecondaryGfxFragment owner;

    public ScanRunnable(SecondaryGfxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new FeedFetchTask(
                owner.context
        ).execute(
                new String[0]
        );
    }
}
