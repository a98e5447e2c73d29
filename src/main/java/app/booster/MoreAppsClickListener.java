package app.booster;

import androidx.fragment.app.Fragment;

/**
 * Settings link: The store page of the maker's other app.
 */
public final class MoreAppsClickListener extends LinkClickListener {
    public MoreAppsClickListener(Fragment fragment) {
        super(fragment, "https://play.google.com/store/apps/details?id=com.example.booster");
    }
}
