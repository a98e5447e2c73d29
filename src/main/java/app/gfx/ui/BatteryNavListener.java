/*
 * Battery card tap: swaps the booster home for a new BatteryFragment, then sets the status bar to
 * the background color.
 */
package app.gfx.ui;

import android.view.View;

import com.quaterix.gfxtool.R;

import app.booster.BatteryFragment;

/**
 * Battery card of this booster home: opens the battery screen.
 */
public final class BatteryNavListener implements View.OnClickListener {
    public final BoosterFragment fragment;

    public BatteryNavListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.replaceFragment(new BatteryFragment());
        // getActivity() returns null once the fragment is detached, so this needs it still
        // attached.
        fragment.getActivity().getWindow().setStatusBarColor(fragment.context.getColor(R.color.background));
    }
}
