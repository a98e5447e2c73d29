package app.download;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.booster.AppState;
import app.gfx.SliderAdapter;
import app.model.SliderItem;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import network.ContentUrl;

import org.jsoup.Jsoup;

/**
 * Loads the GFX tool host's image slider from the content server and scrolls it on its own.
 */
public final class TaskRunnerB extends AsyncTask<String, Void, String> {
    public final Context context;
    public final ArrayList<SliderItem> sliderItems = new ArrayList<>();
    /** The host's slider when the load starts: the one this task sets up and moves. */
    public final ViewPager2 slider = AppState.imageSlider;
    /**
     * Moves the slider one page on, back to the first after the last. AutoScrollPageChangeCallback
     * posts it 3 s after each page change.
     */
    public final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            int count = slider.getAdapter().getItemCount();
            slider.setCurrentItem((slider.getCurrentItem() + 1) % count);
        }
    };

    public TaskRunnerB(Context context) {
        this.context = context;
    }

    protected String doInBackground(String... args) {
        try {
            JSONObject slider = new JSONObject(Jsoup.parse(Jsoup.connect(ContentUrl.resolve("https://content.example/2022/06/slider.html")).get().getElementById("image_slider").toString()).text()).getJSONObject("slider");
            for (int i = 0; i < slider.length(); i++) {
                JSONObject item = slider.getJSONObject(i + "");
                sliderItems.add(new SliderItem(item.getString("image"), item.getString("link")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String unused) {
        super.onPostExecute(unused);
        if (sliderItems.isEmpty()) {
            return;
        }
        slider.setPageTransformer(new ZoomOutPageTransformer());
        slider.registerOnPageChangeCallback(new AutoScrollPageChangeCallback(this));
        slider.setAdapter(new SliderAdapter(context, sliderItems));
        AppState.dotsIndicator.setViewPager2(slider);
        AppState.shimmerLayout.setVisibility(View.GONE);
    }
}
