/*
 * Runs the clean step when its button is pressed: it stores a cache expiry ten minutes ahead plus
 * the cleaned amount in default SharedPreferences, swaps the button for a progress bar, and
 * animates the size label from the cleaned amount down to zero over two seconds. When the label
 * reads 0 MB, the buttons, label and Lottie view switch to the green cleaned state.
 * BoosterFragment reads the same expiry key to choose its cache label.
 */
package app.booster;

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
    public final CleanFragment host;
    public final int cleanedValue;
    public final MaterialButton cleanButton;
    public final ProgressBar progressBar;
    public final TextView sizeText;
    public final LottieAnimationView doneAnimation;
    public final MaterialButton doneButton;

    public CleanClickListener(CleanFragment host, int cleanedValue, MaterialButton cleanButton, ProgressBar progressBar, TextView sizeText, LottieAnimationView doneAnimation, MaterialButton doneButton) {
        this.host = host;
        this.cleanedValue = cleanedValue;
        this.cleanButton = cleanButton;
        this.progressBar = progressBar;
        this.sizeText = sizeText;
        this.doneAnimation = doneAnimation;
        this.doneButton = doneButton;
    }

    @Override
    public final void onClick(View view) {
        // Example: pressed at 1,000,000,500 ms gives 1,000,000 s, which is stored as 1,000,600.
        long nextCache = System.currentTimeMillis() / 1000;
        nextCache += 600;

        // Each apply() writes to disk in the background, but both values are visible to readers in
        // this process as soon as apply() returns.
        PreferenceManager.getDefaultSharedPreferences(this.host.context).edit().putLong("future_UNIX_value", nextCache).apply();

        PreferenceManager.getDefaultSharedPreferences(this.host.context).edit().putInt("future_cache_cleaned", this.cleanedValue).apply();

        this.cleanButton.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);

        // The animation runs from the cleaned amount down to 0; with a cleanedValue of 0 the first
        // frame already reads 0 MB.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{(float) this.cleanedValue, 0f});
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                sizeText.setText(new StringBuilder(String.valueOf(new DecimalFormat("##.##").format(valueAnimator.getAnimatedValue()) + " MB")).append("").toString());

                TextView textView = sizeText;
                // Any frame whose value rounds to 0 at two decimals matches, e.g. 0.004 prints
                // "0", so this block can run on more than one frame; each step in it only sets the
                // same state again.
                if (textView.getText().equals(new StringBuilder(String.valueOf("0 MB")).append("").toString())) {
                    cleanButton.setText(new StringBuilder(String.valueOf("Cleaned")).append(""));
                    cleanButton.setTextColor(host.context.getColorStateList(R.color.green));
                    cleanButton.setIconTint(host.context.getColorStateList(R.color.green));
                    cleanButton.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                    sizeText.setVisibility(View.GONE);

                    doneAnimation.setVisibility(View.VISIBLE);
                    doneButton.setText(new StringBuilder(String.valueOf("Cleaned!")).append(""));
                    doneButton.setTextColor(host.context.getColorStateList(R.color.green));
                    doneButton.setIconTint(host.context.getColorStateList(R.color.green));
                    doneButton.setIcon(host.context.getDrawable(R.drawable.ic_done));
                    doneButton.setBackgroundTintList(host.context.getColorStateList(R.color.green));
                }
            }
        });
        valueAnimator.start();

    }
}
