/*
 * Opens the system battery saver settings screen on click, starting it from the battery fragment
 * with the BATTERY_SAVER_SETTINGS action string.
 */
package app.booster;

import android.content.Intent;
import android.view.View;

public final class BatterySaverClickListener implements View.OnClickListener {
    public final BatteryFragment fragment;

    public BatterySaverClickListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        Intent saverIntent = new Intent("android.settings.BATTERY_SAVER_SETTINGS");
        fragment.startActivity(saverIntent);
    }
}
