package app.booster;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.a_2;
import androidx.fragment.app.z_2;

import com.quaterix.gfxtool.R;

/**
 * Same transaction pattern as the battery back button, but places a new FullBoostFragment in
 * R.id.container.
 */
public final class SecondaryButtonClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public SecondaryButtonClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        z_2 fragmentManager = fragment.i().p();
        a_2 transaction = new a_2(fragmentManager);
        transaction.e();
        transaction.d(R.id.container, new SecondaryFragment());
        transaction.g();
    }
}
