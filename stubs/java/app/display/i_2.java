// Stand-in for the Alerter library's builder as named in MainActivity: a(activity) creates it,
// c(text) fills it, d() shows it; the banner in `a` is x9.c_2.
package app.display;

import android.app.Activity;

import x9.c_2;

public class i_2 {
    public final c_2 a;

    private i_2(Activity activity) {
        a = new c_2(activity, null);
    }

    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }

    public void c(CharSequence text) {
        a.setText(text);
    }

    public void d() {
        a.show();
    }
}
