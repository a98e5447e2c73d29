/*
 * Handles the boost button on BoosterFragment and does nothing without storage permission. With
 * permission, the cache label's text chooses the path. Exactly "Cache Found!" swaps in a
 * CleanFragment and sets the status bar to the background color; any other text shows a
 * non-cancelable bottom sheet instead.
 */
package app.booster;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.quaterix.gfxtool.R;
import ui.dialog.DialogDismissListener;
import ui.dialog.SheetHolder;
import app.storage.PermissionHelper;

public final class BoosterClickListener implements View.OnClickListener {
    public final BoosterFragment fragment;

    public BoosterClickListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BoosterFragment boosterFragment = fragment;
        if (PermissionHelper.hasPermission(boosterFragment.context)) {
            if (boosterFragment.cacheFoundText.getText().equals("Cache Found!")) {
                boosterFragment.replaceFragment(new CleanFragment());
                Window window = boosterFragment.requireActivity().getWindow();
                window.setStatusBarColor(boosterFragment.context.getColor(R.color.background));
            } else {
                Context context = boosterFragment.context;
                // The new dialog replaces whatever was held in the static SheetHolder.sheet, so
                // other code reading that field sees this one.
                SheetHolder.sheet = new BottomSheetDialog(context, R.style.BottomSheetTheme);
                // Back presses and outside taps will not close it; the okay button's listener is
                // attached below.
                SheetHolder.sheet.setCancelable(false);
                BottomSheetDialog bottomSheetDialog = SheetHolder.sheet;
                bottomSheetDialog.y = true;
                View view = LayoutInflater.from(context).inflate(R.layout.bottomsheet_booster_dialog, (ViewGroup) bottomSheetDialog.findViewById(R.id.bottomSheetBoostedContainer));
                SheetHolder.sheet.setContentView(view);

                View okay = SheetHolder.sheet.findViewById(R.id.boostedOkay_BTN);
                okay.setOnClickListener(new DialogDismissListener());
                SheetHolder.sheet.show();
            }
        }
    }
}
