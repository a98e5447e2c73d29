/*
 * Second stage of the boost screen, started by BoostProgressListener with the target it reached.
 * After a three-second wait it animates optimiseText from that target to 100 over five seconds,
 * then marks the optimise, privacy and security rows as done. It writes directly into
 * SecondaryFragment's public view fields, so those must have been assigned in onViewCreated.
 */
package app.booster;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;

import com.quaterix.gfxtool.R;

import java.text.DecimalFormat;

public final class OptimizeCountdown extends CountDownTimer {
    public final SecondaryFragment fragment;
    public final int target;

    public OptimizeCountdown(SecondaryFragment fragment, int target) {
        // 3000 ms in total with a 5000 ms interval, so the timer only serves as a delay before
        // onFinish, and onTick is empty.
        super(3000, (long) 5000);
        this.fragment = fragment;
        this.target = target;
    }

    @Override
    public final void onFinish() {
        // Starts from the target so the count continues where the first stage stopped, for example
        // from 37 up to 100.
        final ValueAnimator animator = ValueAnimator.ofFloat(new float[]{(float) target, 100.0F});
        animator.setDuration((long) 5000);
        animator.addUpdateListener((new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                OptimizeCountdown.this.fragment.optimiseText.setText(String.valueOf((new DecimalFormat("##")).format(animator.getAnimatedValue())));
                SecondaryFragment fragment = OptimizeCountdown.this.fragment;
                CharSequence currentText = fragment.optimiseText.getText();
                CharSequence finishedText = "100";
                // The animator ends exactly on 100, so this matches at the latest on the final
                // frame. The listener then removes itself, so the block runs once.
                if (currentText.equals(finishedText)) {
                    valueAnimator.removeUpdateListener(this);
                    fragment.optimiseSubText.setText("Optimized");
                    fragment.optimiseSubText.setTextColor(fragment.context.getColor(R.color.green));
                    fragment.optimiseSubText.setBackground(fragment.context.getDrawable(R.drawable.transparent_outline_background));
                    fragment.optimiseSubText.setBackgroundTintList(fragment.context.getColorStateList(R.color.green));
                    // Padding in pixels around the outlined "Optimized" label.
                    fragment.optimiseSubText.setPadding(10, 2, 10, 4);
                    fragment.privacyProgress.setVisibility(View.INVISIBLE);
                    fragment.privacyIcon.setVisibility(View.VISIBLE);
                    // Each row reports a random count of 1 to 5 items.
                    fragment.privacySubText.setText(fragment.randomInt(5, 1) + " items optimized");
                    fragment.securityProgress.setVisibility(View.INVISIBLE);
                    fragment.securityIcon.setVisibility(View.VISIBLE);
                    fragment.securitySubText.setText(fragment.randomInt(5, 1) + " items optimized");
                }

            }
        }));
        animator.start();
    }

    @Override
    public void onTick(long l) {
    }
}
