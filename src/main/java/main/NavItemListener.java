/*
 * Maps each bottom-bar selection to a screen: the listener keeps the MainActivity it was built
 * with and, for each of the three known ids, hands a fragment to its showFragment; any other id
 * changes nothing.
 */
package main;

import com.ismaeldivita.chipnavigation.ChipNavigationBar;
import com.quaterix.gfxtool.MainActivity;
import com.quaterix.gfxtool.R;

import app.booster.AppState;
import app.booster.BoosterFragment;
import app.booster.SettingsFragment;

/**
 * Bottom bar: shows the selected item's screen in R.id.container.
 */
public final class NavItemListener implements ChipNavigationBar.OnItemSelectedListener {
    public final MainActivity activity;

    public NavItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int id) {
        if (id == R.id.menu_booster) {
            // Each selection builds a new fragment instance, even when the same item is chosen
            // again.
            activity.showFragment(new BoosterFragment());
        } else if (id == R.id.menu_gfx) {
            activity.showFragment(new AppState());
        } else if (id == R.id.menu_settings) {
            activity.showFragment(new SettingsFragment());
        }
    }
}
