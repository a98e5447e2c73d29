/*
 * Drives the count-up of the cache size on the clean screen. Each animation frame writes the
 * animator's current value as "N MB" into a text view. When that text equals the target, the
 * listener shows the value button with the same text, hides the progress bar and fades in a second
 * button.
 */
package app.gfx.ui;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;

public final class CacheAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final ValueAnimator animator;
    public final int targetValue;
    public final MaterialButton valueButton;
    public final ProgressBar progress;
    public final MaterialButton fadeInButton;
    public final Animation fadeIn;
    public final TextView valueText;

    public CacheAnimationListener(TextView textView, ValueAnimator valueAnimator, int targetValue, MaterialButton materialButton, ProgressBar progressBar, MaterialButton materialButton1, Animation fadeIn) {
        this.valueText = textView;
        this.animator = valueAnimator;
        this.targetValue = targetValue;
        this.valueButton = materialButton;
        this.progress = progressBar;
        this.fadeInButton = materialButton1;
        this.fadeIn = fadeIn;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator updatedAnimator) {
        // The value comes from the stored animator, not from the updatedAnimator parameter.
        // "##.##" drops a zero fraction, so a frame at 37.0, or at 36.996 after rounding, prints
        // "37 MB" and matches a target of 37.
        this.valueText.setText(String.valueOf(new DecimalFormat("##.##").format(this.animator.getAnimatedValue()) + " MB"));
        // Nothing removes this listener, so every later frame whose text still matches runs the
        // block again.
        if (this.valueText.getText().equals(this.targetValue + " MB")) {
            this.valueButton.setText(this.targetValue + " MB");
            this.valueButton.setVisibility(View.VISIBLE);
            this.progress.setVisibility(View.GONE);
            this.fadeInButton.startAnimation(this.fadeIn);
            this.fadeInButton.setVisibility(View.VISIBLE);
        }
    }
}
