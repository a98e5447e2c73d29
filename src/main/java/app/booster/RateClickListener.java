package app.booster;

import androidx.fragment.app.Fragment;

/**
 * Settings link: This app's store page, to rate it.
 */
public final class RateClickListener extends LinkClickListener {
    public RateClickListener(Fragment fragment) {
        super(fragment, "https://play.google.com/store/apps/details?id=com.quaterix.gfxtool");
    }
}
