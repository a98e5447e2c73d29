// Stand-in for the Alerter library's builder as named in app.booster.SecondaryGfxFragment:
// build(activity), setMessage, setBackgroundColor (colour res), setIcon (drawable res), show();
// x9.c_2 is the banner.
package app.notice;

import android.app.Activity;

import x9.c_2;

public class NoticeBar {
    private final c_2 banner;

    private NoticeBar(Activity activity) {
        banner = new c_2(activity, null);
    }

    public static NoticeBar build(Activity activity) {
        return new NoticeBar(activity);
    }

    public void setMessage(CharSequence text) {
        banner.setText(text);
    }

    public void setBackgroundColor(int colorRes) {
        banner.setAlertBackgroundColor(banner.getContext().getColor(colorRes));
    }

    public void setIcon(int iconRes) {
        banner.setIcon(iconRes);
    }

    public void show() {
        banner.show();
    }
}
