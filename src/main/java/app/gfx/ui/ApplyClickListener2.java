package app.gfx.ui;

import android.annotation.SuppressLint;
import android.view.View;

import app.status.StatusUtils;
import config.GameConfig;
import ui.dialog.GameVersionSheet;


public final class ApplyClickListener2 implements View.OnClickListener {

    public final PrimaryGfxFragment fragment;

    public ApplyClickListener2(PrimaryGfxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onClick(View view) {
        // The saved game is loaded on every click, before the check.
        StatusUtils.update(fragment.context);

        // Only an exact "none" shows the version sheet.
        if (GameConfig.selectedPackage.equals("none")) {
            GameVersionSheet.show(fragment.context);
        } else {
            // fails with a NullPointerException when a game version is set
            throw null;
        }
    }
}
