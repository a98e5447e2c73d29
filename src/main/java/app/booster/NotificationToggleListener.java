/*
 * Starts or stops the NotificationDrawer service as its switch is turned on or off, using the host
 * fragment's context for both intents.
 */
package app.booster;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.quaterix.gfxtool.Services.NotificationDrawer;

public final class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Fragment settingsFragment;

    public NotificationToggleListener(Fragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            // startForegroundService requires Android 8.0 or later, and the service must then call
            // startForeground promptly or the system stops it.
            this.settingsFragment.getContext().startForegroundService(new Intent(this.settingsFragment.getContext(), NotificationDrawer.class));
        } else {
            Intent intent = new Intent(this.settingsFragment.getContext(), NotificationDrawer.class);
            this.settingsFragment.getContext().stopService(intent);
        }
    }
}
