/*
 * Handles the apply button on SecondaryGfxFragment. It shows an ad when one is loaded and
 * refreshes status. It then either opens the game version sheet or, once storage access is in
 * place, calls applyAdvancedSettings.
 */
package app.booster;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import app.ads.AdDisplayer;
import config.GameConfig;
import ui.dialog.GameVersionSheet;
import app.helper.SettingsHelper;
import app.status.StatusUtils;
import app.storage.PermissionHelper;
import com.quaterix.gfxtool.MainActivity;

public final class ApplyClickListener implements View.OnClickListener {
    public final SecondaryGfxFragment owner;

    public ApplyClickListener(SecondaryGfxFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int sdkInt;
        SettingsHelper settingsHelper = owner.settingsHelper;
        AdDisplayer adDisplayer = SettingsHelper.adDisplayer;
        if (adDisplayer != null) {
            adDisplayer.show((Activity) settingsHelper.context);
        }
        StatusUtils.update(owner.context);
        // No game chosen ("none") skips applying and shows the game version sheet instead.
        if (!GameConfig.selectedPackage.equals("none")) {
            sdkInt = Build.VERSION.SDK_INT;
            // Below API 29, one permission check gates the apply, and without that permission the
            // click does nothing more. From API 29 on, the stored "Data" and "OBB" entries must
            // both be non-empty. With both empty, a first click requests data-folder access; once
            // Data is stored, the next click requests OBB access, and only the click after that
            // applies.
            if (sdkInt < 29) {
                if (PermissionHelper.hasPermission(owner.context)) {
                    SecondaryGfxFragment.applyAdvancedSettings(owner);
                }
            }else if (PermissionHelper.prefs.getString("Data", "").equals("")) {
                MainActivity.requestDataDirAccess();
            } else {
                if (PermissionHelper.prefs.getString("OBB", "").equals("")) {
                    MainActivity.requestObbDirAccess();
                    return;
                }
                SecondaryGfxFragment.applyAdvancedSettings(owner);
            }
        } else {
            GameVersionSheet.show(owner.context);
        }
    }
}
