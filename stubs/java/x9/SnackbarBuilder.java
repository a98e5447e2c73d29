// Stand-in for the Alerter library's builder as named in app.download: create(activity),
// setText, setBackgroundColorRes, show(); the banner is x9.c_2 (here as AlertView).
package x9;

import android.app.Activity;

public class SnackbarBuilder {
    public final AlertView alert;

    private SnackbarBuilder(Activity activity) {
        alert = new AlertView(activity, null);
    }

    public static SnackbarBuilder create(Activity activity) {
        return new SnackbarBuilder(activity);
    }

    public void setText(CharSequence text) {
        alert.setText(text);
    }

    public void setBackgroundColorRes(int colorRes) {
        alert.setAlertBackgroundColor(alert.getContext().getColor(colorRes));
    }

    public void show() {
        alert.show();
    }
}
