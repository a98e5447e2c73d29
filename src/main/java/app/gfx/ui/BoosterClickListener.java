/*
 * Clean card tap: does nothing without storage permission; otherwise the badge text decides
 * between opening a new CleanFragment and showing a non-cancelable sheet whose okay button gets a
 * DialogDismissListener.
 */
package app.gfx.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaterix.gfxtool.R;

import app.storage.PermissionHelper;
import ui.dialog.DialogDismissListener;
import ui.dialog.SheetHolder;

/**
 * Clean card of this booster home: with storage permission, opens the clean screen while the
 * badge reads "Cache Found!", otherwise shows the "already boosted" sheet.
 */
public final class BoosterClickListener implements View.OnClickListener {
    public final BoosterFragment fragment;

    public BoosterClickListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!PermissionHelper.hasPermission(fragment.context)) {
            return;
        }
        // Exact text match: any other badge text, including empty, leads to the sheet.
        if (fragment.cacheFound.getText().equals("Cache Found!")) {
            fragment.replaceFragment(new CleanFragment());
            fragment.getActivity().getWindow().setStatusBarColor(fragment.context.getColor(R.color.background));
        } else {
            // Each tap stores a new sheet in the static SheetHolder.sheet, replacing any earlier
            // reference.
            SheetHolder.sheet = new BottomSheetDialog(fragment.context, R.style.BottomSheetTheme);
            // Back presses and outside taps leave it open; only the okay button has a listener.
            SheetHolder.sheet.setCancelable(false);
            SheetHolder.sheet.setContentView(R.layout.bottomsheet_booster_dialog);
            SheetHolder.sheet.findViewById(R.id.boostedOkay_BTN).setOnClickListener(new DialogDismissListener());
            SheetHolder.sheet.show();
        }
    }
}
