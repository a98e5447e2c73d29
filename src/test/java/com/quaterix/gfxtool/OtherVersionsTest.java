/*
 * Checks that the app.gfx.ui screen classes still work when hosted in MainActivity. Each test
 * places one in the container with show, taps its buttons, and then checks either the activity
 * that was started or the screen that follows. show replaces the container's content through a
 * BackStackRecord on the activity's fragment manager, then settles before returning.
 */
package com.quaterix.gfxtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.BackStackRecord;

import org.junit.Test;

import app.booster.BoosterFragment;
import app.gfx.ui.FullBoostFragment;
import app.gfx.ui.SettingsFragment;

/**
 * The other versions of the screens (app.gfx.ui) run through the live program's helpers.
 */
public class OtherVersionsTest extends AppHarness {

    /** Puts a screen into R.id.container with the code's own transaction, as its listeners do. */
    private static void show(MainActivity main, Fragment fragment) {
        BackStackRecord transaction = new BackStackRecord(main.getSupportFragmentManager());
        transaction.replace(R.id.container, fragment);
        // commit only schedules the transaction, so settle follows before any caller looks up
        // views on the new screen.
        transaction.commit();
        settle();
    }

    @Test
    public void settingsScreenOpensItsLinksThroughTheLiveListeners() {
        MainActivity main = start();
        show(main, new SettingsFragment());
        assertEquals("Version 2.0", text(screen(main), R.id.version_TV));
        tap(screen(main).findViewById(R.id.rate_BTN));
        // The rate button must start a VIEW intent whose data is the store page for this app's
        // package id.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quaterix.gfxtool", intent.getDataString());
    }

    @Test
    public void boosterHomeOpensTheLiveFullBoostAndBackLeadsToTheLiveHome() {
        MainActivity main = start();
        show(main, Other.boosterHome());
        assertEquals("Cache Found!", text(screen(main), R.id.cacheFound_TV));
        tap(screen(main).findViewById(R.id.optimize_BTN));
        // Tapping optimize reveals the optimising text on the same screen.
        assertTrue(screen(main).findViewById(R.id.optimise_TV).isShown());
        show(main, new FullBoostFragment());
        tap(screen(main).findViewById(R.id.clean_back_BTN));
        // Back from the full boost must land on the live booster home, identified by its static
        // layout field being the view found.
        assertEquals(BoosterFragment.boosterItemsLayout, screen(main).findViewById(R.id.booster_items_CL));
    }
}

/** The other version's booster home (outside AppHarness, whose field `app` hides the package). */
final class Other {
    static Fragment boosterHome() {
        return new app.gfx.ui.BoosterFragment();
    }
}
