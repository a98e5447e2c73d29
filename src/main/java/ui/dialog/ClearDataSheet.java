/*
 * Shows a non-cancelable bottom sheet whose button opens the system app-details settings screen
 * for GameConfig.selectedPackage. The dialog lives in a static field set by the constructor. A
 * ClearDataSheet must therefore be constructed before show is called, and every show works on the
 * most recently constructed dialog.
 */
package ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaterix.gfxtool.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import config.GameConfig;

public final class ClearDataSheet {

    public ClearDataSheet(Context context) {
        sheet = new BottomSheetDialog(context, R.style.BottomSheetTheme);
    }
    /**
     * Shared by all calls to show; replaced each time a ClearDataSheet is constructed.
     */
    public static BottomSheetDialog sheet;

    public static void show(Context context) {
        sheet.setCancelable(false);
        sheet.y = true;

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_clear_data_dialog,
                (ViewGroup) sheet.findViewById(R.id.bottomSheetClearDataContainer));
        sheet.setContentView(view);

        // Handle Clicks
        sheet.findViewById(R.id.clear_data_BTN).setOnClickListener(v -> {
            // The sheet is closed before leaving for the settings screen.
            if (sheet.isShowing()) {
                sheet.dismiss();
            }
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // For example, selectedPackage com.tencent.ig gives the URI package:com.tencent.ig.
            intent.setData(Uri.parse("package:" + GameConfig.selectedPackage));
            // NEW_TASK lets startActivity work when context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });

        sheet.show();
    }

}
