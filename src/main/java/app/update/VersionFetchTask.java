package app.update;

import android.os.AsyncTask;

import e8.w_2;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import config.GameConfig;

/**
 * Stores the "version" string from the JSON in the "game_version" element into
 * GameConfig.supportedVersion. On IO or JSON errors the old value stays.
 */
public final class VersionFetchTask extends AsyncTask {

    public final Object doInBackground(Object[] strings) {
        try {
            fb.f_2 doc = cb.e_2.a("https://updates.example/2022/06/version.html").b();
            db.f_2.b("game_version");
            hb.e_2 condition = new hb.e_2.k_2("game_version");
            hb.d_2 elements = new hb.d_2();
            w_2.b(new hb.a_2(doc, elements, condition), doc);
            GameConfig.supportedVersion = new JSONObject(cb.e_2.b(elements.toString()).N()).getString("version");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
