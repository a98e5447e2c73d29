package app.booster;

import android.view.View;

import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;

import com.quaterix.gfxtool.R;

/**
 * Attached to the battery screen's back button. It builds a transaction on R.id.container with a
 * new BoosterFragment.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final BatteryFragment fragment;

    public SettingsClickListener(BatteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        z_2 fragmentManager = fragment.i().p();
        a_2 transaction = new a_2(fragmentManager);
        transaction.e();
        transaction.d(R.id.container, new BoosterFragment());
        transaction.g();
    }
}
