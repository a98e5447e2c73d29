/*
 * Fills the cleaner screen in onViewCreated: internal storage usage, an animated cache figure tied
 * to the clean button, and total sizes of videos, photos, audio files and user-installed APKs. The
 * media totals come from MediaStore size columns and the app total from APK file lengths, all
 * computed before the method returns. The Download folder goes to FileScanner's task instead,
 * after its text and progress views are stored in static fields.
 */
package app.booster;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.quaterix.gfxtool.R;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.helper.AdBlockerChecker;
import app.storage.FileScanner;
import app.memory.MemoryInfo;

public class CleanFragment extends Fragment {
    public Context context;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * Static, and assigned in onViewCreated just before the Download-folder scan starts, so they
     * point at the most recently created view.
     */
    public static TextView downloadsText;
    public static ProgressBar downloadsProgress;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_clean, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        context = getContext();

        ImageButton back_BTN = view.findViewById(R.id.clean_back_BTN);
        TextView internalStorageInfo_TV = view.findViewById(R.id.internalStorageInfo_TV);
        ProgressBar internalStorage_PB = view.findViewById(R.id.internalStorage_PB);


        String usedStorage = new DecimalFormat("##.#").format(MemoryInfo.usedStorage());
        // The total is rounded to a whole number and parsed back to int only to pick a label size.
        int totalStorage = Integer.parseInt(new DecimalFormat("##").format(MemoryInfo.totalStorage()));
        // The total is shown as the next size up among 16, 32, 64, 128 and 256 GB; for example 58
        // is shown as 64, while anything above 256 shows its own rounded value.
        internalStorageInfo_TV.setText(usedStorage + " GB of " +
                (totalStorage <= 16 ? "16"  :
                        totalStorage <= 32 ? "32"  :
                                totalStorage <= 64 ? "64"  :
                                        totalStorage <= 128 ? "128"  :
                                                totalStorage <= 256 ? "256"  :
                                        new DecimalFormat("##").format(MemoryInfo.totalStorage()))
                + " GB");
        // Used storage over total storage as a percentage, cast to int for the bar.
        internalStorage_PB.setProgress((int) ((MemoryInfo.usedStorage() / MemoryInfo.totalStorage()) * 100));

        back_BTN.setOnClickListener(new BoosterNavListener(this));

        MaterialButton clean_BTN = view.findViewById(R.id.clean_BTN);
        TextView cacheClean_TV = view.findViewById(R.id.cacheClean_TV);
        MaterialButton cache_TV = view.findViewById(R.id.cache_TV);
        ProgressBar cache_PB = view.findViewById(R.id.cache_PB);
        LottieAnimationView lottie =view.findViewById(R.id.clean_lottie);


        // Both ratios are scaled to whole percents; for example 0.40 and 0.10 give 40 and 10.
        int maxPercent = (int) (MemoryInfo.maxCacheRatio(context) * 100);
        int minPercent = (int) (MemoryInfo.minCacheRatio(context) * 100);
        Random random = new Random();
        // Uniform pick from minPercent to maxPercent inclusive; maxPercent must not be below
        // minPercent, since a bound under 1 makes nextInt throw. With 40 and 10 this is
        // nextInt(31) + 10, giving 10 to 40.
        int randomPercent = random.nextInt((maxPercent - minPercent)+1) + minPercent;
        // Integer halving, so 10 to 40 becomes 5 to 20, and 25 becomes 12.
        randomPercent=randomPercent/2;

        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        // Counts from 0 to the halved percent over 2 seconds, with every frame going to
        // CleanAnimationListener.
        ValueAnimator animator = ValueAnimator.ofFloat(0, randomPercent);
        animator.setDuration(2000); // Set the duration for the animation in milliseconds

        int finalRandomPercent = randomPercent;
        animator.addUpdateListener(new CleanAnimationListener(cacheClean_TV, animator, finalRandomPercent,
                cache_TV, cache_PB, clean_BTN, fadeIn));

        animator.start();

        // Receives the same finalRandomPercent as the animation listener, so both work with one
        // figure.
        clean_BTN.setOnClickListener(new CleanClickListener(this, finalRandomPercent, cache_TV,
                cache_PB, cacheClean_TV, lottie, clean_BTN));

        TextView videos_TV = view.findViewById(R.id.videos_TV);

        ProgressBar photos_PB = view.findViewById(R.id.photos_PB);
        TextView photos_TV = view.findViewById(R.id.photos_TV);

        TextView audios_TV = view.findViewById(R.id.audios_TV);

        TextView apps_TV = view.findViewById(R.id.apps_TV);

        downloadsText = view.findViewById(R.id.downloads_TV);
        downloadsProgress = view.findViewById(R.id.downloads_PB);

        Context context = this.context;
        float sizeInKb;
        List<Float> sizes = new ArrayList<>();
        // Only the SIZE column is requested; MediaStore reports it in bytes.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.SIZE}, null, null, null);

        // The catch also covers a null cursor and an empty result: on an empty cursor moveToFirst
        // returns false, the first getString throws, and the list stays empty, giving a total of
        // 0.
        try {
            cursor.moveToFirst();
            do {
                String videoSize = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                // Sizes arrive as strings and are parsed to float; an unparsable value throws into
                // the catch and stops adding further rows.
                float size = Float.parseFloat(videoSize);
                sizes.add(size);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor != null) cursor.close();

        float totalSizeInBytes = 0;
        for (int i=0;i<sizes.size();i++){
            totalSizeInBytes += sizes.get(i);
        }
        // Calculate the total size in KB
        sizeInKb = totalSizeInBytes / 1000;
        // Decimal units: up to 1000 KB shows KB, up to 1,000,000 KB shows MB, above that GB; for
        // example 2,500,000 bytes is 2500 KB and prints "2.5 MB".
        videos_TV.setText(sizeInKb <= 1000 ? new DecimalFormat("##.#").format(sizeInKb) + " KB" : sizeInKb <= 1000000 ?
                new DecimalFormat("##.#").format(sizeInKb / 1000) + " MB" : new DecimalFormat("##.#").format(sizeInKb / 1E6) + " GB");

        context = this.context;
        float sizeInKb1;
        List<Float> sizes1 = new ArrayList<>();
        Cursor cursor1 = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.SIZE}, null, null, null);

        // Same query, sum and formatting as the video block, applied to images.
        try {
            cursor1.moveToFirst();
            do {
                String imageSize = cursor1.getString(cursor1.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                float size = Float.parseFloat(imageSize);
                sizes1.add(size);
            } while (cursor1.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor1 != null) cursor1.close();

        float totalSizeInBytes1 = 0;
        for (int i=0;i<sizes1.size();i++){
            totalSizeInBytes1 += sizes1.get(i);
        }
        // Calculate the total size in KB
        sizeInKb1 = totalSizeInBytes1 / 1000;
        photos_TV.setText(sizeInKb1 <= 1000 ? new DecimalFormat("##.#").format(sizeInKb1) + " KB" : sizeInKb1 <= 1000000 ?
                new DecimalFormat("##.#").format(sizeInKb1 / 1000) + " MB" : new DecimalFormat("##.#").format(sizeInKb1 / 1E6) + " GB");

        context = this.context;
        float sizeInKb2;
        List<Float> sizes2 = new ArrayList<>();
        Cursor cursor2 = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Audio.Media.SIZE}, null, null, null);

        // Same query, sum and formatting as the video block, applied to audio.
        try {
            cursor2.moveToFirst();
            do {
                String videoSize = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                float size = Float.parseFloat(videoSize);
                sizes2.add(size);
            } while (cursor2.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cursor2 != null) cursor2.close();

        float totalSizeInBytes2 = 0;
        for (int i=0;i<sizes2.size();i++){
            totalSizeInBytes2 += sizes2.get(i);
        }
        // Calculate the total size in KB
        sizeInKb2 = totalSizeInBytes2 / 1000;
        audios_TV.setText(sizeInKb2 <= 1000 ? new DecimalFormat("##.#").format(sizeInKb2) + " KB" : sizeInKb2 <= 1000000 ?
                new DecimalFormat("##.#").format(sizeInKb2 / 1000) + " MB" : new DecimalFormat("##.#").format(sizeInKb2 / 1E6) + " GB");

        context = this.context;
        // Flag 0 asks for no extra package details; only the application info read below is
        // needed.
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        float totalSize = 0;
        context.getPackageManager();
        // Loop through all installed packages.
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo packageInfo = packages.get(i);
            // Add the APK size of each non-system package to the total size.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // File.length() returns 0 for a path that cannot be read, so such a package adds
                // nothing.
                totalSize += new File(packageInfo.applicationInfo.publicSourceDir).length();
            }
        }
        // Convert the total size to KB.
        sizeInKb = totalSize / 1000;
        // Reuses sizeInKb from the video block, now holding the APK total, with the same unit
        // thresholds.
        apps_TV.setText(sizeInKb <= 1000 ? new DecimalFormat("##.#").format(sizeInKb) + " KB" : sizeInKb <= 1000000 ?
                new DecimalFormat("##.#").format(sizeInKb / 1000) + " MB" : new DecimalFormat("##.#").format(sizeInKb / 1E6) + " GB");

        // Builds the Download path under the external storage root; the static download views
        // above were assigned before this scan starts.
        String filePath = Environment.getExternalStorageDirectory() + "/Download";
        File rootFolder = new File(filePath);
        FileScanner.FileScanTask task = new FileScanner.FileScanTask();
        task.execute(rootFolder);

        AdBlockerChecker adBlockerChecker = new AdBlockerChecker(context, view);
        // The ad blocker check runs last, once every view on this screen has been filled.
        adBlockerChecker.check();
    }
}
