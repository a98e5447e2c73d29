/*
 * Loads the file feed in the background. It fetches a remote page, takes the text of its
 * file_feed_v2.1 element as JSON and turns each entry of file_list into a GfxFile. The raw text
 * and the parsed list stay in public fields, which FeedListUpdater reads on the UI thread after
 * onPostExecute hands it this task.
 */
package app.download;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import app.gfx.FileListAdapter;
import app.model.GfxFile;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import network.ContentUrl;

import org.jsoup.Jsoup;

public final class FeedLoadTask extends AsyncTask<String, Integer, String> {
    /**
     * Static so DownloadCompleteRunnable can redraw a row after a download; FeedListUpdater
     * replaces it on each successful load.
     */
    public static FileListAdapter feedAdapter;
    public final Context context;
    /**
     * Stays null when the fetch fails, which FeedListUpdater treats as an error.
     */
    public String feedJson;
    public ArrayList<GfxFile> feedItems;


    public FeedLoadTask(Context context) {
        this.context = context;
    }

    public void parseFeed(String feedJson) {
        feedItems = new ArrayList<>();
        JSONObject jsonRootObject;
        try {
            jsonRootObject = new JSONObject(feedJson);
            // Entries are keyed by their index as text ("0", "1" and so on), and length() counts
            // keys, so three entries need keys "0" to "2". A missing key or field throws
            // JSONException and stops the loop, keeping the entries added before it.
            for (int i = 0; i < jsonRootObject.getJSONObject("file_list").length(); i++) {
                feedItems.add(new GfxFile(
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("title"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("des"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("extension"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("link"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("size"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("file_name"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("game_version"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("rating"),
                        jsonRootObject.getJSONObject("file_list").getJSONObject(i + "").getString("type")
                ));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected final String doInBackground(String... args) {
        try {
            feedJson = Jsoup.parse(String.valueOf(Jsoup.connect(ContentUrl.resolve("https://content.example/2022/06/file-feeds.html")).get().getElementById("file_feed_v2.1"))).text();
            parseFeed(feedJson);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(String unused) {
        super.onPostExecute(unused);
        ((Activity) context).runOnUiThread(
                new FeedListUpdater(FeedLoadTask.this));
    }
}
