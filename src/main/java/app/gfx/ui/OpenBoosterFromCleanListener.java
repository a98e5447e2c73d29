/*
 * Handles the clean screen's back button by replacing the content of R.id.container with a new
 * BoosterFragment from app.booster, not the one in this package. Unlike
 * BoosterFragment.replaceFragment, it adds no back-stack entry.
 */
package app.gfx.ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;

public final class OpenBoosterFromCleanListener implements View.OnClickListener {
    public final CleanFragment fragment;

    public OpenBoosterFromCleanListener(CleanFragment cleanFragment) {
        this.fragment = cleanFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null once the fragment is detached, so a click arriving then
        // throws.
        FragmentManager manager = this.fragment.getActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.e();
        transaction.replace(R.id.container, new app.booster.BoosterFragment());
        transaction.commit();
    }
}
