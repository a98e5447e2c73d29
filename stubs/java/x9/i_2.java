// Stand-in for the Alerter library's builder, as named in app.gfx.BindItemTask:
// a(activity) creates it, d(text), b(colour res), c(icon res) fill it, e() shows it.
package x9;

import android.app.Activity;

public class i_2 {
    public final c_2 a;

    private i_2(Activity activity) {
        a = new c_2(activity, null);
    }

    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }

    public i_2 d(CharSequence text) {
        a.setText(text);
        return this;
    }

    public i_2 b(int colorRes) {
        a.setAlertBackgroundColor(a.getContext().getColor(colorRes));
        return this;
    }

    public i_2 c(int iconRes) {
        a.setIcon(iconRes);
        return this;
    }

    public void e() {
        a.show();
    }
}
