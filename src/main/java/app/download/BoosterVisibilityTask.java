/*
 * Fetches a remote page in the background, reads the JSON text of its booster_items element and
 * stores the visibility flag in AppConstants. Then, on the UI thread, it shows the booster layout
 * and the optimize button when the flag is true.
 */
package app.download;

import android.os.AsyncTask;
import android.view.View;

import app.config.AppConstants;
import app.booster.BoosterFragment;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import network.ContentUrl;

import org.jsoup.Jsoup;

public class BoosterVisibilityTask extends AsyncTask<String, Void, String> {
    protected String doInBackground(String... args) {
        try {
            JSONObject json = new JSONObject(Jsoup.parse(Jsoup.connect(ContentUrl.resolve("https://content.example/2023/03/view-booster.html")).get().getElementById("booster_items").toString()).text());
            AppConstants.boosterVisible = json.getBoolean("visibility");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    @Override
    protected void onPostExecute(String unused) {
        super.onPostExecute(unused);
        if(AppConstants.boosterVisible){
            BoosterFragment.boosterItemsLayout.setVisibility(View.VISIBLE);
            BoosterFragment.optimizeButton.setVisibility(View.VISIBLE);
        }
        com.bumptech.glide.manager.h_2.s.a();
    }
}
