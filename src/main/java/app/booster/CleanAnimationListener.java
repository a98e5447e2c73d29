/*
 * Updates a size label on each animation frame and, once the label reads exactly the target
 * amount, finishes the sequence: the clean button is relabelled with that amount and shown, the
 * progress bar is hidden and the done button fades in. It formats the value of the stored
 * animator, not of the one passed to the callback.
 */
package app.booster;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import java.text.DecimalFormat;

public final class CleanAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final TextView sizeText;
    public final ValueAnimator animator;
    public final int targetValue;
    public final MaterialButton cleanButton;
    public final ProgressBar progressBar;
    public final MaterialButton doneButton;
    public final Animation fadeIn;

    public CleanAnimationListener(TextView sizeText, ValueAnimator animator, int targetValue, MaterialButton cleanButton, ProgressBar progressBar, MaterialButton doneButton, Animation fadeIn) {
        this.sizeText = sizeText;
        this.animator = animator;
        this.targetValue = targetValue;
        this.cleanButton = cleanButton;
        this.progressBar = progressBar;
        this.doneButton = doneButton;
        this.fadeIn = fadeIn;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        this.sizeText.setText(new StringBuilder(String.valueOf(new DecimalFormat("##.##").format(this.animator.getAnimatedValue()) + " MB")).append("").toString());

        TextView textView = this.sizeText;
        // Example: target 250 matches only a frame whose value formats as "250", such as 250.0 or
        // 250.004; 249.5 shows "249.5 MB" and does not trigger.
        if (textView.getText().equals(new StringBuilder(String.valueOf(String.valueOf(targetValue) + " MB")).append("").toString())) {
            MaterialButton button = cleanButton;
            StringBuilder label = new StringBuilder(String.valueOf(String.valueOf(targetValue) + " MB")).append("");
            button.setText(label.toString());
            cleanButton.setVisibility(View.VISIBLE);

            progressBar.setVisibility(View.GONE);
            doneButton.startAnimation(fadeIn);

            doneButton.setVisibility(View.VISIBLE);
        }
    }
}
