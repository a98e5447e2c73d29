// Stand-in for the Alerter library's builder as named in gfx.files: with(activity), setMessage,
// setBackgroundColor (colour res), show(); the banner in `snackbar` is x9.c_2.
package app.display;

import android.app.Activity;

import x9.c_2;

public class SnackbarBuilder {
    public final c_2 snackbar;

    private SnackbarBuilder(Activity activity) {
        snackbar = new c_2(activity, null);
    }

    public static SnackbarBuilder with(Activity activity) {
        return new SnackbarBuilder(activity);
    }

    public void setMessage(CharSequence text) {
        snackbar.setText(text);
    }

    public void setBackgroundColor(int colorRes) {
        snackbar.setAlertBackgroundColor(snackbar.getContext().getColor(colorRes));
    }

    public void show() {
        snackbar.show();
    }
}
