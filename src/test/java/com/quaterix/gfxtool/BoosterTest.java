/*
 * Drives the booster home screen and its cards through Robolectric. It covers RAM figures from a
 * shadowed ActivityManager, visibility flags served as pages, the cache badge timed by
 * preferences, the ad-blocker sheet and the timed full-boost animation. memory() and idle() are
 * static, so the other test classes use the same fakes, while start(), screen(), tap() and the
 * dialog helpers come from AppHarness. Most tests set the fake state before start(), so the first
 * rendering already reflects it.
 */
package com.quaterix.gfxtool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import i5.n2_2;

public class BoosterTest extends AppHarness {

    /**
     * Values are bytes; the home screen shows used memory as total minus available.
     */
    static void memory(Context context, long total, long available) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = total;
        info.availMem = available;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    /**
     * Advances the main looper's clock, which runs any delayed or repeating posts due in that
     * span, then calls the harness's settle().
     */
    static void idle(int seconds) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    @Test
    public void homeShowsRamAndRefreshesItEveryFiveSeconds() {
        // 4 GB total with 1 GB free gives 3,000,000,000 used bytes, shown in decimal units as 3000
        // MB, and 75 percent.
        memory(app, 4_000_000_000L, 1_000_000_000L);
        View home = screen(start());
        assertEquals("3000 MB / 4 GB", text(home, R.id.ramInfo_TV));
        assertEquals("75%", text(home, R.id.ramPercentage_TV));
        assertEquals(75, ((ProgressBar) home.findViewById(R.id.ramUsage_PB)).getProgress());

        // After five idle seconds the refresh picks up 1.5 GB used of 6 GB, or 25 percent.
        memory(app, 6_000_000_000L, 4_500_000_000L);
        idle(5);
        assertEquals("1500 MB / 6 GB", text(home, R.id.ramInfo_TV));
        assertEquals("25%", text(home, R.id.ramPercentage_TV));
    }

    @Test
    public void boosterItemsShowOnlyWhenTheServerSaysVisible() {
        MainActivity main = start();
        View home = screen(main);
        assertTrue(home.findViewById(R.id.booster_items_CL).isShown());
        assertTrue(home.findViewById(R.id.optimize_BTN).isShown());
        // The most recent dialog must already have closed by the time start() returns.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading.isShowing());

        // Once visibility false is served at that path, reopening the booster tab hides both the
        // items block and the optimize button, and leaves no dialog open.
        server.put("content.example/2023/03/view-booster.html",
                "<div id=\"booster_items\">{\"visibility\": false}</div>".getBytes());
        tap(main.findViewById(R.id.menu_booster));
        home = screen(main);
        assertFalse(home.findViewById(R.id.booster_items_CL).isShown());
        assertFalse(home.findViewById(R.id.optimize_BTN).isShown());
        assertNull(dialog());
    }

    @Test
    public void adBlockerSheetWhenTheAdSdkNeverReportsItsStart() {
        // The finally block switches c back to false and clears b even when an assertion fails.
        n2_2 ads = n2_2.b();
        MainActivity.boosterHelper = null;
        ads.c = true;
        try {
            start();
            Dialog sheet = dialog();
            assertNotNull(dialogView("Ad blocker detected. Please turn it off to use the app."));
            // Back does not close the sheet; only its OK button does.
            sheet.onBackPressed();
            assertTrue(sheet.isShowing());
            tap(dialogView("OK"));
            assertFalse(sheet.isShowing());
        } finally {
            ads.c = false;
            ads.b.clear();
        }
    }

    @Test
    public void cacheBadgeReadsCleanedForTenMinutesAfterAClean() {
        // The stored timestamp is in seconds; 600 seconds ahead falls inside the ten-minute
        // cleaned window.
        long now = System.currentTimeMillis() / 1000;
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("future_UNIX_value", now + 600).putInt("future_cache_cleaned", 80).commit();
        MainActivity main = start();
        assertEquals("Cleaned", text(screen(main), R.id.cacheFound_TV));
        assertEquals(80, PreferenceManager.getDefaultSharedPreferences(app).getInt("future_cache_cleaned", -1));

        // With the timestamp set to now, the window has passed: the badge returns to Cache Found!
        // and the stored cleaned amount is reset to 0.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putLong("future_UNIX_value", now).commit();
        tap(main.findViewById(R.id.menu_booster));
        assertEquals("Cache Found!", text(screen(main), R.id.cacheFound_TV));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("future_cache_cleaned", -1));
    }

    @Test
    public void cardsOpenTheirScreens() {
        // Gives the battery card a level to show, 50 of 100.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 50)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
        // Storage permissions let the clean card open its screen instead of asking for them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start();
        tap(screen(main).findViewById(R.id.battery_CARD_BTN));
        assertNotNull(screen(main).findViewById(R.id.batteryHealth_TV));
        tap(screen(main).findViewById(R.id.battery_back_btn));
        tap(screen(main).findViewById(R.id.safety_CARD_BTN));
        assertNotNull(screen(main).findViewById(R.id.optimise_TV));
        // The optimize button on home leads to the same screen as the safety card.
        tap(main.findViewById(R.id.menu_booster));
        tap(screen(main).findViewById(R.id.optimize_BTN));
        assertNotNull(screen(main).findViewById(R.id.optimise_TV));
        tap(main.findViewById(R.id.menu_booster));
        tap(screen(main).findViewById(R.id.clean_CARD_BTN));
        assertNotNull(screen(main).findViewById(R.id.internalStorageInfo_TV));
    }

    @Test
    public void cleanCardAsksForPermissionAndShowsTheBoostedSheetAfterAClean() {
        MainActivity main = start();
        tap(screen(main).findViewById(R.id.clean_CARD_BTN));
        assertNotNull(screen(main).findViewById(R.id.cacheFound_TV));
        assertNull(dialog());
        // Without storage permissions, the clean card stays on home and requests them with request
        // code 1.
        assertEquals(1, shadowOf(main).getLastRequestedPermission().requestCode);

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A clean timestamp ten minutes ahead counts as recently boosted, so the card shows the
        // boosted sheet over home instead of opening the clean screen.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong("future_UNIX_value", System.currentTimeMillis() / 1000 + 600).commit();
        tap(main.findViewById(R.id.menu_booster));
        tap(screen(main).findViewById(R.id.clean_CARD_BTN));
        assertNotNull(screen(main).findViewById(R.id.cacheFound_TV));
        Dialog sheet = dialog();
        assertNotNull(dialogView("Your phone is already boosted."));
        tap(dialogView("Okay"));
        assertFalse(sheet.isShowing());
    }

    @Test
    public void fullBoostCountsToItsTargetThenTo100() {
        MainActivity main = start();
        // Frames follow the clock, so that each one can be seen.
        ShadowChoreographer.setPaused(true);
        // performClick runs the click directly, and one idle then processes what it posted.
        screen(main).findViewById(R.id.safety_CARD_BTN).performClick();
        shadowOf(getMainLooper()).idle();
        // Collects every text set on the residual line from this point on.
        List<String> residual = new ArrayList<>();
        ((TextView) screen(main).findViewById(R.id.cleanup_sub_TV)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {
                residual.add(s.toString());
            }
        });
        waitFor(() -> screen(main).findViewById(R.id.cleanup_IMG).isShown());
        View boost = screen(main);
        int target = Integer.parseInt(text(boost, R.id.optimise_TV));
        // The target is random within 20 to 55 and the residual figure within 10 to 52 KB, so only
        // ranges are checked.
        assertTrue(target >= 20 && target <= 55);
        assertTrue(text(boost, R.id.cleanup_sub_TV).matches("Cleared ([1-4][0-9]|5[0-2])KB of residual files"));
        assertEquals("Optimizing", text(boost, R.id.optimise_sub_TV));

        // Eight seconds covers the count up to the target and the step on to 100.
        idle(8);
        // Stage one ends once: one residual figure, one countdown.
        assertEquals(1, residual.size());
        assertEquals("100", text(boost, R.id.optimise_TV));
        assertEquals("Optimized", text(boost, R.id.optimise_sub_TV));
        assertTrue(text(boost, R.id.privacy_sub_TV).matches("[1-5] items optimized"));
        assertTrue(text(boost, R.id.security_sub_TV).matches("[1-5] items optimized"));
        assertTrue(boost.findViewById(R.id.security_IMG).isShown());

        tap(boost.findViewById(R.id.clean_back_BTN));
        assertNotNull(screen(main).findViewById(R.id.ramInfo_TV));
    }
}
