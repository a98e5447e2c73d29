/*
 * Runs on GfxToolFragment's startup thread: with a connection it starts TaskRunnerB and the
 * version fetch, otherwise it sets the shared status view to ERROR.
 */
package app.gfx.ui;

import network.NetworkStatus;
import app.status.LoadState;
import app.download.TaskRunnerB;
import app.update.VersionFetchTask;

public final class StartupRunnable implements Runnable {

    @Override
    public final void run() {
        if (NetworkStatus.isConnected(GfxToolFragment.context)) {
            new TaskRunnerB(
                    GfxToolFragment.context
            ).execute(new String[0]);

            new VersionFetchTask().execute(new String[0]);
        } else {
            GfxToolFragment.statusView.setStatus(LoadState.ERROR);
        }
    }
}
