package app.booster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.quaterix.gfxtool.MainActivity;

import app.status.StatusUtils;
import config.GameConfig;
import app.helper.SettingsHelper;
import ui.dialog.GameVersionSheet;
import app.storage.PermissionHelper;

/**
 * Start button. Shows an ad if one is loaded, then either applies settings or asks which game to use.
 */
public final class StartClickListener  implements View.OnClickListener {

    public final GfxSettingsFragment fragment;

    public StartClickListener(GfxSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("SetTextI18n")

    @Override
    public final void onClick(View view) {
        SettingsHelper helper = this.fragment.helper;

        if (SettingsHelper.adDisplayer != null) {
            SettingsHelper.adDisplayer.show((Activity) helper.activity);
        }
        StatusUtils.update(this.fragment.context);

        // "none" means no game is chosen yet, so the game version sheet is shown instead of
        // applying.
        if (!GameConfig.selectedPackage.equals("none")) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From API 29 the Data and OBB grants are stored as strings. One missing or empty
                // entry is requested per tap, Data before OBB. Apply runs only when both are
                // present.
                if (PermissionHelper.prefs.getString("Data", "").equals(""))
                    MainActivity.requestDataDirAccess();
                else if (PermissionHelper.prefs.getString("OBB", "").equals(""))
                    MainActivity.requestObbDirAccess();
                else
                    GfxSettingsFragment.handleApply(this.fragment);
            } else {
                // Below API 29 apply runs only if the permission check passes.
                if (PermissionHelper.checkPermission(this.fragment.context))
                    GfxSettingsFragment.handleApply(this.fragment);
            }
        } else {
            GameVersionSheet.show(this.fragment.context);
       }
    }

}
