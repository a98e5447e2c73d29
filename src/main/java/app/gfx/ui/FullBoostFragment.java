/*
 * Runs the boost screen: onCreateView inflates the layout, then onViewCreated binds the views,
 * starts a five-second animation that ResidualAnimationListener turns into the residual-scan
 * progress, runs the ad-block check and refreshes the booster helper. The optimise, privacy and
 * security views are kept in public fields so that OptimiseCountdown can mark them finished once
 * its counter reaches 100.
 */
package app.gfx.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaterix.gfxtool.MainActivity;
import com.quaterix.gfxtool.R;

import app.helper.AdBlockerChecker;

import java.util.Random;

public class FullBoostFragment extends Fragment {
    /**
     * Assigned in onViewCreated and null before it; OptimiseCountdown writes to these views from
     * its animation callback.
     */
    public TextView optimiseText,
            optimiseSubText,
            privacySubText, securitySubText;
    public Context context;
    public ImageView privacyIcon, securityIcon;
    public ProgressBar privacyProgress, securityProgress;

    public FullBoostFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a value from min to max inclusive, with max given first: randomInt(55, 20) calls
     * nextInt(36), which gives 0..35, then adds 20 for 20..55.
     */
    public static int randomInt(int max, int min) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // context is set first because the status bar colour, the ad check and OptimiseCountdown all
        // read it.
        context = getContext();
        getActivity().getWindow().setStatusBarColor(context.getColor(R.color.home_card_color));

        optimiseText = view.findViewById(R.id.optimise_TV);
        optimiseSubText = view.findViewById(R.id.optimise_sub_TV);

        // The residual views stay local because only the animation listener below updates them.
        ProgressBar residualProgress = view.findViewById(R.id.cleanup_PB);
        ImageView residualIcon = view.findViewById(R.id.cleanup_IMG);
        TextView residualText = view.findViewById(R.id.cleanup_sub_TV);

        privacyProgress = view.findViewById(R.id.privacy_PB);
        privacyIcon = view.findViewById(R.id.privacy_IMG);
        privacySubText = view.findViewById(R.id.privacy_sub_TV);

        securityProgress = view.findViewById(R.id.security_PB);
        securityIcon = view.findViewById(R.id.security_IMG);
        securitySubText = view.findViewById(R.id.security_sub_TV);

        view.findViewById(R.id.clean_back_BTN).setOnClickListener(
                new OpenBoosterFromResidualListener(
                        this
                )
        );

        //[[[RESIDUAL SCANNING]]]
        final int scaleCount = randomInt(55, 20);
        // The animation runs from 0 up to the random target, for example 0 to 37 over 5000 ms; the
        // listener also receives the animator and the target so it can tell when the end is
        // reached.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, scaleCount);
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(
                new ResidualAnimationListener(
                        this,
                        valueAnimator,
                        scaleCount,
                        residualProgress,
                        residualIcon,
                        residualText
                )
        );
        valueAnimator.start();

        // Runs after the animation has started, so the scan is already in progress while the check
        // runs.
        new AdBlockerChecker(context, view).check();

        MainActivity.boosterHelper.update();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_full_boost, container, false);
    }
}
