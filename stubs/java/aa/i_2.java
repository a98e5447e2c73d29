// Stand-in for the Alerter library's builder as named in app.update: a(activity) creates it,
// c(text), b(colour res) fill it, d() shows it; the banner is x9.c_2 (here as aa.c_2).
package aa;

import android.app.Activity;

public class i_2 {
    public final c_2 a;

    protected i_2(Activity activity) {
        a = new c_2(activity, null);
    }

    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }

    public void c(CharSequence text) {
        a.setText(text);
    }

    public void b(int colorRes) {
        a.setAlertBackgroundColor(a.getContext().getColor(colorRes));
    }

    public void d() {
        a.show();
    }
}
