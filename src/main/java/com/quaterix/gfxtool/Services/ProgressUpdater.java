/*
 * Copies download progress and file name from CorruptFileDownloadTask's static fields into
 * DownloadingServices.notificationViews. That field must be set before this runs, because it is
 * dereferenced directly.
 */
package com.quaterix.gfxtool.Services;

import com.quaterix.gfxtool.R;

import app.update.CorruptFileDownloadTask;

public final class ProgressUpdater implements Runnable {

    @Override
    public void run() {
        // Progress is plotted against a fixed maximum of 100. The same value is shown as text with
        // a % suffix.
        DownloadingServices.notificationViews.setProgressBar(R.id.downloading_PB, 100, CorruptFileDownloadTask.progress, false);
        DownloadingServices.notificationViews.setTextViewText(R.id.download_percentageTV, CorruptFileDownloadTask.progress + "%");
        DownloadingServices.notificationViews.setTextViewText(R.id.downloadingFile_TV, CorruptFileDownloadTask.fileName);
    }
}
