package app.helper;

import android.content.Context;

import app.ads.AdDisplayer;

/**
 * The interstitial ad unit of a screen. Ad networks are not part of this build: a request is never
 * filled, so adDisplayer stays null and the screens go on without an ad.
 */
public final class SettingsHelper {
    /** The loaded interstitial, or null while none is loaded. */
    public static AdDisplayer adDisplayer;
    public final Context context;
    public final Context activity;

    public SettingsHelper(Context context) {
        this.context = context;
        this.activity = context;
    }

    /**
     * Requests an interstitial; without an ad network none arrives.
     */
    public void load() {
    }

    public void start() {
        load();
    }

    public void refresh() {
        load();
    }

    public void update() {
        load();
    }
}
