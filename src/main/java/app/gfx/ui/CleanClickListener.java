/*
 * Handles the clean button. A click stores a deadline ten minutes ahead and the cleaned amount in
 * default shared preferences, which BoosterFragment reads for its cleaned label. It then animates
 * the shown size from cacheSize down to zero over two seconds. When the text reaches "0 MB", both
 * buttons turn green, the progress bar and size text are hidden and the Lottie view is shown. It
 * reads the fragment's context field, so it needs CleanFragment.onViewCreated to have run first.
 */
package app.gfx.ui;

import android.animation.ValueAnimator;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.quaterix.gfxtool.R;
import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;

public final class CleanClickListener implements View.OnClickListener {
    public final MaterialButton cleanButton;
    public final ProgressBar cleanProgress;
    public final MaterialButton doneButton;
    public final LottieAnimationView animation;
    public final CleanFragment fragment;
    public final TextView sizeText;
    public final int cacheSize;

    public CleanClickListener(CleanFragment cleanFragment, int cacheSize, MaterialButton materialButton, ProgressBar progressBar, TextView textView, LottieAnimationView lottieAnimationView, MaterialButton materialButton2) {
        this.fragment = cleanFragment;
        this.cacheSize = cacheSize;
        this.cleanButton = materialButton;
        this.cleanProgress = progressBar;
        this.sizeText = textView;
        this.animation = lottieAnimationView;
        this.doneButton = materialButton2;
    }

    @Override
    public final void onClick(View view) {
        // Stores the current time in seconds plus 600. BoosterFragment shows "Cleaned" while its
        // current time is below this value; for example, a click at 5000 keeps the label until
        // 5600.
        PreferenceManager.getDefaultSharedPreferences(this.fragment.context).edit().putLong("future_UNIX_value", (System.currentTimeMillis() / 1000L) + 600).apply();
        // Stores the same whole number shown in MB on screen; BoosterFragment resets it to 0 once
        // the deadline passes.
        PreferenceManager.getDefaultSharedPreferences(this.fragment.context).edit().putInt("future_cache_cleaned", this.cacheSize).apply();
        this.cleanButton.setVisibility(View.GONE);
        this.cleanProgress.setVisibility(View.VISIBLE);
        // Counts down from the value CacheAnimationListener counted up to, so the text starts
        // where that animation ended.
        ValueAnimator anim = ValueAnimator.ofFloat((float) this.cacheSize, 0);
        anim.setDuration(2000L);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                sizeText.setText(String.valueOf(new DecimalFormat("##.##").format(anim.getAnimatedValue()) + " MB"));
                // Only the exact text "0 MB" ends the countdown. "##.##" prints the final 0.0 as
                // "0", and any value below 0.005 rounds to it as well.
                if (sizeText.getText().equals("0 MB")) {
                    cleanButton.setText("Cleaned");
                    cleanButton.setTextColor(fragment.context.getColorStateList(R.color.green));
                    cleanButton.setIconTint(fragment.context.getColorStateList(R.color.green));
                    cleanButton.setVisibility(View.VISIBLE);
                    cleanProgress.setVisibility(View.GONE);
                    sizeText.setVisibility(View.GONE);
                    animation.setVisibility(View.VISIBLE);
                    doneButton.setText("Cleaned!");
                    doneButton.setTextColor(fragment.context.getColorStateList(R.color.green));
                    doneButton.setIconTint(fragment.context.getColorStateList(R.color.green));
                    doneButton.setIcon(fragment.context.getDrawable(R.drawable.ic_done));
                    doneButton.setBackgroundTintList(fragment.context.getColorStateList(R.color.green));
                }
            }
        });
        anim.start();
    }
}
