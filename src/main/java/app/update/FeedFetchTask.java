/*
 * Loads the file feed in the background. The page is fetched, and the text of elements with class
 * file_feed_v2.0 is kept in feedJson and parsed into feedItems. onPostExecute then hands the task
 * to FeedUpdateRunnable on the UI thread. feedJson stays null when the fetch throws, which
 * FeedUpdateRunnable shows as an error. The static feedAdapter is set by FeedUpdateRunnable, not
 * here.
 */
package app.update;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

import app.model.GfxFile;
import gfx.files.GfxFilesAdapter;
import network.ContentUrl;

public final class FeedFetchTask extends AsyncTask {

    public Context context;
    public String feedJson;
    public static GfxFilesAdapter feedAdapter;
    public ArrayList<GfxFile> feedItems;

    public FeedFetchTask(Context context) {
        this.context = context;
    }

    public final void parseFeed(String feedJson) {
        feedItems = new ArrayList<>();
        JSONObject objeson;
        try {
            objeson = new JSONObject(feedJson);
            // Entries are keyed by their index as strings, so a file_list of length 3 is read at
            // keys 0, 1 and 2; a gap or a missing field throws JSONException, ending the loop with
            // the items added so far kept.
            for (int i = 0; i < objeson.getJSONObject("file_list").length(); i++) {
                GfxFile feedItem = new GfxFile(
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("title"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("des"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("extension"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("link"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("size"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("file_name"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("game_version"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("rating"),
                        objeson.getJSONObject("file_list").getJSONObject("" + i).getString("type"));
                feedItems.add(feedItem);
            }
        } catch (JSONException eva) {
            eva.printStackTrace();
        }
    }

    public final Object doInBackground(Object[] strings) {
        try {
            Document doc = Jsoup.connect(ContentUrl.resolve("https://updates.example/2022/06/file-feeds.html")).get();
            Validate.notEmpty("file_feed_v2.0");
            Evaluator condition = new Evaluator.Class("file_feed_v2.0");
            Elements elements = Collector.collect(condition, doc);
            // The matched elements' HTML is reparsed and reduced to text, leaving the JSON, or an
            // empty string when nothing matched, which parseFeed rejects and the UI answers with
            // the update prompt.
            feedJson = Jsoup.parse(String.valueOf(elements)).text();
            parseFeed(feedJson);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This already runs on the UI thread, so runOnUiThread runs the runnable at once.
     */
    public final void onPostExecute(Object result) {
        super.onPostExecute((Void) result);
        Activity activity = (Activity) context;
        activity.runOnUiThread(new FeedUpdateRunnable(this));
    }

}
