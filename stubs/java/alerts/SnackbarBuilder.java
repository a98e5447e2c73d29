// Stand-in for the Alerter library's builder as named in app.booster.GfxSettingsFragment:
// make(activity), setText, setColor (colour res), setIcon (drawable res), show(); x9.c_2 is the
// banner.
package alerts;

import android.app.Activity;

import x9.c_2;

public class SnackbarBuilder {
    private final c_2 banner;

    private SnackbarBuilder(Activity activity) {
        banner = new c_2(activity, null);
    }

    public static SnackbarBuilder make(Activity activity) {
        return new SnackbarBuilder(activity);
    }

    public void setText(CharSequence text) {
        banner.setText(text);
    }

    public void setColor(int colorRes) {
        banner.setAlertBackgroundColor(banner.getContext().getColor(colorRes));
    }

    public void setIcon(int iconRes) {
        banner.setIcon(iconRes);
    }

    public void show() {
        banner.show();
    }
}
