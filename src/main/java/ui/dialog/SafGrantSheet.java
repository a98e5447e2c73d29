/*
 * Asks the user to confirm before folder access is requested. OK starts MainActivity's data or OBB
 * directory request depending on dirKind, and Cancel switches the bottom navigation to the booster
 * item. The static sheet is created by the constructor, so a SafGrantSheet must be constructed
 * before show.
 */
package ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quaterix.gfxtool.MainActivity;
import com.quaterix.gfxtool.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class SafGrantSheet {

    public SafGrantSheet(MainActivity activity) {
        sheet = new BottomSheetDialog(activity, R.style.BottomSheetTheme);
    }
    public static BottomSheetDialog sheet;

    public static void show(Context context, String dirKind) {
        sheet.setCancelable(false);
        sheet.y = true;

        View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_saf_grant,
                (ViewGroup) sheet.findViewById(R.id.bottomSheetSAFContainer));
        sheet.setContentView(view);

        // Handle Clicks
        sheet.findViewById(R.id.saf_ok_BTN).setOnClickListener(v -> {
            // The sheet is dismissed first, so it is gone before the access request begins.
            dismissSheet();
            // Only the exact string "DATA" selects the data directory; any other value, such as
            // "OBB", selects the OBB directory.
            if (dirKind.equals("DATA"))
                MainActivity.requestDataDirAccess();
            else
                MainActivity.requestObbDirAccess();
        });

        sheet.findViewById(R.id.saf_cancel_BTN).setOnClickListener(v -> {
            dismissSheet();
            // Returns the user to the booster tab when access is declined.
            MainActivity.bottomNav.setItemSelected(R.id.menu_booster, true, true);
        });
        sheet.show();
    }

    /**
     * Acts on the dialog from the latest constructor call, and only while it is showing.
     */
    public static void dismissSheet(){
        if(sheet.isShowing()){
            sheet.dismiss();
        }
    }

}
