// Stand-in for the app's loading dialog (kept under this shortened name): one shared holder `s`;
// j(context) builds and shows a small progress dialog that cannot be cancelled, a() dismisses it
// and c() shows it again.
package com.bumptech.glide.manager;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

public class h_2 {
    public static final h_2 s = new h_2();

    private Dialog dialog;

    private h_2() {
    }

    public static void j(Context context) {
        s.a();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        s.dialog = dialog;
        dialog.show();
    }

    public void a() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void c() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
