package com.quaterix.gfxtool;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import host.Device;

/**
 * Starts the app as a user does, with the host's part done by AppHarness (content server, storage
 * provider) and an installed game. Not a test: run it with the README's start command, e.g.
 * `-Dscreen=gfx`. It taps the named bottom-bar item (booster, gfx or settings), or the booster
 * home's card (battery, clean, boost), prints the texts the screen shows and writes
 * target/screen-NAME.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch extends AppHarness {

    public static void main(String[] args) {
        System.setProperty("screen", args.length > 0 && !args[0].isEmpty() ? args[0] : "booster");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.getFailureCount());
    }

    @Test
    public void launch() throws Exception {
        Device.installGame(app, GAME);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A device always has its battery state.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_VOLTAGE, 4100)
                .putExtra(BatteryManager.EXTRA_TEMPERATURE, 312).putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD));
        // And its memory: 6 GB of RAM with 2.4 GB free, 128 GB of internal storage with 45 GB used.
        BoosterTest.memory(app, 6_000_000_000L, 2_400_000_000L);
        CleanTest.storage(128, 45);
        MainActivity main = start();
        String screen = System.getProperty("screen");
        int item = screen.equals("gfx") ? R.id.menu_gfx : screen.equals("settings") ? R.id.menu_settings : R.id.menu_booster;
        tap(main.findViewById(item));
        int card = screen.equals("battery") ? R.id.battery_CARD_BTN : screen.equals("clean") ? R.id.clean_CARD_BTN
                : screen.equals("boost") ? R.id.safety_CARD_BTN : 0;
        if (card != 0) {
            tap(screen(main).findViewById(card));
        }
        View root = main.getWindow().getDecorView();
        System.out.println("Screen: " + screen);
        texts(root).forEach(text -> System.out.println("  " + text));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen-" + screen + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
