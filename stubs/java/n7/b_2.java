// Stand-in for Material Components' MaterialAlertDialogBuilder under its shortened name in
// another version of the app; k7.MaterialAlertDialogBuilder does the work.
package n7;

import android.content.Context;

import androidx.appcompat.app.AlertController;

import k7.MaterialAlertDialogBuilder;

public class b_2 extends MaterialAlertDialogBuilder {
    /** The same params object the builder reads, under the type these callers name. */
    public final AlertController.b_2 a;

    public b_2(Context context) {
        this(context, new AlertController.b_2());
    }

    private b_2(Context context, AlertController.b_2 params) {
        super(context, params);
        this.a = params;
    }
}
