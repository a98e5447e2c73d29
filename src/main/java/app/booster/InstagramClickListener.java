/*
 * Settings link that opens the Instagram home page through LinkClickListener's view intent.
 */
package app.booster;

import androidx.fragment.app.Fragment;

/**
 * Settings link: Instagram.
 */
public final class InstagramClickListener extends LinkClickListener {
    public InstagramClickListener(Fragment fragment) {
        super(fragment, "https://www.instagram.com/");
    }
}
