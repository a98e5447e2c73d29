/*
 * Runs on the thread AppState.onViewCreated starts; with a connection it starts the two download
 * tasks, otherwise it marks the shared status view. Both branches rely on the static fields
 * AppState set.
 */
package app.booster;

import app.download.GameVersionTask;
import app.download.TaskRunnerB;
import app.status.LoadState;

import network.NetworkStatus;

public final class ConnectionCheckTask implements Runnable {
    @Override
    public final void run() {
            if (NetworkStatus.isConnected(AppState.appContext)) {
                (new TaskRunnerB(AppState.appContext)).execute(new String[0]);
                (new GameVersionTask()).execute(new String[0]);
            } else {
                // The status is set to ERROR when NetworkStatus.isConnected returns false.
                AppState.statusView.setStatus(LoadState.ERROR);
            }

    }
}
