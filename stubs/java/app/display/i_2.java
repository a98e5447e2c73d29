// Stand-in for the Alerter library's builder as named in MainActivity: a(activity) creates it,
// c(text) fills it, d() shows it; aa.i_2 holds that behaviour.
package app.display;

import android.app.Activity;

public class i_2 extends aa.i_2 {

    private i_2(Activity activity) {
        super(activity);
    }

    public static i_2 a(Activity activity) {
        return new i_2(activity);
    }
}
