/*
 * Shows a bottom sheet with one option per supported game edition. Tapping one checks that the
 * package is installed, stores it in GameConfig.selectedPackage and persists it through GamePrefs,
 * then closes the sheet. Each show creates a new dialog in the static sheet field, which
 * dismissSheet then acts on.
 */
package ui.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.quaterix.gfxtool.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import config.GameConfig;
import prefs.GamePrefs;

public final class GameVersionSheet {
    /**
     * Last dialog created by show; dismissSheet acts on it, so show must run first.
     */
    public static BottomSheetDialog sheet;


    public static void show(Context context) {
        sheet = new BottomSheetDialog(context, R.style.BottomSheetTheme);
        sheet.setCancelable(false);
        sheet.y = true;

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_game_version,
                (ViewGroup) sheet.findViewById(R.id.bottomSheetVersionContainer));
        sheet.setContentView(view);

        ((TextView)sheet.findViewById(R.id.game_current_version_TV)).setText("Now Supports " + GameConfig.supportedVersion);

        // Each option pairs one radio view with one package name. The sheet closes whether or not
        // the selection succeeded.
        sheet.findViewById(R.id.bgmi_RDIO).setOnClickListener(v -> {
            selectGameVersion(context, "com.pubg.imobile");
            dismissSheet();
        });

        sheet.findViewById(R.id.global_RDIO).setOnClickListener(v -> {
            selectGameVersion(context, "com.tencent.ig");
            dismissSheet();
        });

        sheet.findViewById(R.id.kr_RDIO).setOnClickListener(v -> {
            selectGameVersion(context, "com.pubg.krmobile");
            dismissSheet();
        });

        sheet.findViewById(R.id.tw_RDIO).setOnClickListener(v -> {
            selectGameVersion(context, "com.rekoo.pubgm");
            dismissSheet();
        });

        sheet.findViewById(R.id.vn_RDIO).setOnClickListener(v -> {
            selectGameVersion(context, "com.vng.pubgmobile");
            dismissSheet();
        });

        sheet.show();
    }

    // logic to select game version
    public static void selectGameVersion(Context context, String packageName) {
        try {
            // The returned info is unused; this works as an installed check, throwing
            // NameNotFoundException for a missing package so nothing is saved.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            // On success the global is set and then persisted; on a missing package neither
            // changes and only the toast is shown.
            GameConfig.selectedPackage = packageName;
            GamePrefs.saveSelectedGame(context);

        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(context, "Selected game version is not installed!", Toast.LENGTH_SHORT).show();
        }
    }

    // Dismiss if sheet is showing
    public static void dismissSheet(){
        // dismiss is only called while the dialog is visible.
        if(sheet.isShowing()){
            sheet.dismiss();
        }
    }

}
