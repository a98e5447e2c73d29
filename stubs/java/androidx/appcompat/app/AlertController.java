// Stand-in for AppCompat's AlertController: only its parameter holder, which the Material alert
// builder (MaterialAlertDialogBuilder) fills and turns into a platform AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** What the dialog shows: title, message, the two buttons, and whether it can be cancelled. */
    public static class AlertParams {
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;
        public boolean mCancelable;
    }
}
