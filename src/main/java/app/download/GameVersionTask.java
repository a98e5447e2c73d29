/*
 * Fetches a remote page in the background, reads the JSON text of its game_version element and
 * stores its "version" string in GameConfig.supportedVersion. On a network or JSON failure the old
 * value is kept.
 */
package app.download;

import android.os.AsyncTask;

import config.GameConfig;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import network.ContentUrl;

import org.jsoup.Jsoup;

public class GameVersionTask extends AsyncTask<String, Void, String> {
    public GameVersionTask() {
    }

    protected String doInBackground(String... args) {
        try {
            JSONObject json = new JSONObject(Jsoup.parse(Jsoup.connect(ContentUrl.resolve("https://content.example/2022/06/version.html")).get().getElementById("game_version").toString()).text());
            GameConfig.supportedVersion = json.getString("version");
            return null;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
