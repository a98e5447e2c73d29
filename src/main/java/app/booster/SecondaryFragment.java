/*
 * Runs the animated boost screen: onViewCreated binds the views, then starts a count from 0 to a
 * random target. BoostProgressListener handles that count and starts OptimizeCountdown, which
 * continues to 100. The optimise, privacy and security views that the later stage updates are kept
 * in public fields, while the cleanup row views go straight to BoostProgressListener. These fields
 * stay null until onViewCreated runs.
 */
package app.booster;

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

import com.quaterix.gfxtool.R;

import java.util.Random;

import app.helper.AdBlockerChecker;

public class SecondaryFragment extends Fragment {

    public Context context;


    public TextView optimiseText;
    public TextView optimiseSubText;

    public ProgressBar privacyProgress;
    public ImageView privacyIcon;
    public TextView privacySubText;

    public ProgressBar securityProgress;
    public ImageView securityIcon;
    public TextView securitySubText;

    /**
     * Returns a value from min to max inclusive, with the maximum passed first; randomInt(55, 20)
     * is nextInt(36) + 20, so 20 to 55. max must not be below min, or nextInt gets a bound under 1
     * and throws.
     */
    public static int randomInt(int max, int min) {
        Random random = new Random();
        return random.nextInt((max - min) + 1) + min;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_full_boost, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        this.context = getContext();

        // Recolors the host activity's status bar to match this screen's card color.
        requireActivity().getWindow().setStatusBarColor(context.getColor(R.color.home_card_color));
        optimiseText = view.findViewById(R.id.optimise_TV);
        optimiseSubText = view.findViewById(R.id.optimise_sub_TV);

        ProgressBar cleanupProgress = view.findViewById(R.id.cleanup_PB);
        ImageView cleanupIcon = view.findViewById(R.id.cleanup_IMG);
        TextView cleanupSubText = view.findViewById(R.id.cleanup_sub_TV);

        privacyProgress = view.findViewById(R.id.privacy_PB);
        privacyIcon = view.findViewById(R.id.privacy_IMG);
        privacySubText = view.findViewById(R.id.privacy_sub_TV);

        securityProgress = view.findViewById(R.id.security_PB);
        securityIcon = view.findViewById(R.id.security_IMG);
        securitySubText = view.findViewById(R.id.security_sub_TV);

        view.findViewById(R.id.clean_back_BTN).setOnClickListener(new BackButtonListener(this));

        // Target from 20 to 55; the animator below counts from 0 to it over 5 seconds and
        // BoostProgressListener reacts to every frame.
        int target = randomInt(55, 20);

        ValueAnimator animator = ValueAnimator.ofFloat(0, target);
        animator.setDuration(5000);

        animator.addUpdateListener(new BoostProgressListener(this, animator, target, cleanupProgress,
                cleanupIcon, cleanupSubText));

        animator.start();

        AdBlockerChecker adBlockerChecker = new AdBlockerChecker(context, view);
        adBlockerChecker.check();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
}
