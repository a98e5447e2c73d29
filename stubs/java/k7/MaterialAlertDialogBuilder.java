// Stand-in for Material Components' MaterialAlertDialogBuilder: callers fill the params in `a`
// and the window background in `c`; a() builds (does not show) a platform AlertDialog from them.
package k7;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AlertController;

public class MaterialAlertDialogBuilder {
    public final AlertController.AlertParams a;
    public Drawable c;
    private final Context context;

    public MaterialAlertDialogBuilder(Context context) {
        this(context, new AlertController.AlertParams());
    }

    protected MaterialAlertDialogBuilder(Context context, AlertController.AlertParams params) {
        this.context = context;
        this.a = params;
    }

    public AlertDialog a() {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(a.d)
                .setMessage(a.f)
                .setPositiveButton(a.g, a.h)
                .setNegativeButton(a.i, a.j)
                .setCancelable(a.k)
                .create();
        if (c != null) {
            dialog.getWindow().setBackgroundDrawable(c);
        }
        return dialog;
    }
}
