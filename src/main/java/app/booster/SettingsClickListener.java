/*
 * Back button handler for BatteryFragment. It replaces R.id.container with a new BoosterFragment
 * through a BackStackRecord on the activity's fragment manager, so going back builds a fresh
 * booster screen.
 */
package app.booster;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;

public final class SettingsClickListener implements View.OnClickListener {
    public final BatteryFragment fragment;

    public SettingsClickListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.e();
        transaction.replace(R.id.container, new BoosterFragment());
        transaction.commit();
    }
}
