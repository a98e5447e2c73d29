/*
 * Switches BoosterFragment's screen to a new BatteryFragment through replaceFragment, then sets
 * the window's status bar to the background color.
 */
package app.booster;

import android.view.View;
import android.view.Window;

import com.quaterix.gfxtool.R;

public final class OpenBatteryClickListener implements View.OnClickListener {
    public final BoosterFragment fragment;

    public OpenBatteryClickListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        BatteryFragment batteryFragment = new BatteryFragment();
        fragment.replaceFragment(batteryFragment);
        Window window = fragment.requireActivity().getWindow();
        window.setStatusBarColor(fragment.context.getColor(R.color.background));
    }
}
