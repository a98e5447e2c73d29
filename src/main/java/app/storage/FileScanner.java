package app.storage;

import android.os.AsyncTask;

import java.io.File;
import java.text.DecimalFormat;

import app.booster.CleanFragment;
import app.memory.MemoryInfo;

/**
 * Sizes a folder for the clean screen's downloads row.
 */
public final class FileScanner {

    /**
     * Sums the sizes of every file below the given folder and shows the total, in the clean
     * screen's units, with its share of the internal storage on the bar.
     */
    public static final class FileScanTask extends AsyncTask<File, Void, Long> {
        @Override
        protected Long doInBackground(File... folders) {
            return size(folders[0]);
        }

        private static long size(File file) {
            if (file.isFile()) return file.length();
            long total = 0;
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) total += size(child);
            }
            return total;
        }

        @Override
        protected void onPostExecute(Long bytes) {
            float sizeInKb = bytes / 1000f;
            CleanFragment.downloadsText.setText(sizeInKb <= 1000 ? new DecimalFormat("##.#").format(sizeInKb) + " KB" : sizeInKb <= 1000000 ?
                    new DecimalFormat("##.#").format(sizeInKb / 1000) + " MB" : new DecimalFormat("##.#").format(sizeInKb / 1E6) + " GB");
            CleanFragment.downloadsProgress.setProgress((int) (bytes / 1E9 / MemoryInfo.totalStorage() * 100));
        }
    }
}
