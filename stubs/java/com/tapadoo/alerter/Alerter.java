// Stand-in for the Alerter library's builder: create(activity) makes the banner (alert), the
// setters fill it and show() shows it.
package com.tapadoo.alerter;

import android.app.Activity;

public class Alerter {
    public final Alert alert;

    private Alerter(Activity activity) {
        alert = new Alert(activity, null);
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setText(CharSequence text) {
        alert.setText(text);
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        alert.setAlertBackgroundColor(alert.getContext().getColor(colorRes));
        return this;
    }

    public Alerter setIcon(int iconRes) {
        alert.setIcon(iconRes);
        return this;
    }

    public void show() {
        alert.show();
    }
}
