/*
 * Settings link that opens the Telegram home page through LinkClickListener's view intent.
 */
package app.booster;

import androidx.fragment.app.Fragment;

/**
 * Settings link: Telegram.
 */
public final class TelegramClickListener extends LinkClickListener {
    public TelegramClickListener(Fragment fragment) {
        super(fragment, "https://telegram.org/");
    }
}
