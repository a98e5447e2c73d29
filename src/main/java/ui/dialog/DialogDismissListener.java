/*
 * Click listener that dismisses the sheet held in SheetHolder, but only while it is showing.
 */
package ui.dialog;

import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        if (SheetHolder.sheet.isShowing()){
            SheetHolder.sheet.dismiss();
        }
    }
}
