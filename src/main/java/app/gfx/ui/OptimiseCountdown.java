/*
 * Waits three seconds, then animates a percentage counter in FullBoostFragment's optimise text
 * from a starting value up to 100 over five seconds. When the text shows 100, it marks the
 * optimise line as done in green and swaps the privacy and security spinners for icons with a
 * random item count. It reads the fragment's views and context, so the fragment must already have
 * run onViewCreated.
 */
package app.gfx.ui;

import android.animation.ValueAnimator;
import android.os.CountDownTimer;
import android.view.View;

import com.quaterix.gfxtool.R;

import java.text.DecimalFormat;

public final class OptimiseCountdown extends CountDownTimer {

    public final FullBoostFragment fragment;
    /**
     * The percentage the counter starts from; with 40, the text climbs from 40 to 100.
     */
    public final int startValue;

    public OptimiseCountdown(FullBoostFragment fragment, int startValue) {
        // onFinish fires after 3000 ms; onTick does nothing, so only the end of the countdown has
        // an effect.
        super(3000, 5000);
        this.fragment = fragment;
        this.startValue = startValue;
    }

    @Override
    public final void onTick(long l) {}

    @Override
    public final void onFinish() {
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(startValue, 100);
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animator) {
                // "##" rounds to whole numbers, so 99.6 already shows "100"; the block below then
                // removes the listener, so it runs once.
                fragment.optimiseText.setText(
                        String.valueOf(new DecimalFormat("##").format(valueAnimator.getAnimatedValue()))
                );
                // the counter has reached its end
                if (fragment.optimiseText.getText().equals("100")) {
                    // The animator passed in is the same one started below, so removing the
                    // listener stops any further text updates.
                    animator.removeUpdateListener(this);
                    fragment.optimiseSubText.setText("Optimized");
                    fragment.optimiseSubText.setTextColor(fragment.context.getColor(R.color.green));
                    fragment.optimiseSubText.setBackground(
                            fragment.context.getDrawable(R.drawable.transparent_outline_background)
                    );
                    fragment.optimiseSubText.setBackgroundTintList(
                            fragment.context.getColorStateList(R.color.green)
                    );
                    // Padding is in pixels and leaves room inside the outlined background.
                    fragment.optimiseSubText.setPadding(10, 2, 10, 4);

                    // INVISIBLE rather than GONE keeps the progress bar's space, so the icon takes
                    // its place without the row shifting.
                    fragment.privacyProgress.setVisibility(View.INVISIBLE);
                    fragment.privacyIcon.setVisibility(View.VISIBLE);
                    // randomInt(5, 1) yields 1 to 5, for example "3 items optimized".
                    fragment.privacySubText.setText(FullBoostFragment.randomInt(5, 1) + " items optimized");

                    fragment.securityProgress.setVisibility(View.INVISIBLE);
                    fragment.securityIcon.setVisibility(View.VISIBLE);
                    fragment.securitySubText.setText(FullBoostFragment.randomInt(5, 1) + " items optimized");
                }
            }
        });
        valueAnimator.start();
    }
}
