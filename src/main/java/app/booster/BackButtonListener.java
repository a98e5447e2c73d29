package app.booster;

import android.view.View;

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
        androidx.fragment.app.z_2 fragmentManager = this.fragment.i().p();
        androidx.fragment.app.a_2 fragmentTransaction = new androidx.fragment.app.a_2(fragmentManager);
        fragmentTransaction.e();
        BoosterFragment fragment = new BoosterFragment();

        fragmentTransaction.d(R.id.container, fragment);
        fragmentTransaction.g();
    }
}
