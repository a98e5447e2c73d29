/*
 * Runs on the UI thread once for each poll of a DownloadTask. While the download is unfinished, it
 * copies the shared progress percentage into the dialog. Once the task is marked downloaded, it
 * moves the landed file, if present, to DownloadTask.fileName inside the system folder, redraws
 * that row of the feed list and shows a banner.
 */
package app.download;

import android.app.Activity;

import com.quaterix.gfxtool.R;

import java.io.File;
import java.io.IOException;

import com.tapadoo.alerter.Alert;
import com.tapadoo.alerter.Alerter;

public class DownloadCompleteRunnable implements Runnable {
    public final DownloadTask task;

    public DownloadCompleteRunnable(DownloadTask downloadTask) {
        this.task = downloadTask;
    }

    public final void run() {
        // All bytes may have arrived (100 percent) while the manager still runs the download, so
        // the file is finished only after the poll saw it succeed.
        if (task.downloaded) {
            task.downloaded = false;
            File renamedFile = new File("/storage/emulated/0/Android/data/com.example.gfxtool/files/system/corrupt");
            task.corruptFile = renamedFile;
            if (task.corruptFile.exists()) {
                File systemDir = new File("/storage/emulated/0/Android/data/com.example.gfxtool/files/system/");
                File targetFile = new File(systemDir, DownloadTask.fileName);
                // The rename happens only when the target resolves inside the system folder, so a
                // fileName such as "../x" that would escape it leaves the file where it landed.
                if (isInsideDirectory(systemDir, targetFile)) {
                    task.corruptFile.renameTo(targetFile);
                }
            }
            FeedLoadTask.feedAdapter.notifyItemChanged(task.requestCode);

            Alerter snackManager = Alerter.create((Activity) task.context);
            Alert alert = snackManager.alert;

            if (alert != null) {
                alert.setTitle("File is Downloaded");
            }
            snackManager.setText("Your file is downloaded, You can apply file now");
            snackManager.setBackgroundColorRes(R.color.primary);
            snackManager.show();
            return;
        }
        DownloadTask.progressDialog.setProgress(DownloadTask.downloadProgress);
    }

    private static boolean isInsideDirectory(File directory, File file) {
        try {
            // The trailing separator keeps a sibling folder such as "system2" from passing the
            // prefix test, and a path that cannot be resolved counts as outside.
            String directoryPath = directory.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(directoryPath);
        } catch (IOException e) {
            return false;
        }
    }
}
