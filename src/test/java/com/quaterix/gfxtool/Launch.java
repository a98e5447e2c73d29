package com.quaterix.gfxtool;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import host.ContentServer;
import host.Device;
import host.DownloadManagerShadow;

/**
 * Starts the app as a user does, with the host's part done here: the content server, the device's
 * storage provider and an installed game. Not a test: run it with the README's start command, e.g.
 * `-Dscreen=gfx`. It taps the named bottom-bar item (booster, gfx or settings), prints the texts the
 * screen shows and writes target/screen-NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadManagerShadow.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    public static void main(String[] args) {
        System.setProperty("screen", args.length > 0 && !args[0].isEmpty() ? args[0] : "booster");
        org.junit.runner.Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.getFailureCount());
    }

    @Test
    public void launch() throws Exception {
        ContentServer server = ContentServer.start();
        Device.setUp(RuntimeEnvironment.getApplication());
        Device.installGame(RuntimeEnvironment.getApplication(), "com.tencent.ig");
        Activity splash = Robolectric.buildActivity(Splash.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        String screen = System.getProperty("screen");
        int item = screen.equals("gfx") ? R.id.menu_gfx : screen.equals("settings") ? R.id.menu_settings : R.id.menu_booster;
        settle();
        main.findViewById(item).performClick();
        settle();
        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + screen);
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        server.stop();
    }

    /** Lets the app's background work and its posts to the main thread finish. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
