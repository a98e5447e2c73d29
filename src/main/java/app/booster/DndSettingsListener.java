/*
 * Opens the system Do Not Disturb priority settings screen when the view is clicked, starting the
 * activity through the host fragment.
 */
package app.booster;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

public final class DndSettingsListener implements View.OnClickListener {
    public final Fragment settingsFragment;

    public DndSettingsListener(Fragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        Intent mIntent = new Intent("android.settings.ZEN_MODE_PRIORITY_SETTINGS");
        this.settingsFragment.startActivity(mIntent);
    }
}
