/*
 * Drives MainActivity through the inherited harness and checks the shown screen, the selected bar
 * item, stored preferences and whether the activity finishes. Each test starts the activity, taps
 * bar items or dialog buttons, and feeds permission and folder-picker results back as the system
 * would. The storage tests share one path. Tapping the Clean card without permission asks for
 * storage under request code 1. A granted result then opens the folder picker for the data folder
 * (101), then for the obb folder (102). Hence allowStorageFromTheCleanCard must run before the
 * first pick.
 */
package com.quaterix.gfxtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import config.GameConfig;

public class MainActivityTest extends AppHarness {
    /**
     * Denied before the Clean card is tapped so the app has to ask; allowStorageFromTheCleanCard
     * also hands it back as the requested list, with one result per entry.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Assigned by each test from start() and read by the private helpers, which therefore need it
     * set first.
     */
    private MainActivity main;

    @Test
    public void bottomBarShowsEachTopLevelScreen() {
        main = start();

        tap(main.findViewById(R.id.menu_settings));
        assertNotNull(screen(main).findViewById(R.id.version_TV));
        assertTrue(main.findViewById(R.id.menu_settings).isSelected());

        tap(main.findViewById(R.id.menu_gfx));
        assertNotNull(screen(main).findViewById(R.id.gfx_viewpager));
        // Selection moves with the tap: the previously chosen item must lose its selected state.
        assertFalse(main.findViewById(R.id.menu_settings).isSelected());

        tap(main.findViewById(R.id.menu_booster));
        assertNotNull(screen(main).findViewById(R.id.booster_items_CL));
    }

    @Test
    public void backThenExitFinishesAndForgetsTheGame() {
        main = start();
        // A selected game is set so that the Exit path's reset to "none" can be seen.
        GameConfig.selectedPackage = GAME;

        // Back does not finish at once; it opens a dialog, and only that dialog's Exit button
        // finishes the activity.
        main.onBackPressed();
        tap(dialogView("Exit"));

        assertNull(dialog());
        assertTrue(main.isFinishing());
        assertEquals("none", GameConfig.selectedPackage);
    }

    @Test
    public void backThenCancelOnlyDismisses() {
        main = start();

        main.onBackPressed();
        tap(dialogView("Cancel"));

        assertNull(dialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void startUpCreatesTheAdHelperAndStartsNoUpdateFlow() {
        // Cleared first so the non-null check proves start-up created the helper rather than
        // finding an earlier value of the static field.
        MainActivity.boosterHelper = null;
        main = start();

        assertNotNull(MainActivity.boosterHelper);
        // Nothing may be started during start-up, which is how the test sees that no update flow
        // began.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void refusedStoragePermissionShowsTheBannerAndGoesBackToBooster() {
        main = start();
        // Denied only after start, so only the Clean card's request meets the refusal.
        shadowOf(app).denyPermissions(STORAGE);
        tap(screen(main).findViewById(R.id.clean_CARD_BTN));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, asked.requestCode);
        // Moving to Settings before the result arrives shows that the refusal returns to the
        // booster home whatever screen is showing.
        tap(main.findViewById(R.id.menu_settings));

        // -1 is PERMISSION_DENIED, one per requested permission, delivered under the same request
        // code 1.
        main.onRequestPermissionsResult(1, asked.requestedPermissions, new int[] {-1, -1});
        settle();

        View decor = main.getWindow().getDecorView();
        assertNotNull(find(decor, "Allow Permission"));
        assertNotNull(find(decor, "Go to settings and enable permissions."));
        assertNotNull(screen(main).findViewById(R.id.booster_items_CL));
        assertTrue(main.findViewById(R.id.menu_booster).isSelected());
    }

    @Test
    public void grantedPermissionAsksForTheDataThenTheObbFolderAndStoresBoth() {
        main = start();
        allowStorageFromTheCleanCard();
        // The order is fixed: the data folder is asked for with 101, then the obb folder with 102.
        pick(101, "data");
        pick(102, "obb");

        SharedPreferences prefs = app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        assertEquals(TREE + "data", prefs.getString("Data", ""));
        assertEquals(TREE + "obb", prefs.getString("OBB", ""));
        // One persisted URI grant per folder picked, so two.
        assertEquals(2, app.getContentResolver().getPersistedUriPermissions().size());
        assertNull(dialog());
    }

    @Test
    public void anotherFolderShowsTheGrantSheetWhoseOkAsksForThatFolderAgain() {
        main = start();
        allowStorageFromTheCleanCard();
        // Answering the data request (101) with the obb folder opens the grant sheet, whose Allow
        // restarts the picker with the same code 101.
        pick(101, "obb");
        tap(dialogView("Allow"));
        pick(101, "data");
        // Now the obb request (102) gets the data folder, so the sheet returns and its Allow must
        // restart the picker with 102, as checked below.
        pick(102, "data");
        tap(dialogView("Allow"));

        assertEquals(102, shadowOf(main).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void cancelledPickerFromTheGfxToolShowsTheSheetWhoseCancelGoesBackToBooster() {
        // A game is stored under "Game" before start so the apply button goes on to the folder
        // picker.
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("Game", GAME).commit();
        main = start();
        tap(main.findViewById(R.id.menu_gfx));
        tap(screen(main).findViewById(R.id.primary_apply_BTN));

        // peek leaves the request recorded, so receiveResult can match the intent to it.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        // A cancelled picker with no data opens the grant sheet; its Cancel is what leads back to
        // the booster home.
        shadowOf(main).receiveResult(picker, Activity.RESULT_CANCELED, null);
        settle();
        tap(dialogView("Cancel"));

        assertNull(dialog());
        assertNotNull(screen(main).findViewById(R.id.booster_items_CL));
        assertTrue(main.findViewById(R.id.menu_booster).isSelected());
    }

    /** Taps the Clean card without storage permission and grants what it asks for. */
    private void allowStorageFromTheCleanCard() {
        shadowOf(app).denyPermissions(STORAGE);
        tap(screen(main).findViewById(R.id.clean_CARD_BTN));
        // Granting in the shadow as well as in the result keeps later permission checks consistent
        // with the callback; 0 is PERMISSION_GRANTED for each entry.
        shadowOf(app).grantPermissions(STORAGE);
        main.onRequestPermissionsResult(1, STORAGE, new int[] {0, 0});
    }

    /** Checks the folder picker asked for with that request code and answers it with that folder. */
    private void pick(int requestCode, String folder) {
        // get removes the recorded request, so successive picks see the requests in the order they
        // were started.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, asked.requestCode);
        Uri initial = asked.intent.getParcelableExtra("android.provider.extra.INITIAL_URI");
        // The picker must open at the matching folder, URI-encoded (%3A is ':' and %2F is '/'):
        // 101 at Android/data, 102 at Android/obb.
        assertTrue(initial.toString().endsWith(requestCode == 101 ? "%3AAndroid%2Fdata" : "%3AAndroid%2Fobb"));
        // The reply is TREE with the folder name appended, which is the value the preferences test
        // expects stored.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE + folder)));
        settle();
    }
}
