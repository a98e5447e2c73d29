/*
 * Tests the storage cleaner screen against a fake device. The fakes are a content provider that
 * answers media-store size queries from the static media map, ShadowStatFs for the data partition,
 * real files under the external storage directory for downloads and APKs, and packages installed
 * through the shadow package manager. @Before clears the map, registers the provider, grants
 * storage permissions and sets RAM, so each test starts alike. A test then fills in sizes, starts
 * the app and opens the clean card, and checks the sizes as the screen formats them, in decimal
 * units.
 */
package com.quaterix.gfxtool;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

public class CleanTest extends AppHarness {
    /**
     * Sizes per media type, keyed by the type segment of the queried URI. The map is static so the
     * provider instance that Robolectric creates can read it.
     */
    private static final Map<String, long[]> media = new HashMap<>();

    /** The device's media store: the _size column of content://media/external/TYPE/media. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{"_size"});
            for (long size : media.getOrDefault(uri.getPathSegments().get(1), new long[0])) cursor.addRow(new Object[]{size});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUpStorage() {
        media.clear();
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BoosterTest.memory(app, 4_000_000_000L, 1_000_000_000L);
    }

    /**
     * Decimal gigabytes are turned into blocks of ShadowStatFs.BLOCK_SIZE. Free blocks are 0 and
     * available blocks are the unused part, so used space is total minus available.
     */
    static void storage(double totalGb, double usedGb) {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (totalGb * 1e9 / ShadowStatFs.BLOCK_SIZE), 0,
                (int) ((totalGb - usedGb) * 1e9 / ShadowStatFs.BLOCK_SIZE));
    }

    /**
     * Creates the file and any missing folders, and sets its length without writing data, so large
     * sizes need no bytes written.
     */
    private static File file(String path, long bytes) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(bytes);
        }
        return file;
    }

    /** An installed package whose APK has that size. */
    private void install(String name, int flags, long apkBytes) throws IOException {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.flags = flags;
        // The APK lives under apps/, outside Download, so it is not counted as a download.
        info.applicationInfo.publicSourceDir = file("apps/" + name + ".apk", apkBytes).getPath();
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private View openClean(MainActivity main) {
        tap(screen(main).findViewById(R.id.clean_CARD_BTN));
        return screen(main);
    }

    @Test
    public void cleanScreenShowsStorageMediaAppsAndDownloads() throws IOException {
        // 30 of 119.2 GB is 25.2 percent, shown as 25, while the total is shown as the 128 GB
        // capacity.
        storage(119.2, 30);
        // Video sizes add to 2,500,000 bytes, shown as 2.5 MB; 999,000 stays 999 KB; audio adds to
        // 1.5 GB.
        media.put("video", new long[]{2_000_000, 500_000});
        media.put("images", new long[]{999_000});
        media.put("audio", new long[]{1_000_000_000, 500_000_000});
        // The two downloads, one in a subfolder, sum to exactly 30,000,000,000 bytes, so nested
        // files count. 30 of 119.2 GB gives the 25 on the downloads bar.
        file("Download/a.zip", 29_999_999_700L);
        file("Download/old/b.pdf", 300);
        // Only the non-system package counts: apps reads 1.5 GB, and the 900 MB system APK is left
        // out.
        install("com.example.app", 0, 1_500_000_000);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM, 900_000_000);
        MainActivity main = start();
        View clean = openClean(main);

        assertEquals("30 GB of 128 GB", text(clean, R.id.internalStorageInfo_TV));
        assertEquals(25, ((ProgressBar) clean.findViewById(R.id.internalStorage_PB)).getProgress());
        assertEquals("2.5 MB", text(clean, R.id.videos_TV));
        assertEquals("999 KB", text(clean, R.id.photos_TV));
        assertEquals("1.5 GB", text(clean, R.id.audios_TV));
        assertEquals("1.5 GB", text(clean, R.id.apps_TV));
        assertEquals("30 GB", text(clean, R.id.downloads_TV));
        assertEquals(25, ((ProgressBar) clean.findViewById(R.id.downloads_PB)).getProgress());

        tap(clean.findViewById(R.id.clean_back_BTN));
        assertNotNull(screen(main).findViewById(R.id.cacheFound_TV));
    }

    @Test
    public void cleanCountsTheCacheUpThenCleansItForTenMinutes() {
        storage(64, 10);
        // 0.9 GB of RAM in use gives a cache of 22 to 45 MB.
        BoosterTest.memory(app, 4_000_000_000L, 3_100_000_000L);
        MainActivity main = start();
        View clean = openClean(main);
        // The cache figure counts up before the clean button appears, so the test waits for the
        // button.
        waitFor(() -> clean.findViewById(R.id.clean_BTN).isShown());
        String cache = text(clean, R.id.cacheClean_TV);
        int megabytes = Integer.parseInt(cache.replace(" MB", ""));
        assertTrue(cache, megabytes >= 22 && megabytes <= 45);
        assertEquals(cache, text(clean, R.id.cache_TV));
        assertTrue(clean.findViewById(R.id.clean_BTN).isShown());

        long now = System.currentTimeMillis() / 1000;
        clean.findViewById(R.id.clean_BTN).performClick();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Cleaning stores now plus 600 seconds, allowing one second for the clock to tick during
        // the click, and stores the cleaned megabytes.
        assertTrue(Math.abs(prefs.getLong("future_UNIX_value", 0) - now - 600) <= 1);
        assertEquals(megabytes, prefs.getInt("future_cache_cleaned", 0));
        assertTrue(clean.findViewById(R.id.cache_PB).isShown());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Cleaned", text(clean, R.id.cache_TV));
        assertEquals("Cleaned!", text(clean, R.id.clean_BTN));
        assertFalse(clean.findViewById(R.id.cacheClean_TV).isShown());

        tap(clean.findViewById(R.id.clean_back_BTN));
        // Home's badge reads Cleaned because the ten-minute window is open.
        assertEquals("Cleaned", text(screen(main), R.id.cacheFound_TV));
    }

    @Test
    public void totalStorageIsRoundedUpToACapacity() {
        MainActivity main = start();
        // Each measured total pairs with the capacity shown: 16.4 stays 16, 16.6 moves to 32 and
        // 100 becomes 128, while 256.6 and 300 are only rounded.
        double[] totals = {16.4, 16.6, 100, 256, 256.6, 300};
        String[] shown = {"16", "32", "128", "256", "257", "300"};
        for (int i = 0; i < totals.length; i++) {
            storage(totals[i], 8);
            View clean = openClean(main);
            assertEquals("8 GB of " + shown[i] + " GB", text(clean, R.id.internalStorageInfo_TV));
            // The test goes back to home each round, so the next pass opens the card afresh with
            // the new stats.
            tap(clean.findViewById(R.id.clean_back_BTN));
        }
    }

    @Test
    public void sizeUnitsStepBy1000() throws IOException {
        // A unit steps up only above 1000 of the smaller one. 1,000,000 bytes reads 1000 KB but
        // 1,000,100 reads 1 MB, and 1,000,000,000 reads 1000 MB while 1,000,100,000 reads 1 GB.
        media.put("video", new long[]{1_000_000});
        media.put("images", new long[]{1_000_100});
        media.put("audio", new long[]{1_000_000_000});
        file("Download/c.bin", 1_000_100_000);
        View clean = openClean(start());
        assertEquals("1000 KB", text(clean, R.id.videos_TV));
        assertEquals("1 MB", text(clean, R.id.photos_TV));
        assertEquals("1000 MB", text(clean, R.id.audios_TV));
        assertEquals("1 GB", text(clean, R.id.downloads_TV));
    }
}
