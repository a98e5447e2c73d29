/*
 * Drives the first stage of the boost screen: on each frame of SecondaryFragment's 0-to-target
 * animator it writes the rounded value into optimiseText. Once that text equals the target, it
 * finishes the cleanup row and starts OptimizeCountdown, which continues the count to 100.
 */
package app.booster;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class BoostProgressListener implements ValueAnimator.AnimatorUpdateListener {
    public final SecondaryFragment fragment;
    public final ValueAnimator animator;
    public final int target;
    public final ProgressBar progressBar;
    public final ImageView icon;
    public final TextView subText;

    public BoostProgressListener(SecondaryFragment fragment, ValueAnimator animator, int target, ProgressBar progressBar, ImageView icon, TextView subText) {
        this.fragment = fragment;
        this.animator = animator;
        this.target = target;
        this.progressBar = progressBar;
        this.icon = icon;
        this.subText = subText;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        SecondaryFragment fragment = this.fragment;
        // "##" rounds to a whole number, so with a target of 37 a frame value of 36.7 already
        // shows "37".
        fragment.optimiseText.setText(String.valueOf((new DecimalFormat("##")).format(animator.getAnimatedValue())));
        CharSequence currentText = fragment.optimiseText.getText();
        CharSequence targetText = "" + this.target;
        // Compares the shown text rather than the float. Several frames round to the target, so
        // the listener removes itself on the first one and the block runs once.
        if (currentText.equals(targetText)) {
            valueAnimator.removeUpdateListener(this);
            this.progressBar.setVisibility(View.INVISIBLE);
            this.icon.setVisibility(View.VISIBLE);
            // Random size from 10 to 52 KB inclusive; randomInt takes the maximum first.
            String text = "Cleared " + SecondaryFragment.randomInt(52, 10) + "KB of residual files";
            this.subText.setText(text);

            // Hands the reached target on so the next stage animates from it up to 100.
            new OptimizeCountdown(this.fragment, this.target).start();
        }
    }
}
