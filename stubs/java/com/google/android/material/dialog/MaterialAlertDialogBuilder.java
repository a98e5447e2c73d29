// Stand-in for Material Components' MaterialAlertDialogBuilder: callers fill the params in `P`
// and the window background in `background`; create() builds (does not show) a platform
// AlertDialog from them.
package com.google.android.material.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertController;

public class MaterialAlertDialogBuilder {
    public final AlertController.AlertParams P = new AlertController.AlertParams();
    public Drawable background;
    private final Context context;

    public MaterialAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public AlertDialog create() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(P.mTitle)
                .setMessage(P.mMessage)
                .setPositiveButton(P.mPositiveButtonText, P.mPositiveButtonListener)
                .setNegativeButton(P.mNegativeButtonText, P.mNegativeButtonListener)
                .setCancelable(P.mCancelable)
                .create();
        if (background != null) {
            dialog.getWindow().setBackgroundDrawable(background);
        }
        return dialog;
    }
}
