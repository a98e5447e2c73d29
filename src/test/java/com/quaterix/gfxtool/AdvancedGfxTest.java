/*
 * Drives the ADVANCED GFX tab end to end under Robolectric: each test starts the app through
 * AppHarness, opens the tab, then taps rows and the apply button and checks row texts, files in
 * shared storage and started activities. The feed and file pages come from the harness's content
 * server, which a test can change with server.put before the tab loads them, or put out of reach
 * for one step. Downloads are faked by writing straight into this app's files/system folder, and
 * the game's folder under SAVED holds the files an apply replaces. Static fields of
 * SecondaryGfxFragment and FileListAdapter are read directly, so the checks see the app's shared
 * state.
 */
package com.quaterix.gfxtool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import app.booster.SecondaryGfxFragment;
import app.gfx.FileListAdapter;
import com.quaterix.gfxtool.Services.DownloadingServices;
import host.Device;

/** The "ADVANCED GFX" tab: the server's file feed, download, select, apply and restore. */
public class AdvancedGfxTest extends AppHarness {
    private static final String FEED = "content.example/2022/06/file-feeds.html";
    /**
     * Prefix of each row's own page; a download reads the link in that page's downloadButton
     * element, as the end of aDownloadEndsReadyToApply shows.
     */
    private static final String PAGES = "content.example/files/";
    /**
     * The game's folder in shared storage; the tests expect .ini files in Config/Android and .pak
     * files in Paks below it.
     */
    private static final String SAVED = "Android/data/" + GAME + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/";
    /**
     * Set by openTab; every screen and banner lookup goes through this activity.
     */
    private MainActivity main;

    @Test
    public void theFeedListsTheServersFiles() {
        openTab();

        // No dialog here means the feed loaded without asking for an app update, unlike
        // anEmptyFeedAsksForAnAppUpdate.
        assertNull(dialog());
        assertEquals("Up to date", text(screen(main), R.id.status));
        // texts collects shown texts in layout order, so this list also pins the order of the
        // row's views.
        assertEquals(List.of("UserCustom.ini", "Smooth graphics at 60 FPS for mid-range phones", "3.1.0", "86 B", "4.6",
                ".INI", "Download", "RESTORE FILE"), texts(row(0)));
        assertEquals("game_patch_0.pak", text(row(2), R.id.title_tv));
        assertEquals(4, rows().getChildCount());
        assertTrue(SecondaryGfxFragment.applyButton.isShown());
    }

    @Test
    public void offlineTheFeedFailsAndARowTapAsksForInternet() {
        openTab();
        // Dropping the network after the feed loaded keeps the rows, but a Download tap then only
        // shows the internet banner.
        offline();
        tap(find(row(0), "Download"));
        assertTrue(banners().contains("Connect to Internet for Better Experience!"));

        // Leaving the tab and coming back loads the feed again, which now fails with the error
        // status, no rows and no dialog.
        tap(main.findViewById(R.id.menu_booster));
        tap(main.findViewById(R.id.menu_gfx));
        assertEquals("Error: check your internet connection", text(screen(main), R.id.status));
        assertEquals(0, rows().getChildCount());
        assertNull(dialog());
    }

    @Test
    public void anEmptyFeedAsksForAnAppUpdate() {
        // A feed element with the expected id but nothing inside counts as empty and brings up the
        // update dialog instead of rows.
        server.put(FEED, "<div id=\"file_feed_v2.1\"></div>".getBytes(StandardCharsets.UTF_8));
        openTab();

        assertNotNull(dialogView("New Update Available!"));
        assertEquals(0, rows().getChildCount());
    }

    @Test
    public void pullingTheListReloadsTheFeedAndStopsTheSpinner() {
        openTab();
        // The new feed holds a single free file, so after the reload the list shrinks to one row.
        server.put(FEED, ("<div id=\"file_feed_v2.1\">{\"file_list\": {\"0\": {\"title\": \"New.ini\", \"des\": \"d\","
                + " \"extension\": \"ini\", \"link\": \"l\", \"size\": \"1 B\", \"file_name\": \"New.ini\","
                + " \"game_version\": \"3.2.0\", \"rating\": \"5\", \"type\": \"free\"}}}</div>").getBytes(StandardCharsets.UTF_8));
        pull(SecondaryGfxFragment.refreshLayout);
        // The spinner is still on right after the pull, since the reload runs in the background;
        // waitFor then lets it finish.
        assertTrue(SecondaryGfxFragment.refreshLayout.mRefreshing);

        waitFor(() -> !SecondaryGfxFragment.refreshLayout.mRefreshing);
        assertEquals(1, rows().getChildCount());
        assertEquals("New.ini", text(row(0), R.id.title_tv));

        // With the server out of reach the pull ends in the connection error, the list kept.
        unreachable(() -> {
            pull(SecondaryGfxFragment.refreshLayout);
            waitFor(() -> !SecondaryGfxFragment.refreshLayout.mRefreshing);
        });
        assertEquals("Error: check your internet connection", text(screen(main), R.id.status));
        assertEquals(1, rows().getChildCount());
    }

    @Test
    public void aRowShowsItsStateAndAPremiumFileOpensTheStore() throws Exception {
        // Only UserCustom.ini is on disk, so row 0 reads Ready to Apply! while row 1 still offers
        // Download.
        downloaded("UserCustom.ini");
        openTab();

        assertEquals("Ready to Apply!", text(row(0), R.id.download_BTN));
        assertEquals("Download", text(row(1), R.id.download_BTN));
        // Row 3 is the premium entry; tapping it opens a Play Store details page rather than
        // downloading.
        tap(find(row(3), "Premium File"));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
    }

    @Test
    public void aDownloadEndsReadyToApply() throws Exception {
        grantFolders();
        openTab();
        tap(find(row(0), "Download"));
        waitFor(() -> text(row(0), R.id.download_BTN).equals("Ready to Apply!"));

        // Downloads land in this app's external files/system folder, the same place downloaded()
        // fakes them.
        File system = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/files/system");
        assertArrayEquals(new String[] {"UserCustom.ini"}, system.list());
        // The saved bytes must equal the resource the content server serves for that path.
        try (InputStream served = getClass().getResourceAsStream("/content/content.example/files/UserCustom.ini")) {
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(new File(system, "UserCustom.ini").toPath()));
        }
        // The progress dialog was shown and had been dismissed by the end of the download.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && !d.isShowing()));
        // Exactly one banner, so a finished download reports once.
        assertEquals(1, Collections.frequency(banners(), "File is Downloaded"));
        assertEquals(DownloadingServices.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // No page, a download button without a link, a link that fails: the dialog closes each time.
        unreachable(() -> tap(find(row(1), "Download")));
        assertNull(dialog());
        // A downloadButton with an anchor but no href, so there is no link to follow.
        server.put(PAGES + "lite-textures.html", "<div id=\"downloadButton\"><a>Download</a></div>".getBytes(StandardCharsets.UTF_8));
        tap(find(row(2), "Download"));
        assertNull(dialog());
        // A link to a file the server does not hold; the pull reloads the feed before row 1's
        // download is tried against this page.
        server.put(PAGES + "hdr-balanced.html", "<div id=\"downloadButton\"><a href=\"https://content.example/files/gone.ini\">Download</a></div>"
                .getBytes(StandardCharsets.UTF_8));
        pull(SecondaryGfxFragment.refreshLayout);
        waitFor(() -> !SecondaryGfxFragment.refreshLayout.mRefreshing);
        tap(find(row(1), "Download"));
        assertNull(dialog());
    }

    @Test
    public void selectingAndUnselectingLeavesNothingToApply() throws Exception {
        // Selecting then unselecting the same row toggles its label back and leaves nothing
        // selected, so apply only shows a banner and writes nothing.
        chooseGame();
        grantFolders();
        downloaded("UserCustom.ini");
        openTab();
        tap(find(row(0), "Ready to Apply!"));
        assertEquals("File Selected", text(row(0), R.id.download_BTN));
        tap(find(row(0), "File Selected"));
        assertEquals("Ready to Apply!", text(row(0), R.id.download_BTN));

        tap(SecondaryGfxFragment.applyButton);
        assertTrue(banners().contains("No Files has Selected to Apply"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), SAVED + "Config/Android/UserCustom.ini").exists());
    }

    @Test
    public void applyCopiesTheSelectedFilesIntoTheGameThenLaunchesIt() throws Exception {
        chooseGame();
        grantFolders();
        byte[] custom = downloaded("UserCustom.ini");
        byte[] enjoy = downloaded("EnjoyCJZC.ini");
        // Each fake download holds its own name in brackets and inGame puts "old" in place first,
        // so a byte comparison proves the right file overwrote the game's.
        inGame("Config/Android/UserCustom.ini");
        openTab();
        tap(find(row(0), "Ready to Apply!"));
        tap(find(row(1), "Ready to Apply!"));
        tap(SecondaryGfxFragment.applyButton);

        assertEquals("Applied", text(row(0), R.id.download_BTN));
        assertEquals("Applied", text(row(1), R.id.download_BTN));
        assertArrayEquals(custom, game("Config/Android/UserCustom.ini"));
        assertArrayEquals(enjoy, game("Config/Android/EnjoyCJZC.ini"));
        // A finished apply empties the selection and turns the button into a launcher for the
        // chosen game.
        assertTrue(FileListAdapter.selectedFiles.isEmpty());
        assertEquals("Launch Game", SecondaryGfxFragment.applyButton.getText().toString());
        tap(SecondaryGfxFragment.applyButton);
        assertEquals(GAME, shadowOf(main).getNextStartedActivity().getPackage());

        // With the game uninstalled, the launch button starts nothing.
        shadowOf(app.getPackageManager()).deletePackage(GAME);
        tap(SecondaryGfxFragment.applyButton);
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aPakFileGoesIntoPaksAndPufferTemp() throws Exception {
        chooseGame();
        grantFolders();
        byte[] pak = downloaded("game_patch_0.pak");
        inGame("Paks/game_patch_0.pak");
        // Both destinations hold an old copy, so the apply must overwrite the pak in Paks and in
        // Paks/puffer_temp.
        inGame("Paks/puffer_temp/game_patch_0.pak");
        openTab();
        tap(find(row(2), "Ready to Apply!"));
        tap(SecondaryGfxFragment.applyButton);

        assertArrayEquals(pak, game("Paks/game_patch_0.pak"));
        assertArrayEquals(pak, game("Paks/puffer_temp/game_patch_0.pak"));
        assertEquals("Applied", text(row(2), R.id.download_BTN));
    }

    @Test
    public void aPakFileWithNoPufferTempStillEndsTheApply() throws Exception {
        chooseGame();
        grantFolders();
        byte[] pak = downloaded("game_patch_0.pak");
        // The delete succeeding shows the folder existed and was empty; without it the main copy
        // is still made and the button still moves to Launch Game.
        assertTrue(new File(Environment.getExternalStorageDirectory(), SAVED + "Paks/puffer_temp").delete());
        openTab();
        tap(find(row(2), "Ready to Apply!"));
        tap(SecondaryGfxFragment.applyButton);

        assertArrayEquals(pak, game("Paks/game_patch_0.pak"));
        assertEquals("Launch Game", SecondaryGfxFragment.applyButton.getText().toString());
    }

    @Test
    public void applyWithoutAGameOrAGrantAsksForThem() {
        // Installed but neither chosen nor granted: the first apply opens a chooser where Global
        // picks the game, the second asks for a folder through the document tree picker.
        Device.installGame(app, GAME);
        openTab();
        tap(SecondaryGfxFragment.applyButton);
        tap(dialogView("Global"));

        tap(SecondaryGfxFragment.applyButton);
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void restoreAsksForAGameThenCopiesTheDownloadedFileIntoIt() throws Exception {
        // Restore also needs a chosen game, so the first tap opens the chooser and the second
        // copies the downloaded file into the game.
        Device.installGame(app, GAME);
        grantFolders();
        byte[] custom = downloaded("UserCustom.ini");
        openTab();
        tap(find(row(0), "RESTORE FILE"));
        tap(dialogView("Global"));
        tap(find(row(0), "RESTORE FILE"));

        assertEquals("FILE RESTORED!", text(row(0), R.id.restore_BTN));
        assertArrayEquals(custom, game("Config/Android/UserCustom.ini"));
        // A second restore on the same row is refused with a banner, and a row whose file is
        // absent reports that instead.
        tap(find(row(0), "FILE RESTORED!"));
        assertTrue(banners().contains("File has already restored!"));
        tap(find(row(1), "RESTORE FILE"));
        assertTrue(banners().contains("File has not downloaded!"));
    }

    /** Bottom bar's GFX item, then the tab "ADVANCED GFX". */
    private void openTab() {
        // A fresh app start on each call, so the tab loads the feed again.
        main = start();
        tap(main.findViewById(R.id.menu_gfx));
        tap(find(screen(main), "ADVANCED GFX"));
    }

    private ViewGroup rows() {
        // The rows are the children of fileFeedList's first child, so row(i) counts laid-out rows
        // from the top.
        return (ViewGroup) SecondaryGfxFragment.fileFeedList.getChildAt(0);
    }

    private View row(int position) {
        return rows().getChildAt(position);
    }

    /** The texts on the window, where the banners lie over the screen. */
    private List<String> banners() {
        return texts(main.getWindow().getDecorView());
    }

    /** A file in this app's files/system, where downloads go. */
    private byte[] downloaded(String name) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Android/data/" + app.getPackageName() + "/files/system/" + name);
        // mkdirs makes files/system on first use; the body is the name in brackets, so every fake
        // file differs from the others.
        file.getParentFile().mkdirs();
        byte[] body = ("[" + name + "]").getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), body);
        return body;
    }

    /** The game's own file at that path, there before an apply. */
    private static void inGame(String path) throws Exception {
        // Gives the game's file content no download has, so a later equal-bytes check proves an
        // overwrite.
        Files.write(new File(Environment.getExternalStorageDirectory(), SAVED + path).toPath(), "old".getBytes());
    }

    private static byte[] game(String path) throws Exception {
        return Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), SAVED + path).toPath());
    }

    private void offline() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes NetworkStatus.isConnected return false, which the app takes as
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the step with the content server out of reach: nothing listens on port 1. */
    private static void unreachable(Runnable step) {
        String served = System.getProperty("gfxtool.server");
        // ContentUrl.resolve reads this property on every call, so content URLs point at the
        // closed port until finally puts the old value back.
        System.setProperty("gfxtool.server", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            // System.setProperty throws NullPointerException on a null value, so the property must
            // be set before the step.
            System.setProperty("gfxtool.server", served);
        }
    }

    /** A finger pulling the list down from its top. */
    private static void pull(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events share the down time now; the move is stamped 100 ms later and 190 px lower,
        // which the pull tests show starts a refresh, and no up event follows.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10, 200, 0));
    }
}
