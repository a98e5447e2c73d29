/*
 * On click, replaces the content of R.id.container with a new SecondaryFragment, using a
 * BackStackRecord built on the hosting activity's fragment manager; each click creates a fresh
 * instance.
 */
package app.booster;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;

public final class SecondaryButtonClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public SecondaryButtonClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        FragmentManager fragmentManager = fragment.requireActivity().getSupportFragmentManager();
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        transaction.e();
        transaction.replace(R.id.container, new SecondaryFragment());
        transaction.commit();
    }
}
