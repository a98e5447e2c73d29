package app.download;

import android.os.AsyncTask;

import config.GameConfig;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import xa.Jsoup;

public class GameVersionTask extends AsyncTask<String, Void, String> {
    public GameVersionTask() {
    }

    protected String doInBackground(String... args) {
        try {
            JSONObject json = new JSONObject(Jsoup.parse(Jsoup.connect("https://content.example/2022/06/version.html").get().J("game_version").toString()).N());
            GameConfig.supportedVersion = json.getString("version");
            return null;
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
