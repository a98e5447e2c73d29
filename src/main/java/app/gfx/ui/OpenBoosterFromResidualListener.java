/*
 * Handles the back button of FullBoostFragment by replacing the content of R.id.container with a
 * new BoosterFragment from app.booster. Like the clean screen's listener, it adds no back-stack
 * entry.
 */
package app.gfx.ui;

import android.view.View;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;

public final class OpenBoosterFromResidualListener implements View.OnClickListener {
    public final FullBoostFragment fragment;

    public OpenBoosterFromResidualListener(FullBoostFragment fullBoostFragment) {
        this.fragment = fullBoostFragment;
    }

    @Override
    public final void onClick(View view) {
        // getActivity() returns null after the fragment detaches, so this relies on the click
        // arriving while it is attached.
        FragmentManager manager = this.fragment.getActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.e();
        transaction.replace(R.id.container, new app.booster.BoosterFragment());
        transaction.commit();
    }
}
