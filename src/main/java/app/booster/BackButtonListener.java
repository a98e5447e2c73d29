/*
 * Click handler for SecondaryFragment's back button; it goes through the host activity's
 * FragmentManager, so the replace acts on the activity-level container.
 */
package app.booster;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;

/**
 * Opens a new BoosterFragment in R.id.container when the back button is tapped.
 */
public final class BackButtonListener implements View.OnClickListener {
    public final SecondaryFragment fragment;


    public BackButtonListener(SecondaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager = this.fragment.requireActivity().getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.e();
        BoosterFragment fragment = new BoosterFragment();

        // replace removes every fragment already added to R.id.container before adding the new
        // BoosterFragment.
        fragmentTransaction.replace(R.id.container, fragment);
        fragmentTransaction.commit();
    }
}
