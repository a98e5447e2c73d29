package app.gfx.ui;

import android.view.View;

import com.quaterix.gfxtool.R;

/**
 * Safety card of this booster home: opens the full boost screen.
 */
public final class ShowSecondaryListener implements View.OnClickListener {
    public final BoosterFragment fragment;

    public ShowSecondaryListener(BoosterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.replaceFragment(new FullBoostFragment());
        fragment.getActivity().getWindow().setStatusBarColor(fragment.context.getColor(R.color.background));
    }
}
