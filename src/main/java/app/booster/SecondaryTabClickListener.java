/*
 * Switches BoosterFragment's screen to a new SecondaryFragment through replaceFragment, then
 * recolors the status bar with the background color, as the other booster navigation listeners do.
 */
package app.booster;

import android.view.View;
import android.view.Window;

import com.quaterix.gfxtool.R;

public final class SecondaryTabClickListener implements View.OnClickListener {
    public final BoosterFragment fragment;

    public SecondaryTabClickListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        SecondaryFragment fullBoostFragment = new SecondaryFragment();
        fragment.replaceFragment(fullBoostFragment);
        Window window = fragment.requireActivity().getWindow();
        window.setStatusBarColor(fragment.context.getColor(R.color.background));
    }
}
