package app.ads;

import android.app.Activity;

/**
 * A loaded interstitial ad, shown over the given activity.
 */
public interface AdDisplayer {
    void show(Activity activity);
}
