/*
 * Counts up the number on the full-boost screen. Each frame writes the animator's value, rounded
 * to a whole number, into the fragment's optimiseText. When that text equals the target, the
 * listener hides the progress bar, shows the icon and fills the label. It then hands the same
 * target to a new OptimiseCountdown.
 */
package app.gfx.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class ResidualAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final FullBoostFragment fragment;
    public final ValueAnimator animator;
    public final int targetValue;
    public final ProgressBar progress;
    public final ImageView icon;
    public final TextView label;


    public ResidualAnimationListener(FullBoostFragment fullBoostFragment, ValueAnimator valueAnimator, int targetValue, ProgressBar progressBar, ImageView imageView, TextView textView) {
        this.fragment = fullBoostFragment;
        this.animator = valueAnimator;
        this.targetValue = targetValue;
        this.progress = progressBar;
        this.icon = imageView;
        this.label = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimator) {
        // "##" rounds to a whole number, so for a target of 50 a frame at 49.6 already reads "50"
        // and matches; the listener then removes itself, so the block runs once.
        this.fragment.optimiseText.setText(String.valueOf(new DecimalFormat("##").format(this.animator.getAnimatedValue())));
        // targetValue + "" turns the int into its decimal text, so the comparison is between two
        // strings.
        if (this.fragment.optimiseText.getText().equals(this.targetValue + "")) {
            updatedAnimator.removeUpdateListener(this);
            this.progress.setVisibility(View.INVISIBLE);
            this.icon.setVisibility(View.VISIBLE);
            // The KB figure is taken from FullBoostFragment.randomInt(52, 10), not computed here.
            this.label.setText("Cleared " + FullBoostFragment.randomInt(52, 10) + "KB of residual files");
            // The countdown gets the fragment and the same target, so it continues from the value
            // just shown.
            new OptimiseCountdown(this.fragment, this.targetValue).start();
        }
    }
}
