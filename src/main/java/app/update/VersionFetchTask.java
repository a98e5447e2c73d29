/*
 * Runs off the UI thread, fetching the version page and writing the supported game version into a
 * static GameConfig field; nothing is returned and nothing is posted back.
 */
package app.update;

import android.os.AsyncTask;

import java.io.IOException;

import network.ContentUrl;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.helper.Validate;
import org.jsoup.nodes.Document;
import org.jsoup.select.Collector;
import org.jsoup.select.Elements;
import org.jsoup.select.Evaluator;

import config.GameConfig;

/**
 * Stores the "version" string from the JSON in the "game_version" element into
 * GameConfig.supportedVersion. On IO or JSON errors the old value stays.
 */
public final class VersionFetchTask extends AsyncTask {

    public final Object doInBackground(Object[] strings) {
        try {
            Document doc = Jsoup.connect(ContentUrl.resolve("https://updates.example/2022/06/version.html")).get();
            Validate.notEmpty("game_version");
            Evaluator condition = new Evaluator.Class("game_version");
            Elements elements = Collector.collect(condition, doc);
            // The HTML of all matched elements is joined and reduced to text, so it must form a
            // single JSON object; with no match the text is empty and JSONObject throws.
            GameConfig.supportedVersion = new JSONObject(Jsoup.parse(elements.toString()).text()).getString("version");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
