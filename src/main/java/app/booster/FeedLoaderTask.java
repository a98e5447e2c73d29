/*
 * Runs on the thread SecondaryGfxFragment starts when online, creating a FeedLoadTask with the
 * fragment's context and executing it.
 */
package app.booster;

import app.download.FeedLoadTask;

public final class FeedLoaderTask implements Runnable {
    public final SecondaryGfxFragment owner;

    public FeedLoaderTask(SecondaryGfxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        new FeedLoadTask(owner.context).execute();
    }
}
