package app.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;

import app.status.StatusUtils;
import com.quaterix.gfxtool.Services.DownloadingServices;

import androidx.documentfile.provider.DocumentFile;
import androidx.documentfile.provider.TreeDocumentFile;

import java.io.File;
import java.io.IOException;

import network.ContentUrl;

import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

/**
 * Downloads one feed file. It resolves the download link from the page, removes any earlier
 * "corrupt" file, enqueues a DownloadManager request and polls it until it succeeds or fails.
 * progressDialog, progress and fileName are static so DownloadProgressUpdater can read them, and a
 * second task overwrites them.
 */
public final class CorruptFileDownloadTask extends AsyncTask {

    public Context context;
    public static ProgressDialog progressDialog;
    public String url;
    public static int progress;
    public static String fileName;
    public SharedPreferences preferences;
    public File corruptFile;
    public int position;
    public DocumentFile documentFile;
    /**
     * Set by the poll once the download has succeeded. DownloadProgressUpdater clears it as it
     * finishes the file, so that is done once.
     */
    public boolean downloaded;

    public CorruptFileDownloadTask(int buttonId, Context context, String url, String fileName) {
        this.url = url;
        // fileName is static, so this replaces the name seen by any task already running.
        this.fileName = fileName;
        this.context = context;
        this.position = buttonId;
    }

    public final void onPreExecute() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading " + fileName);
        progressDialog.setTitle("Download is in process...");

        // set progress style to horizontal
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

        // user will not be able to do anything else during download
        progressDialog.setCancelable(false);

        // set indeterminate to false
        progressDialog.setIndeterminate(false);

        // setCancelable(false) stops back-press cancelling, so this fires only when the dialog is
        // cancelled in code.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel(true);
            }
        });

        // show the dialog
        progressDialog.show();
        // The progress notification follows this download.
        context.startForegroundService(new Intent(context, DownloadingServices.class));
        super.onPreExecute();
    }

    /**
     * Blocks the worker thread until the download reports STATUS_SUCCESSFUL or STATUS_FAILED, then
     * returns null. A paused download is one the manager resumes itself, so polling goes on. With
     * no download link on the page (or no page) nothing is enqueued.
     */
    public final Object doInBackground(Object[] strings) {
        Element link = null;
        try {
            Document doc = Jsoup.connect(ContentUrl.resolve(url)).get();
            Validate.notEmpty("downloadButton");
            Evaluator condition = new Evaluator.Id("downloadButton");
            Elements elements = Collector.collect(condition, doc);
            // Only the first matching element is used as the page link.
            if (elements.size() > 0) {
                link = elements.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (link == null) {
            return null;
        }

        File path = Environment.getRootDirectory();
        corruptFile = new File(path.getAbsolutePath(),"corrupt");

        // From Android 10 the app folder is reached through the tree URI saved under "Data" in
        // MySharedPref. Older versions use a fixed file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            preferences = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
            documentFile = DocumentFile.fromTreeUri(context, Uri.parse(preferences.getString("Data", "")));
            try {
                documentFile = documentFile.findFile("com.quaterix.gfxtool");
                documentFile = documentFile.findFile("files");
                documentFile = documentFile.findFile("system");
                documentFile = documentFile.findFile("corrupt");
                if(documentFile.exists()) {
                    // Delete the tree document directly through its content resolver and URI
                    TreeDocumentFile treeFile = (TreeDocumentFile) documentFile;
                    try {
                        DocumentsContract.deleteDocument(treeFile.mContext.getContentResolver(), treeFile.mUri);
                    } catch (Exception ignored) {
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Replaces the corruptFile set above with the fixed path used on these versions.
            corruptFile = new File("/storage/emulated/0/Android/data/com.quaterix.gfxtool/files/system/corrupt");
            if(corruptFile.exists()) {
                corruptFile.delete();
            }
        }

        StatusUtils.update(context);

        String downloadLink = "";
        Document doc = Jsoup.parse(link.html());
        Validate.notEmpty("a");
        Evaluator condition = QueryParser.parse("a");
        Validate.notNull(condition);
        Elements elements = Collector.collect(condition, doc);
        // The first anchor with an href wins. If none has one, downloadLink stays empty and nothing
        // is downloaded.
        for (Element anchor : elements) {
            if(anchor.hasAttr("href")) {
                downloadLink = anchor.attr("href");
                break;
            }
        }
        if (downloadLink.isEmpty()) {
            return null;
        }

        Uri url_download = Uri.parse(downloadLink);
        // Create request for android download manager
        DownloadManager.Request request = new DownloadManager.Request(url_download);
        // VISIBILITY_HIDDEN needs the DOWNLOAD_WITHOUT_NOTIFICATION permission. Progress shows
        // only in the dialog.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.allowScanningByMediaScanner();

        // Destination path where the corrupt files need to re-download
        String path_destFolder = Environment.getRootDirectory().getAbsolutePath();
        // The folder is taken relative to the app's external files dir. With getRootDirectory() as
        // "/system", the file lands in files/system/corrupt, the path the updater renames from.
        request.setDestinationInExternalFilesDir(context, path_destFolder, "corrupt");

        //Enqueue download and save into referenceId
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadReference = downloadManager.enqueue(request);

        boolean downloading = true;
        // Polls with no pause. Each pass queries the download and posts a UI update.
        while (downloading) {

            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadReference);

            Cursor cursor = downloadManager.query(q);
            // With no row, progress keeps its last value but an update is still posted.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long bytes_downloaded = cursor.getLong(cursor
                        .getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long bytes_total = cursor.getLong(cursor
                        .getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

                int dl_progress = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));

                if (dl_progress == DownloadManager.STATUS_SUCCESSFUL || dl_progress == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                    downloaded = dl_progress == DownloadManager.STATUS_SUCCESSFUL;
                }

                // Percentage of bytes received, e.g. 512000 of 2048000 gives 25. The 100L keeps
                // the multiply in long range.
                progress = (int) ((bytes_downloaded * 100L) / bytes_total);
            }
            if (cursor != null) {
                cursor.close();
            }
            // Update the progress bar
            Activity activity = (Activity) context;
            // Posted on every pass, including the final one.
            activity.runOnUiThread(new DownloadProgressUpdater(this));
        }
        return null;
    }

    public final void onProgressUpdate(Object[] values) {
        super.onProgressUpdate(((Integer[])values));
    }

    /**
     * Closes the dialog once polling has ended. slink is always null here.
     */
    public final void onPostExecute(Object slink) {
        super.onPostExecute((String) slink);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
