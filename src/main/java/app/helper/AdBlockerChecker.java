package app.helper;

import android.content.Context;
import android.view.View;

import com.quaterix.gfxtool.MainActivity;

/**
 * The banner ad check of a screen. MainActivity creates its ad helper only once the ad SDK reports
 * that it started; when an ad blocker kept it from starting there is none, and check() throws
 * NullPointerException, which the booster home answers with its ad-blocker sheet.
 */
public final class AdBlockerChecker {
    /**
     * Takes the screen's context and view, where an ad network would place its banner.
     */
    public AdBlockerChecker(Context context, View view) {
    }

    public void check() {
        MainActivity.boosterHelper.refresh();
    }
}
