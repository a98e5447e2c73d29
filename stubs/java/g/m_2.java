// Stand-in for androidx AppCompatDialog: a plain themed Dialog.
package g;

import android.app.Dialog;
import android.content.Context;

public class m_2 extends Dialog {
    public m_2(Context context, int themeResId) {
        super(context, themeResId);
    }
}
