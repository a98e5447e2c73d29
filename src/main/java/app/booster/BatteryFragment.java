/*
 * Shows battery health, level, temperature and charging state. onViewCreated reads health once
 * from the sticky ACTION_BATTERY_CHANGED intent, wires the back and battery-saver buttons, and
 * starts a BatteryPollTimer. On each tick that timer calls applyBatteryLevel and
 * getChargingStatus. levelText is set by the timer, not here, and temperature is written by the
 * inner TemperatureReceiver whenever a battery broadcast is delivered to it.
 */
package app.booster;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BatteryManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.quaterix.gfxtool.R;
import com.google.android.material.button.MaterialButton;

import app.helper.AdBlockerChecker;

public class BatteryFragment extends Fragment {
    /**
     * Fallback used when the temperature extra is missing; the static block assigns it 0, so such
     * a broadcast stores 0.0.
     */
    public static final int defaultValue;

    public Context context;
    public ConstraintLayout insideContainer;
    public ConstraintLayout outsideContainer;
    /**
     * Assigned by BatteryPollTimer on each tick before it calls applyBatteryLevel, which sets this
     * view's color; null until the first tick.
     */
    public TextView levelText;
    /**
     * Degrees Celsius as last stored by TemperatureReceiver; 0.0 until its first delivery.
     */
    public float temperature;
    public final BatteryFragment.TemperatureReceiver batteryReceiver = new TemperatureReceiver(this);


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        context = getContext();

        final TextView batteryHealthTV = view.findViewById(R.id.batteryHealth_TV);
        final ImageButton backButton = view.findViewById(R.id.battery_back_btn);
        final MaterialButton saverMode_BTN = view.findViewById(R.id.saverMode_BTN);
        outsideContainer = view.findViewById(R.id.batteryOutside_Container);
        insideContainer = view.findViewById(R.id.batteryInside_Container);

        // Passing a null receiver registers nothing and just returns the last sticky battery
        // intent.
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int health = batteryStatus.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
        // Stays "Good" when the health extra is missing (default 0) or holds a value not matched
        // below.
        String healthString = "Good";

        if (health == BatteryManager.BATTERY_HEALTH_COLD) {
            healthString = "Cold";
        } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
            healthString = "Dead";
        } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
            healthString = "Good";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
            healthString = "OverHeat";
        } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
            healthString = "Over voltage";
        } else if (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) {
            healthString = "Unknown";
        } else if (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) {
            healthString = "Unspecified Failure";
        }
        batteryHealthTV.setText(healthString);

        backButton.setOnClickListener(new SettingsClickListener(this));
        saverMode_BTN.setOnClickListener(new BatterySaverClickListener(this));

        new AdBlockerChecker(context, view).check();
        BatteryPollTimer batteryPollTimer = new BatteryPollTimer(this, view);
        batteryPollTimer.start();

    }

    /**
     * Reads the sticky battery intent, returns the level as "NN%", and resizes and recolors the
     * gauge to match. Example: level 45 with scale 100 gives 4500 / 100 = 45, so the text is
     * "45%", the fill is 3 × 45 = 135 dp tall, and the mid colors (30 to 59) apply. At 60 or more
     * the full colors are used, and below 30 the low ones. Any exception, such as from a null
     * levelText, makes it return "--%".
     */
    public final String applyBatteryLevel() {
        int level;
        String statusText;

        try {


            Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // level * 100, divided by the scale below to get the percentage
            float batteryPercent = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100;
            float scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            statusText = (short) (int) (batteryPercent / scale) + "%";
            level = (short) (int) (batteryPercent / scale);

            // Multiplies the 0–100 percentage by 3, so a full battery maps to a 300 dp fill.
            float v = 3.0F * (batteryPercent / scale);
            Resources r = requireContext().getResources();
            ViewGroup.LayoutParams params = insideContainer.getLayoutParams();
            // Converts the dp value to pixels for the current screen density.
            params.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, r.getDisplayMetrics());
            if (level >= 60) {
                insideContainer.setBackground(context.getDrawable(R.drawable.battery_full_background));
                outsideContainer.setBackgroundTintList(context.getColorStateList(R.color.battery_full_center));
                levelText.setTextColor(context.getColor(R.color.battery_full_center));
            } else if (30 <= level) {
                insideContainer.setBackground(context.getDrawable(R.drawable.battery_mid_background));
                outsideContainer.setBackgroundTintList(context.getColorStateList(R.color.battery_mid_center));
                levelText.setTextColor(context.getColor(R.color.battery_mid_center));
            } else {
                insideContainer.setBackground(context.getDrawable(R.drawable.battery_low_background));
                outsideContainer.setBackgroundTintList(context.getColorStateList(R.color.battery_low_center));
                levelText.setTextColor(context.getColor(R.color.battery_low_center));
            }
            // Reassigning the params requests a layout pass so the changed height is drawn.
            insideContainer.setLayoutParams(params);
            return statusText;
        } catch (Exception ignored) {
            statusText = "--%";
        }

        return statusText;
    }

    /**
     * Treats both CHARGING and FULL as "Charging". Any other status, including a missing extra
     * (-1), gives "Discharging". BatteryPollTimer compares the result against the exact string
     * "Charging".
     */
    public final String getChargingStatus() {
        Intent batteryStatus = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                status == BatteryManager.BATTERY_STATUS_FULL;
        if (isCharging) {
            return "Charging";
        }
        return "Discharging";
    }

    /**
     * Stores battery temperature into the owning fragment. EXTRA_TEMPERATURE is in tenths of a
     * degree Celsius, so 312 becomes 31.2. BatteryPollTimer registers it with the battery-changed
     * filter, and registering for a sticky action also delivers the current sticky intent to it.
     */
    public final class TemperatureReceiver extends BroadcastReceiver {
        private final BatteryFragment fragment;


        public TemperatureReceiver(BatteryFragment fragment) {
            this.fragment = fragment;


        }


        @Override
        public final void onReceive(Context context, Intent intent) {
            int lastTemp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, defaultValue);
            float temp = lastTemp / 10f;
            fragment.temperature = temp;
        }

    }

    static {
        defaultValue = 0;
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_battery, container, false);
    }
}
