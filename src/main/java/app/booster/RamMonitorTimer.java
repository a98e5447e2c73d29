/*
 * Refreshes a RAM readout in a loop: a 10-second countdown ticks every 5 seconds, and each tick
 * posts a Runnable that writes used and total memory from MemoryInfo and the usage percentage to
 * two labels and a progress bar.
 */
package app.booster;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.text.DecimalFormat;

import app.memory.MemoryInfo;

public final class RamMonitorTimer extends CountDownTimer {
    public final Fragment fragment;
    public final TextView ramInfoText;
    public final TextView ramPercentText;
    public final ProgressBar ramProgressBar;

    public RamMonitorTimer(Fragment fragment, TextView ramInfoText, TextView ramPercentText, ProgressBar ramProgressBar) {
        super(10000L, 5000L);

        this.fragment = fragment;
        this.ramInfoText = ramInfoText;
        this.ramPercentText = ramPercentText;
        this.ramProgressBar = ramProgressBar;
    }

    @Override
    public final void onFinish() {
        // Restarting on finish makes the countdown repeat with no end of its own.
        RamMonitorTimer.this.start();
    }

    /**
     * View updates go through runOnUiThread. fragment.getContext() must be an Activity or the cast
     * throws.
     */
    @Override
    public final void onTick(long mff) {
        ((Activity) fragment.getContext()).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Used GB times 1000 gives the MB figure, e.g. 3.2 GB used of 7.456 GB total
                // prints "3200 MB / 7.46 GB".
                ramInfoText.setText(new DecimalFormat("####").format(MemoryInfo.getUsedGb(fragment.getContext()) * 1000.0) + " MB" + " / " + new DecimalFormat("##.##").format(MemoryInfo.getTotalGb(fragment.getContext())) + " GB");
                ramPercentText.setText(MemoryInfo.getUsagePercent(fragment.getContext()) + "%");
                ramProgressBar.setProgress(MemoryInfo.getUsagePercent(fragment.getContext()));
            }
        });
    }
}
