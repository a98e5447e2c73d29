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
    public final Context context;
    public final View view;

    public AdBlockerChecker(Context context, View view) {
        this.context = context;
        this.view = view;
    }

    public void check() {
        MainActivity.boosterHelper.refresh();
    }
}
