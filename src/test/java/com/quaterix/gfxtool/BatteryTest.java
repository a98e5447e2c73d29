/*
 * Checks the battery screen against battery states the tests broadcast themselves. Each test posts
 * a sticky battery-changed intent through battery(), starts the app and opens the battery card
 * from the home screen. It then lets delayed work run with BoosterTest.idle before reading the
 * screen's text views. A broadcast sent later updates a screen that is already open, which is how
 * one screen is driven through several levels and statuses.
 */
package com.quaterix.gfxtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

public class BatteryTest extends AppHarness {

    /**
     * Every broadcast uses a scale of 100, so the level equals the shown percentage, and fixed
     * health, voltage and temperature. Temperature is in tenths of a degree, so 315 reads 31.5°c.
     * Because the intent is sticky, receivers registered after it was sent still get it.
     */
    private void battery(int level, int status) {
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_VOLTAGE, 4012).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
    }

    /**
     * Returns the activity's current screen after the tap, which is then the battery screen.
     */
    private View openBattery(MainActivity main) {
        tap(screen(main).findViewById(R.id.battery_CARD_BTN));
        return screen(main);
    }

    @Test
    public void batteryScreenShowsTheBatteryState() {
        battery(45, BatteryManager.BATTERY_STATUS_CHARGING);
        // 5,400,000 ms is 90 minutes, which the screen renders as 1h 30m.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setChargeTimeRemaining(5_400_000);
        MainActivity main = start();
        View screen = openBattery(main);
        // Advances the clock so the screen's delayed updates have run before anything is read.
        BoosterTest.idle(5);

        assertEquals("Good", text(screen, R.id.batteryHealth_TV));
        assertEquals("45%", text(screen, R.id.batteryLevel_TV));
        assertEquals("4012 mv", text(screen, R.id.batteryVoltage_TV));
        assertEquals("31.5°c", text(screen, R.id.batteryTemp_TV));
        assertEquals("Charging", text(screen, R.id.batteryStatus_TV));
        assertEquals("1h 30m remaining until full", text(screen, R.id.batteryTimeRemaining_TV));
        // The inner bar height is compared in pixels: 135 dp converted with the test display's
        // density.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 135, app.getResources().getDisplayMetrics());
        assertEquals(height, screen.findViewById(R.id.batteryInside_Container).getLayoutParams().height);

        tap(screen.findViewById(R.id.saverMode_BTN));
        assertEquals("android.settings.BATTERY_SAVER_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        tap(screen.findViewById(R.id.battery_back_btn));
        // The back button returns to home, recognised by its cache badge.
        assertNotNull(screen(main).findViewById(R.id.cacheFound_TV));
    }

    @Test
    public void levelColourBandsAreFullFromSixtyMidFromThirtyElseLow() {
        battery(60, BatteryManager.BATTERY_STATUS_DISCHARGING);
        View screen = openBattery(start());
        TextView level = screen.findViewById(R.id.batteryLevel_TV);
        // Paired with the colours by index: 60 is full, 59 and 30 are mid, and 29 is low, so each
        // band includes its lower bound.
        int[] levels = {60, 59, 30, 29};
        int[] colours = {R.color.battery_full_center, R.color.battery_mid_center, R.color.battery_mid_center, R.color.battery_low_center};
        for (int i = 0; i < levels.length; i++) {
            battery(levels[i], BatteryManager.BATTERY_STATUS_DISCHARGING);
            BoosterTest.idle(5);
            assertEquals(levels[i] + "%", level.getText().toString());
            assertEquals(app.getColor(colours[i]), level.getCurrentTextColor());
        }
    }

    @Test
    public void timeRowReadsFullyChargedAtFullAndHidesWhileDischarging() {
        // A full battery still reads Charging as its status, and its time row reads fully charged
        // instead of a time.
        battery(100, BatteryManager.BATTERY_STATUS_FULL);
        View screen = openBattery(start());
        BoosterTest.idle(5);
        assertEquals("Charging", text(screen, R.id.batteryStatus_TV));
        assertEquals("Battery Fully Charged!", text(screen, R.id.batteryTimeRemaining_TV));

        battery(100, BatteryManager.BATTERY_STATUS_DISCHARGING);
        BoosterTest.idle(5);
        assertEquals("Discharging", text(screen, R.id.batteryStatus_TV));
        assertFalse(screen.findViewById(R.id.batteryTimeRemaining_TV).isShown());
    }
}
