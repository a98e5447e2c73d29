// Stand-in for Material Components' BottomSheetDialog under its shortened name in another
// version of the app; the sheet itself is BottomSheetDialog.
package com.google.android.material.bottomsheet;

import android.content.Context;

public class b_2 extends BottomSheetDialog {
    /** A flag the callers set; it changes nothing here. */
    public boolean x;

    public b_2(Context context, int theme) {
        super(context, theme);
    }
}
