/*
 * Finds a download link on a remote page and fetches it with the system DownloadManager while a
 * progress dialog is shown. doInBackground takes the first element with id downloadButton and the
 * first href inside it, deletes any earlier file at the landing path, enqueues the request and
 * polls its status. On each pass it posts a DownloadCompleteRunnable to the UI thread. fileName,
 * progressDialog and downloadProgress are static and shared with that runnable, so a newer task
 * replaces them for all instances.
 */
package app.download;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import app.status.StatusUtils;

import network.ContentUrl;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;

public final class DownloadTask extends AsyncTask<String, Integer, String> {
    /**
     * Set by the constructor even though it is static. onPreExecute shows it in the dialog
     * message, and DownloadCompleteRunnable uses it as the final file name.
     */
    public static String fileName;
    /**
     * Created in onPreExecute, updated by DownloadCompleteRunnable on each poll and dismissed in
     * onPostExecute.
     */
    public static ProgressDialog progressDialog;
    /**
     * Download percentage written by the polling loop and read by DownloadCompleteRunnable on the
     * UI thread.
     */
    public static int downloadProgress;
    public File corruptFile;
    public final Context context;
    public final String url;
    public final int requestCode;
    /**
     * Set by the poll once the download has succeeded. DownloadCompleteRunnable clears it as it
     * finishes the file, so that is done once.
     */
    public boolean downloaded;

    public DownloadTask(int requestCode, Context context, String url, String fileName) {
        this.url = url;
        this.fileName = fileName;
        this.context = context;
        this.requestCode = requestCode;
    }

    protected final String doInBackground(String... args) {
        Element doc = null;
        try {
            Connection connection = Jsoup.connect(ContentUrl.resolve(url));
            Connection.Request connectionRequest = connection.request();
            Validate.notEmptyParam("User-Agent", "name");
            connectionRequest.removeHeader("User-Agent");
            connectionRequest.addHeader("User-Agent", "Chrome");
            Document page = connection.get();
            // first element with the id "downloadButton", if any
            Validate.notEmpty("downloadButton");
            Evaluator.Id idEvaluator = new Evaluator.Id("downloadButton");
            // Collects every element with that id in the page; only the first one is used.
            Elements found = Collector.collect(idEvaluator, page);
            if (found.size() > 0) {
                doc = found.get(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // No page, or no download button on it: nothing to download.
        if (doc == null) {
            return null;
        }
        String rootPath = Environment.getRootDirectory().getAbsolutePath();

        corruptFile = new File(rootPath, "corrupt");
        // The download lands at this path. An earlier file there is deleted first, so the file
        // found once the poll succeeds comes from this download.
        corruptFile = new File("/storage/emulated/0/Android/data/com.example.gfxtool/files/system/corrupt");

        if (corruptFile.exists()) {
                corruptFile.delete();
        }

        Context context = this.context;
        StatusUtils.prepare(context);

        // href of the first link that has one
        Document linkPage = Jsoup.parse(doc.html());
        Validate.notEmpty("a");
        Evaluator linkEvaluator = QueryParser.parse("a");
        Validate.notNull(linkEvaluator);
        Elements links = Collector.collect(linkEvaluator, linkPage);
        String link = "";
        for (Element element : links) {
            if (element.hasAttr("href")) {
                link = element.attr("href");
                break;
            }
        }
        if (link.isEmpty()) {
            // With no link that has an href, the task ends here and onPostExecute dismisses the
            // dialog.
            return null;
        }

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        Log.d("DownloadLink", Jsoup.parse(doc.html()).html());
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.allowScanningByMediaScanner();
        // Environment.getRootDirectory() is normally "/system", so the file lands at
        // system/corrupt under the app's external files directory, the same path the code above
        // and DownloadCompleteRunnable use.
        request.setDestinationInExternalFilesDir(context, Environment.getRootDirectory().getAbsolutePath(), "corrupt");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long downloadId = downloadManager.enqueue(request);

        boolean downloading = true;
        // Each pass queries the one download by id, reads its bytes and status, and posts a
        // DownloadCompleteRunnable to the UI thread. The pass that sees SUCCESSFUL sets downloaded
        // before that post, so the last runnable finishes the file.
        while (downloading) {
            DownloadManager.Query q = new DownloadManager.Query();
            q.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(q);
            // A missing or empty cursor skips the reading, but the pass still posts a runnable and
            // polls again.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                long bytesDownloaded = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long bytesTotal = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                // A paused download is one the manager resumes itself, so polling goes on.
                if (status == DownloadManager.STATUS_SUCCESSFUL || status == DownloadManager.STATUS_FAILED) {
                    downloading = false;
                    downloaded = status == DownloadManager.STATUS_SUCCESSFUL;
                }

                try {
                    // For example, 512 of 2048 bytes gives 51200 / 2048 = 25. A total of 0 throws
                    // ArithmeticException, which is swallowed, so the value stays as it was.
                    downloadProgress = (int) ((bytesDownloaded * 100L) / bytesTotal);
                } catch (Exception e) {
                    String exception = e.getMessage();
                }
            }
            if (cursor != null) {
                cursor.close();
            }
            ((Activity) context).runOnUiThread(new DownloadCompleteRunnable(DownloadTask.this));
        }

        return null;
    }

    @Override
    protected final void onPreExecute() {
        // The dialog is not cancelable, so the back key and outside taps leave it up; the cancel
        // listener runs only if the dialog is cancelled from code.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Downloading " + fileName);
        progressDialog.setTitle("Download is in process...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                DownloadTask.this.cancel(true);
            }
        });
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected final void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);
    }

    @Override
    protected final void onPostExecute(String unused) {
        super.onPostExecute(unused);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
