// Stand-in for AppCompat's AlertController: only its parameter holder, which the Material alert
// builders (k7.MaterialAlertDialogBuilder, n7.b_2) fill and turn into a platform AlertDialog.
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {

    /** What the dialog shows: title, message, the two buttons, and whether it can be cancelled. */
    public static class AlertParams {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean k;
    }

    /** The same parameter holder under its shortened name in another version of the app. */
    public static class b_2 extends AlertParams {
    }
}
