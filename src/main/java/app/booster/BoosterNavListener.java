package app.booster;

import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;

import com.quaterix.gfxtool.R;

/**
 * Click handler that swaps a new BoosterFragment into R.id.container. Unlike
 * BoosterFragment.replaceFragment, it neither checks h nor sets g and i.
 */
public final class BoosterNavListener implements View.OnClickListener {
    public final CleanFragment parentFragment;

    public BoosterNavListener(CleanFragment parentFragment) {
        this.parentFragment = parentFragment;
    }

    @Override
    public final void onClick(View view) {
        z_2 fragmentTransaction = this.parentFragment.i().p();
        fragmentTransaction.getClass();
        a_2 transaction = new a_2(fragmentTransaction);
        transaction.e();
        transaction.d(R.id.container, new BoosterFragment());
        transaction.g();
    }
}
