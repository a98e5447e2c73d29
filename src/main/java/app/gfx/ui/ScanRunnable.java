package app.gfx.ui;

import app.update.FeedFetchTask;

public final class ScanRunnable implements Runnable {

    public final SecondaryFragment owner;

    public ScanRunnable(SecondaryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reads owner.context when run, so the fragment's context must be set by then.
        new FeedFetchTask(
                owner.context
        ).execute(
                new String[0]
        );
    }
}
