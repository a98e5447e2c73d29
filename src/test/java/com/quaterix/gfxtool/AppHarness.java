package com.quaterix.gfxtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import app.config.AppConstants;
import config.GameConfig;
import host.ContentServer;
import host.Device;
import host.DownloadManagerShadow;

/**
 * Starts the app as the launcher does, with the host's part done: the content server, the device's
 * storage provider and volume. The app keeps its state in static fields, which live on between
 * tests, so each test starts from the values a fresh process has.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadManagerShadow.class)
public abstract class AppHarness {
    public static final String GAME = "com.tencent.ig";
    /** The granted trees are TREE + "data" and TREE + "obb". */
    protected static final String TREE = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2F";
    protected static ContentServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ContentServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUpDevice() throws Exception {
        server.reset();
        GameConfig.selectedPackage = "none";
        GameConfig.supportedVersion = "";
        AppConstants.boosterVisible = false;
        app = RuntimeEnvironment.getApplication();
        Device.setUp(app);
    }

    /** The folder grants as MainActivity stores them once the user has picked both trees. */
    protected void grantFolders() {
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit()
                .putString("Data", TREE + "data").putString("OBB", TREE + "obb").commit();
    }

    /** The game installed and chosen, as GamePrefs saves it. */
    protected void chooseGame() {
        Device.installGame(app, GAME);
        app.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit().putString("Game", GAME).commit();
    }

    /** Splash, its 2 s, then MainActivity with the booster home, as a user starts the app. */
    protected MainActivity start() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        return main;
    }

    /**
     * Lets background work and what it posts to the main thread finish: a second of the app's clock,
     * then as long as the app's background tasks still run (at most 10 s more).
     */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            pause(20);
        }
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 500 && (tasks.getActiveCount() > 0 || !tasks.getQueue().isEmpty()); i++) {
            pause(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds, for at most 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            pause(20);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view and lets what it starts finish. */
    protected static void tap(View view) {
        view.performClick();
        settle();
    }

    /** The screen R.id.container shows. */
    protected static View screen(MainActivity main) {
        return ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the shown views below root, in order. */
    protected static List<String> texts(View root) {
        List<String> found = new ArrayList<>();
        collect(root, found);
        return found;
    }

    private static void collect(View view, List<String> found) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** The dialog or sheet shown last, or null. */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The shown view of the latest dialog with that text. */
    protected static View dialogView(String text) {
        return find(dialog().getWindow().getDecorView(), text);
    }

    /** The shown view below root whose text is that text, or null. */
    protected static View find(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
