// Stand-in for androidx AppCompatDialog: a plain themed Dialog.
package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

public class AppCompatDialog extends Dialog {
    public AppCompatDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
