// Stand-in for the material-dialogs library's bottom-sheet dialog: builds (does not show) a
// title-less bottom sheet holding the negative and positive buttons side by side, each with its
// text and icon; a click calls that button's listener with this holder.
package ea;

import android.app.Activity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class f_2 extends c_2 {
    // fa.a_2 is written in full: the plain name a_2 here means the inherited c_2.a_2.

    public f_2(Activity activity, Object unused, fa.b_2.a_2 options, boolean cancelable,
            fa.a_2 positive, fa.a_2 negative) {
        LinearLayout row = new LinearLayout(activity);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.addView(button(activity, negative), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(button(activity, positive), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        a = new BottomSheetDialog(activity, 0);
        a.requestWindowFeature(Window.FEATURE_NO_TITLE);
        a.setCancelable(cancelable);
        a.setContentView(row);
    }

    private Button button(Activity activity, fa.a_2 spec) {
        Button button = new Button(activity);
        button.setText(spec.text);
        button.setCompoundDrawablesRelativeWithIntrinsicBounds(spec.iconRes, 0, 0, 0);
        button.setOnClickListener(v -> spec.listener.a(this));
        return button;
    }
}
