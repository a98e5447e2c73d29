/*
 * Refreshes the battery screen every five seconds. The countdown length and the tick interval are
 * both 5000 ms, and onFinish restarts the timer, so the cycle repeats. Each tick posts one UI
 * update that looks up the text views and fills in level, voltage, temperature and charging state
 * through the fragment. While charging, it also shows an estimated time to full.
 */
package app.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.quaterix.gfxtool.R;

import java.util.concurrent.TimeUnit;

public final class BatteryPollTimer extends CountDownTimer {
    public final BatteryFragment fragment;
    public final View view;

    public BatteryPollTimer(BatteryFragment fragment, View view) {
        super(5000, 5000);
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onFinish() {
        // Restarting here is what keeps the polling going after each 5-second countdown ends.
        start();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        ((Activity) fragment.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                TextView btrStatusTV = view.findViewById(R.id.batteryStatus_TV);
                // Must be assigned before applyBatteryLevel below, which sets this view's text
                // color.
                fragment.levelText = view.findViewById(R.id.batteryLevel_TV);
                TextView btrTempTV = view.findViewById(R.id.batteryTemp_TV);
                TextView btrVoltageTV = view.findViewById(R.id.batteryVoltage_TV);
                TextView timeLeftTv = view.findViewById(R.id.batteryTimeRemaining_TV);

                fragment.levelText.setText(fragment.applyBatteryLevel());
                // EXTRA_VOLTAGE is in millivolts, and the text shows -1 when the extra is missing.
                btrVoltageTV.setText(fragment.context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)).getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) + " mv");
                String tempString;
                try {
                    Context context = fragment.context;
                    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    Context context2 = fragment.context;
                    BatteryFragment.TemperatureReceiver temperatureReceiver = fragment.batteryReceiver;
                    context.registerReceiver(temperatureReceiver, ifilter);

                    context2.registerReceiver(temperatureReceiver, ifilter);
                    // Uses the value TemperatureReceiver last stored; if registering throws,
                    // "--°c" is shown instead.
                    tempString = fragment.temperature + "°c";
                } catch (Exception e) {
                    tempString = "--°c";
                }
                btrTempTV.setText(tempString);
                btrStatusTV.setText(fragment.getChargingStatus());

                if (fragment.getChargingStatus().equals("Charging")) {
                    // Compares the formatted text, so only exactly "100%" counts as full; in that
                    // case the label turns green.
                    if (fragment.applyBatteryLevel().equals("100%")) {
                        timeLeftTv.setTextColor(fragment.context.getColor(R.color.green));
                        timeLeftTv.setBackgroundTintList(fragment.context.getColorStateList(R.color.green_transparent));
                    }
                    BatteryManager batteryManager = (BatteryManager) fragment.context.getSystemService(Context.BATTERY_SERVICE);

                    // computeChargeTimeRemaining returns milliseconds. For 5,400,000 ms this gives
                    // 1 hour and 90 − 60 = 30 minutes, shown as "1h 30m remaining until full".
                    // When no estimate is available it returns -1, which both conversions round to
                    // 0.
                    int hours = (int) TimeUnit.MILLISECONDS.toHours(batteryManager.computeChargeTimeRemaining());
                    int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(batteryManager.computeChargeTimeRemaining()) - (hours * 60);

                    timeLeftTv.setText(fragment.applyBatteryLevel().equals("100%") ? "Battery Fully Charged!" : hours + "h " + minutes + "m remaining until full");
                    timeLeftTv.setVisibility(View.VISIBLE);

                } else {
                    timeLeftTv.setVisibility(View.GONE);

                }
            }
        });
    }
}
