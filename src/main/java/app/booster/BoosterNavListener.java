package app.booster;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;

/**
 * Click handler that swaps a new BoosterFragment into R.id.container. Unlike
 * BoosterFragment.replaceFragment, it neither checks mAllowAddToBackStack nor sets mAddToBackStack
 * and mName.
 */
public final class BoosterNavListener implements View.OnClickListener {
    public final CleanFragment parentFragment;

    public BoosterNavListener(CleanFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public final void onClick(View view) {
        FragmentManager fragmentManager = this.parentFragment.requireActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.e();
        transaction.replace(R.id.container, new BoosterFragment());
        transaction.commit();
    }
}
