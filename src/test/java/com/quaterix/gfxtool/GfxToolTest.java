/*
 * Exercises the GFX tool tab: its network-loaded status, version and image slider, the eight
 * settings spinners and their persistence, game selection, the two folder grants, and the Apply
 * button. Apply writes the game's settings files and then turns into a game launcher. Tests reach
 * the tab through gfx() after start(), and they read shared static state in AppState, GameConfig
 * and SecondaryGfxFragment alongside the views. Apply is driven through apply(), which waits for
 * the button's text to change, and the written files are read back from the paths configFile()
 * builds.
 */
package com.quaterix.gfxtool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import adapters.SpinnerAdapters;
import app.booster.AppState;
import app.booster.SecondaryGfxFragment;
import config.GameConfig;
import host.Device;

public class GfxToolTest extends AppHarness {
    /**
     * The expected fifth line of UserCustom.ini when resolution position 3 is applied, compared as
     * a whole string.
     */
    private static final String RESOLUTION_3_LINE = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4449574E4C";
    /**
     * Parallel to ITEMS: the spinner at index i must offer the items at the same index.
     */
    private static final int[] SPINNERS = {R.id.resolution_spinner, R.id.fps_spinner, R.id.graphics_spinner,
            R.id.styles_spinner, R.id.sound_spinner, R.id.water_spinner, R.id.shadow_spinner, R.id.detail_spinner};
    private static final String[][] ITEMS = {SpinnerAdapters.resolutionItems, SpinnerAdapters.fpsItems,
            SpinnerAdapters.graphicsItems, SpinnerAdapters.stylesItems, SpinnerAdapters.soundItems,
            SpinnerAdapters.waterItems, SpinnerAdapters.shadowItems, SpinnerAdapters.detailItems};

    /** Starts the app, taps the bottom bar's GFX item and returns the GFX tool host's view. */
    private View gfx(MainActivity main) {
        // Expects an activity that start() has already made; it does not start one itself.
        tap(main.findViewById(R.id.menu_gfx));
        return screen(main);
    }

    private static File configFile(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + GAME
                + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/" + name);
    }

    private static void select(View root, int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        // Settles after the selection so the spinner's listener has run before the next step.
        settle();
    }

    /** Taps Apply and waits for the button to turn "Launch Game". */
    private static View apply(View root) {
        View button = root.findViewById(R.id.primary_apply_BTN);
        tap(button);
        waitFor(() -> text(root, R.id.primary_apply_BTN).equals("Launch Game"));
        // Returned so the test can tap it again once it reads Launch Game.
        return button;
    }

    private static String[] items(Spinner spinner) {
        String[] items = new String[spinner.getAdapter().getCount()];
        for (int i = 0; i < items.length; i++) items[i] = spinner.getAdapter().getItem(i).toString();
        return items;
    }

    private String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private void setOffline() {
        // The screen treats having no active network as being offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    @Test
    public void gfxItemShowsTheTabsStatusAndImageSlider() {
        MainActivity main = start();
        View root = gfx(main);
        // Both waits end once the slider images and the supported version have come from the
        // server.
        waitFor(() -> root.findViewById(R.id.shimmer_img_slider).getVisibility() == View.GONE);
        waitFor(() -> GameConfig.supportedVersion.equals("3.1.0"));

        List<String> shown = texts(root);
        assertTrue(shown.containsAll(Arrays.asList("GFX TOOL", "ADVANCED GFX", "Apply Normal Settings")));
        assertEquals(3, AppState.imageSlider.getAdapter().getItemCount());
        assertEquals(3, AppState.dotsIndicator.getChildCount());

        // A tap on the shown slide opens its link.
        View slide = AppState.imageSlider.getChildAt(AppState.imageSlider.getCurrentItem());
        tap(slide.findViewById(R.id.imageSlide));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://content.example/", opened.getDataString());
    }

    @Test
    public void sliderMovesOnEveryThreeSecondsAndWrapsAround() {
        gfx(start());
        waitFor(() -> AppState.imageSlider.getAdapter() != null);

        int first = AppState.imageSlider.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Each three seconds moves the slider one slide. With three slides, six more seconds is
        // two more steps, and (first + 3) % 3 wraps back to first.
        assertEquals((first + 1) % 3, AppState.imageSlider.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(first, AppState.imageSlider.getCurrentItem());
    }

    @Test
    public void offlineTheStatusShowsAnErrorAndNothingIsLoaded() {
        setOffline();
        MainActivity main = start();
        View root = gfx(main);

        assertEquals("Error: check your internet connection", text(root, R.id.status));
        // Offline, the shimmer placeholder stays, no slider adapter is set and the supported
        // version stays empty.
        assertEquals(View.VISIBLE, root.findViewById(R.id.shimmer_img_slider).getVisibility());
        assertNull(AppState.imageSlider.getAdapter());
        assertEquals("", GameConfig.supportedVersion);
    }

    @Test
    public void comingBackOfflineAfterTheSliderLoadedKeepsRunning() {
        MainActivity main = start();
        gfx(main);
        waitFor(() -> AppState.imageSlider.getAdapter() != null);
        tap(main.findViewById(R.id.menu_booster));
        setOffline();
        View root = gfx(main);
        // Six seconds of slider ticks run while offline, and the status still shows the error.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertEquals("Error: check your internet connection", text(root, R.id.status));
    }

    @Test
    public void openingTheAdvancedTabOfflineShowsAnError() {
        MainActivity main = start();
        View root = gfx(main);
        // Waits until online loading has finished before cutting the network, so the error comes
        // from the tab change.
        waitFor(() -> text(root, R.id.status).equals("Up to date"));

        setOffline();
        tap(find(root, "ADVANCED GFX"));
        assertEquals("Error: check your internet connection", text(root, R.id.status));
    }

    @Test
    public void spinnerChoicesSurviveARestart() {
        View root = gfx(start());
        // One position per spinner, in SPINNERS order.
        int[] chosen = {3, 2, 4, 1, 2, 1, 1, 2};
        for (int i = 0; i < SPINNERS.length; i++) {
            Spinner spinner = root.findViewById(SPINNERS[i]);
            assertEquals(Arrays.asList(ITEMS[i]), Arrays.asList(items(spinner)));
            select(root, SPINNERS[i], chosen[i]);
        }

        // A second start() reads the saved positions back.
        View again = gfx(start());
        for (int i = 0; i < SPINNERS.length; i++) {
            assertEquals(chosen[i], ((Spinner) again.findViewById(SPINNERS[i])).getSelectedItemPosition());
        }
    }

    @Test
    public void applyWithNoGameChosenOffersTheEditionsAndKeepsAnInstalledOne() {
        Device.installGame(app, GAME);
        MainActivity main = start();
        View root = gfx(main);
        waitFor(() -> GameConfig.supportedVersion.equals("3.1.0"));
        // With no game chosen yet, Apply opens the edition sheet, headed with the supported
        // version.
        tap(root.findViewById(R.id.primary_apply_BTN));

        assertNotNull(dialog());
        assertTrue(texts(dialog().getWindow().getDecorView()).containsAll(
                Arrays.asList("Now Supports 3.1.0", "BGMI", "Global", "Korea", "Taiwan", "Vietnam")));
        // Korea is not installed, so the choice is refused with a toast and the package stays
        // none.
        tap(dialogView("Korea"));
        assertEquals("Selected game version is not installed!", ShadowToast.getTextOfLatestToast());
        assertEquals("none", GameConfig.selectedPackage);

        tap(root.findViewById(R.id.primary_apply_BTN));
        // Global is the installed GAME, so it is kept and the sheet closes.
        tap(dialogView("Global"));
        assertNull(dialog());
        assertEquals(GAME, GameConfig.selectedPackage);

        // After a restart (the exit resets the choice) the saved game is loaded again: Apply goes
        // on to the folder grant instead of the sheet.
        GameConfig.selectedPackage = "none";
        MainActivity next = start();
        tap(gfx(next).findViewById(R.id.primary_apply_BTN));
        // 101 is the request code of the data folder grant.
        assertEquals(101, shadowOf(next).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void missingGrantsAreAskedForDataFirstThenObb() {
        chooseGame();
        MainActivity main = start();
        View root = gfx(main);
        tap(root.findViewById(R.id.primary_apply_BTN));

        IntentForResult data = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(101, data.requestCode);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, data.intent.getAction());
        // Delivers a result as if the picker returned the data tree; settle lets the activity
        // handle it.
        shadowOf(main).receiveResult(data.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE + "data")));
        settle();

        // The OBB request follows at once; the user backs out of it, and the next Apply asks again.
        IntentForResult obb = shadowOf(main).getNextStartedActivityForResult();
        // 102 is the OBB grant request, started straight after the data grant succeeds.
        assertEquals(102, obb.requestCode);
        shadowOf(main).receiveResult(obb.intent, Activity.RESULT_CANCELED, null);
        settle();
        tap(root.findViewById(R.id.primary_apply_BTN));
        obb = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(102, obb.requestCode);
        shadowOf(main).receiveResult(obb.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse(TREE + "obb")));
        settle();

        // Both granted trees are stored as strings in MySharedPref under Data and OBB.
        SharedPreferences grants = app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        assertEquals(TREE + "data", grants.getString("Data", ""));
        assertEquals(TREE + "obb", grants.getString("OBB", ""));
        apply(root);
        assertTrue(configFile("UserCustom.ini").exists());
    }

    @Test
    public void applyWritesTheSettingsFilesThenLaunchesTheGame() throws Exception {
        chooseGame();
        grantFolders();
        configFile("UserCustom.ini").getParentFile().mkdirs();
        // An existing file with an old UserCustom section and a BackUp section shows which parts
        // Apply replaces and which it keeps.
        Files.write(configFile("UserCustom.ini").toPath(),
                "[UserCustom DeviceProfile]\nold=1\n\n[BackUp DeviceProfile]\nkept=1\n".getBytes());
        MainActivity main = start();
        View root = gfx(main);
        select(root, R.id.resolution_spinner, 3);
        select(root, R.id.graphics_spinner, 3);
        select(root, R.id.sound_spinner, 2);
        select(root, R.id.water_spinner, 1);
        View button = apply(root);

        String custom = read(configFile("UserCustom.ini"));
        assertTrue(custom.startsWith("[UserCustom DeviceProfile]\nProfile=GFX Tool\nVersion=1\n"));
        assertEquals(RESOLUTION_3_LINE, custom.split("\n")[4]);
        assertTrue(custom.endsWith("\n\n[BackUp DeviceProfile]\nkept=1\n"));
        assertFalse(custom.contains("old=1"));
        // Sound position 2 and water position 1 appear as their values in UserSettings.ini.
        assertEquals("[SoundQuality]\n+CVars=SoundQualityType=2\n\n[ArtQuality]\n+CVars=WaterReflectionSetting=1",
                read(configFile("UserSettings.ini")));
        // Graphics position 3 copies the HD Active.sav asset byte for byte.
        try (InputStream asset = app.getAssets().open("files/Render Quality/HD/Active.sav")) {
            assertArrayEquals(asset.readAllBytes(), Files.readAllBytes(configFile("Active.sav").toPath()));
        }

        tap(button);
        Intent launched = shadowOf(main).getNextStartedActivity();
        assertEquals(GAME, launched.getComponent().getPackageName());

        // The game removed meanwhile: the tap starts nothing.
        shadowOf(app.getPackageManager()).deletePackage(GAME);
        tap(button);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void defaultGraphicsAndNoBackupOnDiskWriteNoActiveSavNorBackupSection() throws Exception {
        chooseGame();
        grantFolders();
        View root = gfx(start());
        // With no spinner changed and no UserCustom.ini on disk, Apply writes UserCustom.ini
        // without a BackUp section and writes no Active.sav, but still writes UserSettings.ini.
        apply(root);

        String custom = read(configFile("UserCustom.ini"));
        assertTrue(custom.startsWith("[UserCustom DeviceProfile]"));
        assertFalse(custom.contains("[BackUp DeviceProfile]"));
        assertTrue(configFile("UserSettings.ini").exists());
        assertFalse(configFile("Active.sav").exists());
    }

    @Test
    public void applyMakesTheGamesMissingSettingsFolder() {
        chooseGame();
        grantFolders();
        // configFile("") is the settings folder itself. File.delete on a folder only succeeds when
        // it is empty, so the assertion needs both it and its parent to exist and be empty, and
        // Apply must then create both levels again.
        File config = configFile("");
        assertTrue(config.delete() && config.getParentFile().delete());
        View root = gfx(start());
        select(root, R.id.graphics_spinner, 3);
        apply(root);

        // Choosing graphics position 3 is what puts Active.sav among the written files.
        for (String name : new String[] {"UserCustom.ini", "UserSettings.ini", "Active.sav"}) {
            assertTrue(name, configFile(name).isFile());
        }
    }

    @Test
    public void whileTheAdvancedTabWaitsForAClearOnlyTheWarningShows() {
        chooseGame();
        grantFolders();
        MainActivity main = start();
        View root = gfx(main);
        // The state the advanced tab's button holds while its clear is pending.
        SecondaryGfxFragment.applyButton.setText("Click here to clear data");
        // While that text is set, Apply only shows the warning: its own button keeps its label and
        // no settings file is written.
        tap(root.findViewById(R.id.primary_apply_BTN));

        assertTrue(texts(main.getWindow().getDecorView()).contains("Apply Advanced Settings First, Properly!"));
        assertEquals("Apply Normal Settings", text(root, R.id.primary_apply_BTN));
        assertFalse(configFile("UserCustom.ini").exists());
    }
}
