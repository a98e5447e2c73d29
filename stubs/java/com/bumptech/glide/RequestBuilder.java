// Stand-in for Glide's RequestBuilder: holds the image URL and the transcode class (R and S, the
// two adapters' names for it); t(...) loads the image off the main thread and shows it in the
// target's ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;

import v3.a_2;

import w3.e_2;

import network.ContentUrl;

public class RequestBuilder<T> extends a_2 implements Cloneable {
    public final Class<T> R;
    public final Class<T> S;
    private String model;

    /** The first and fourth arguments are the manager's context (see RequestManager). */
    public RequestBuilder(Context glideContext, RequestManager requestManager,
            Class<T> transcodeClass, Context context) {
        this.R = transcodeClass;
        this.S = transcodeClass;
    }

    /** Sets the image URL to load. */
    public RequestBuilder<T> load(String url) {
        this.model = url;
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public RequestBuilder<T> clone() {
        try {
            return (RequestBuilder<T>) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Fetches the URL (through ContentUrl.resolve) on a background thread, decodes it with
     * BitmapFactory and sets the bitmap on the target's ImageView on the main thread. A failed
     * load is logged and leaves the view as it is. The view's own scale type fits the image, so
     * the options are not read.
     */
    public void t(e_2 target, a_2 options) {
        String url = ContentUrl.resolve(model);
        new Thread(() -> {
            Bitmap bitmap;
            try (InputStream in = new URL(url).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                Log.w("Glide", "Load failed for " + url, e);
                return;
            }
            if (bitmap == null) {
                Log.w("Glide", "Could not decode " + url);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> target.view.setImageBitmap(bitmap));
        }, "image-load").start();
    }
}
