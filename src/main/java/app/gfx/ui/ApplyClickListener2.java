package app.gfx.ui;

import android.annotation.SuppressLint;
import android.view.View;

import config.AppConfig;
import ui.dialog.GameVersionSheet;
import feedback.ClickFeedback;

public final class ApplyClickListener2 implements View.OnClickListener {

    public final PrimaryGfxFragment fragment;

    public ApplyClickListener2(PrimaryGfxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onClick(View view) {
        // Feedback runs on every click, before the version check.
        ClickFeedback.perform(fragment.context);

        // Only an exact "none" shows the version sheet; a null gameVersion throws here.
        if (AppConfig.gameVersion.equals("none")) {
            GameVersionSheet.show(fragment.context);
        } else {
            // fails with a NullPointerException when a game version is set
            throw null;
        }
    }
}
