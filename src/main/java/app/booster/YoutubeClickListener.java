/*
 * Settings link that opens the YouTube home page through LinkClickListener's view intent.
 */
package app.booster;

import androidx.fragment.app.Fragment;

/**
 * Settings link: YouTube.
 */
public final class YoutubeClickListener extends LinkClickListener {
    public YoutubeClickListener(Fragment fragment) {
        super(fragment, "https://www.youtube.com/");
    }
}
