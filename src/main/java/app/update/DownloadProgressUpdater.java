/*
 * Applies one poll result of a CorruptFileDownloadTask on the UI thread, reading the task's fields
 * and its static fileName, progress and progressDialog. After success, the file named corrupt in
 * the app's files/system folder is renamed to fileName. On Android 10 and later this goes through
 * the saved document tree URI, and before that through a fixed storage path. Then the feed row at
 * task.position is redrawn and an alert is shown. Clearing task.downloaded first keeps later polls
 * of the same task from repeating this.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.documentfile.provider.DocumentFile;

import com.quaterix.gfxtool.R;
import com.tapadoo.alerter.Alert;
import com.tapadoo.alerter.Alerter;

import app.download.FeedLoadTask;

import java.io.File;
import java.io.IOException;

/**
 * Runs on the UI thread for each poll. Once the download has succeeded it renames the downloaded
 * "corrupt" file to fileName and refreshes the feed item, once. Otherwise it moves the progress bar.
 */
public final class DownloadProgressUpdater implements Runnable{
    public final CorruptFileDownloadTask task;

    public DownloadProgressUpdater(CorruptFileDownloadTask task) {
        this.task = task;
    }

    public final void run() {
        // All bytes may have arrived (100 percent) while the manager still runs the download, so
        // the file is finished only after the poll saw it succeed.
        if (task.downloaded) {
            task.downloaded = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                task.preferences = task.context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
                // The tree URI comes from the Data preference, and the folders are walked one
                // findFile at a time; a level that is not found yields null, so the next call
                // throws into the catch and the rename is skipped.
                task.documentFile = DocumentFile.fromTreeUri(task.context, Uri.parse(task.preferences.getString("Data", "")));
                try {
                    task.documentFile = task.documentFile.findFile("com.quaterix.gfxtool");
                    task.documentFile = task.documentFile.findFile("files");
                    task.documentFile = task.documentFile.findFile("system");
                    if (task.documentFile.exists()) {
                        DocumentFile corruptDoc = task.documentFile.findFile("corrupt");
                        corruptDoc.renameTo(CorruptFileDownloadTask.fileName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                task.corruptFile = new File("/storage/emulated/0/Android/data/com.quaterix.gfxtool/files/system/corrupt");
                File systemDir = new File("/storage/emulated/0/Android/data/com.quaterix.gfxtool/files/system/");
                File target = new File(systemDir, CorruptFileDownloadTask.fileName);
                // The canonical-path check keeps a fileName such as ../x, which would resolve
                // outside systemDir, from being used as the rename target.
                if(task.corruptFile.exists() && isInside(systemDir, target)) {
                    task.corruptFile.renameTo(target);
                }
            }

            FeedLoadTask.feedAdapter.notifyItemChanged(task.position);
            Alerter builder = Alerter.create((Activity) task.context);
            Alert snackbar = builder.alert;
            if (snackbar != null) {
                String title = "File is Downloaded";
                snackbar.setTitle(title);
            }
            String text = "Your file is downloaded, You can apply file now";
            builder.setText(text);
            builder.setBackgroundColorRes(R.color.ready);
            builder.show();
        } else {
            // Progress is a whole percent from the poll, for example 512 of 2048 bytes gives 25.
            CorruptFileDownloadTask.progressDialog.setProgress(CorruptFileDownloadTask.progress);
        }
    }

    /**
     * The base gets a trailing separator so a sibling such as system2 does not count as inside; if
     * a canonical path cannot be built, the answer is false.
     */
    private static boolean isInside(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
