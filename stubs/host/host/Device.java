// Stand-in for the device parts Robolectric lacks (storage volume, installed game); see the class comment.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

/**
 * Stands in for the parts of an Android device that Robolectric lacks, for one test's sandbox:
 * the external storage documents provider, the primary shared storage volume, the app's external
 * files folder inside shared storage, and an installed game.
 */
public final class Device {
    private Device() {
    }

    /**
     * Registers the documents provider ({@link StorageDocumentsProvider}) and the primary storage
     * volume (emulated, so its open-document-tree intent starts at
     * content://com.android.externalstorage.documents/root/primary), creates Android/data and
     * Android/obb in shared storage, and makes {@code context.getExternalFilesDir(type)} lie at
     * shared storage/Android/data/PACKAGE/files/TYPE as on a device. Call it in each test before
     * the app starts. The download manager is not here: it is {@link DownloadManagerShadow}.
     */
    public static void setUp(Context context) throws IOException {
        StorageDocumentsProvider.register(context);
        File storage = Environment.getExternalStorageDirectory();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        shadowOf(storageManager).addStorageVolume(
                new StorageVolumeBuilder("emulated;0", storage, "Internal shared storage",
                        Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                        .setIsPrimary(true)
                        .setIsEmulated(true)
                        .build());
        new File(storage, "Android/obb").mkdirs();
        // Robolectric puts getExternalFilesDir(type) at PUBLIC/Android/data/PACKAGE/TYPE, with PUBLIC
        // a folder apart from shared storage and no "files" level. A new PUBLIC whose
        // Android/data/PACKAGE links to shared storage's Android/data/PACKAGE/files lines them up.
        File filesDir = new File(storage, "Android/data/" + context.getPackageName() + "/files");
        filesDir.mkdirs();
        Path base = RuntimeEnvironment.getTempDirectory().createIfNotExists("external-files-base");
        Path link = base.resolve("Android/data/" + context.getPackageName());
        if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) {
            Files.createDirectories(link.getParent());
            Files.createSymbolicLink(link, filesDir.toPath());
        }
        ShadowEnvironment.setExternalStoragePublicDirectory(base);
    }

    /**
     * Installs {@code pkg} with a launcher activity, so getApplicationInfo and
     * getLaunchIntentForPackage find it, and creates its Saved/Config/Android and
     * Saved/Paks/puffer_temp folders under shared storage/Android/data/PKG/files/UE4Game/....
     */
    public static void installGame(Context context, String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        // Where a device keeps the package's APK (the booster's clean screen sums these sizes).
        info.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.installPackage(info);
        ComponentName launcher = new ComponentName(pkg, pkg + ".LauncherActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addActivityIfNotPresent(launcher);
        packageManager.addIntentFilterForActivity(launcher, filter);
        File saved = new File(Environment.getExternalStorageDirectory(),
                "Android/data/" + pkg + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved");
        new File(saved, "Config/Android").mkdirs();
        new File(saved, "Paks/puffer_temp").mkdirs();
    }
}
