/*
 * Builds the clean screen in onViewCreated. It shows used against total internal storage and picks
 * a random cache size, counted up by CacheAnimationListener. The clean button gets
 * CleanClickListener with that same size. It sums the MediaStore sizes of videos, photos and audio
 * and the package files of non-system apps, then starts a FileScanTask on the Download folder. The
 * queries and the package loop run on the calling thread while the view is being set up.
 * downloadsText and downloadsProgress are static, so classes without a reference to this instance
 * can reach them.
 */
package app.gfx.ui;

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
import com.quaterix.gfxtool.MainActivity;
import com.quaterix.gfxtool.R;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import app.helper.AdBlockerChecker;
import app.memory.MemoryInfo;
import app.storage.FileScanner;

public class CleanFragment extends Fragment {
    /**
     * Set in onViewCreated; CleanClickListener reads it through the fragment when the clean button
     * is clicked.
     */
    public Context context;
    /**
     * Static, so it holds the view of the most recently created instance and outlives that
     * instance's view.
     */
    public static TextView downloadsText;
    public static ProgressBar downloadsProgress;


    /**
     * The public no-argument constructor lets the system recreate the fragment from saved state.
     */
    public CleanFragment(){
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        context = getContext();

        //get all sysview by id
        ImageButton backBtn = view.findViewById(R.id.clean_back_BTN);
        TextView internalInfo = view.findViewById(R.id.internalStorageInfo_TV);
        ProgressBar internalPg = view.findViewById(R.id.internalStorage_PB);

        //set internal mem info
        String suitableTotalGb = "16";
        // The total is rounded to a whole number with "##" and parsed back, and the ladder below
        // rounds it up to the next listed size. Example: 27.6 becomes 28, which shows as "32 GB".
        int intGbMem = Integer.parseInt(new DecimalFormat("##").format(MemoryInfo.totalStorage()));
        if(intGbMem <= 16){
            suitableTotalGb = "16";
        }else if(intGbMem <= 32){
            suitableTotalGb = "32";
        }else if(intGbMem <= 64){
            suitableTotalGb = "64";
        }else if(intGbMem <= 128){
            suitableTotalGb = "128";
        }else if(intGbMem <= 256){
            suitableTotalGb = "256";
        }else{
            suitableTotalGb = new DecimalFormat("##").format(MemoryInfo.totalStorage());
        }
        //set text and progress for internal card
        String memInfo = new DecimalFormat("##.#").format(MemoryInfo.usedStorage()) + " GB of " + suitableTotalGb + " GB";
        internalInfo.setText(memInfo);
        // Progress is the used share scaled to 0 to 100 and truncated by the int cast.
        internalPg.setProgress((int)(MemoryInfo.usedStorage() / MemoryInfo.totalStorage() * 100));

        //check back button
        backBtn.setOnClickListener(new OpenBoosterFromCleanListener(this));

        //get sysviews of cache card
        MaterialButton cleanBtn = view.findViewById(R.id.clean_BTN);
        TextView cacheSize = view.findViewById(R.id.cacheClean_TV);
        MaterialButton cacheInfoBtn = view.findViewById(R.id.cache_TV);
        ProgressBar cacheInfoPg = view.findViewById(R.id.cache_PB);

        LottieAnimationView animation = view.findViewById(R.id.clean_lottie);


        //set cache size
        int maxRand = (int) MemoryInfo.maxCacheRatio(context) * 100;
        int minRand = (int) MemoryInfo.minCacheRatio(context) * 100;
        // nextInt(n) returns 0 to n-1, so the sum lies between minRand and maxRand inclusive, and
        // halving truncates. Example: 100 and 300 give 100 to 300, then 50 to 150. nextInt throws
        // if maxRand is below minRand, because the bound would then be zero or negative.
        int targetSizeTenth = (new Random().nextInt((maxRand - minRand) + 1) + minRand)/2;

        //fadein animation
        Animation fadeIn = AnimationUtils.loadAnimation(context, R.anim.fade_in);

        //animate cache size
        ValueAnimator anim = ValueAnimator.ofFloat(0, targetSizeTenth);
        anim.setDuration(2000);
        anim.addUpdateListener(new CacheAnimationListener(cacheSize, anim, targetSizeTenth, cacheInfoBtn, cacheInfoPg, cleanBtn, fadeIn));
        anim.start();


        //check clean button
        cleanBtn.setOnClickListener(new CleanClickListener(this, targetSizeTenth, cacheInfoBtn, cacheInfoPg, cacheSize, animation, cleanBtn));

        //get sysviews of storage card
        TextView videoInfo = view.findViewById(R.id.videos_TV);
        ProgressBar photosProgress = view.findViewById(R.id.photos_PB);
        TextView photoInfo = view.findViewById(R.id.photos_TV);
        TextView audioInfo = view.findViewById(R.id.audios_TV);
        TextView appsInfo = view.findViewById(R.id.apps_TV);
        downloadsText = view.findViewById(R.id.downloads_TV);
        downloadsProgress = view.findViewById(R.id.downloads_PB);


        //set info of videos
        ArrayList<Float> videoSizes = new ArrayList<>();
        // Only the "_size" column is requested. If query returns null, moveToFirst throws inside
        // the try, which leaves the list empty and the total 0.
        Cursor videoCursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_size"}, null, null, null);
        try {
            videoCursor.moveToFirst();
            // The do-while reads a row before testing moveToNext, so an empty cursor reaches
            // getString and throws; the catch turns that into an empty list.
            do {
                // A null size string makes Float.valueOf throw and ends the loop at that row,
                // keeping only the sizes read before it.
                videoSizes.add(Float.valueOf(videoCursor.getString(videoCursor.getColumnIndexOrThrow("_size"))));
            } while (videoCursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Closed after the try, so the cursor is released whether or not the loop threw.
        if (videoCursor != null) videoCursor.close();
        float videoTotal = 0;
        for (int i = 0; i < videoSizes.size(); i++) {
            videoTotal += videoSizes.get(i);
        }
        // Bytes are divided by 1000, so the units are decimal. Example: 2,500,000 bytes gives 2500
        // KB, which is over 1000 and shows as "2.5 MB".
        float videoKb = videoTotal / 1000;
        String formVideoSize;
        if (videoKb <= 1000) {
            formVideoSize = new DecimalFormat("##.#").format(videoKb) + " KB";
        } else if (videoKb <= 1000000) {
            formVideoSize = new DecimalFormat("##.#").format(videoKb / 1000) + " MB";
        } else {
            // Past 1,000,000 KB the value is shown in GB, so 3,400,000 KB prints "3.4 GB".
            formVideoSize = new DecimalFormat("##.#").format(videoKb / 1E06) + " GB";
        }
        videoInfo.setText(formVideoSize);

        //set info of photos
        ArrayList<Float> photoSizes = new ArrayList<>();
        Cursor photoCursor = context.getContentResolver()
                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_size"}, null, null, null);
        try {
            photoCursor.moveToFirst();
            do {
                photoSizes.add(Float.valueOf(photoCursor.getString(photoCursor.getColumnIndexOrThrow("_size"))));
            } while (photoCursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (photoCursor != null) photoCursor.close();
        float photoTotal = 0;
        for (int i = 0; i < photoSizes.size(); i++) {
            photoTotal += photoSizes.get(i);
        }
        float photoKb = photoTotal / 1000;
        String formPhotoSize;
        if (photoKb <= 1000) {
            formPhotoSize = new DecimalFormat("##.#").format(photoKb) + " KB";
        } else if (photoKb <= 1000000) {
            formPhotoSize = new DecimalFormat("##.#").format(photoKb / 1000) + " MB";
        } else {
            formPhotoSize = new DecimalFormat("##.#").format(photoKb / 1E06) + " GB";
        }
        photoInfo.setText(formPhotoSize);

        //set info of audios
        ArrayList<Float> audioSizes = new ArrayList<>();
        Cursor audioCursor = context.getContentResolver()
                .query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_size"}, null, null, null);
        try {
            audioCursor.moveToFirst();
            do {
                audioSizes.add(Float.valueOf(audioCursor.getString(audioCursor.getColumnIndexOrThrow("_size"))));
            } while (audioCursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (audioCursor != null) audioCursor.close();
        float audioTotal = 0;
        for (int i = 0; i < audioSizes.size(); i++) {
            audioTotal += audioSizes.get(i);
        }
        float audioKb = audioTotal / 1000;
        String formAudioSize;
        if (audioKb <= 1000) {
            formAudioSize = new DecimalFormat("##.#").format(audioKb) + " KB";
        } else if (audioKb <= 1000000) {
            formAudioSize = new DecimalFormat("##.#").format(audioKb / 1000) + " MB";
        } else {
            formAudioSize = new DecimalFormat("##.#").format(audioKb / 1E06) + " GB";
        }
        audioInfo.setText(formAudioSize);

        //set info of apps
        float appsTotal = 0;
        List<PackageInfo> installedPackages = context.getPackageManager().getInstalledPackages(0);
        context.getPackageManager();
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo info = installedPackages.get(i);
            //only count apps that are not system apps
            if ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Only the file at publicSourceDir is measured. File.length() returns 0 for a
                // missing file, so such a package adds nothing.
                appsTotal += (float) new File(info.applicationInfo.publicSourceDir).length();
            }
        }
        float appsKb = appsTotal / 1000;
        String formAppSize;
        if (appsKb <= 1000) {
            formAppSize = new DecimalFormat("##.#").format(appsKb) + " KB";
        } else if (appsKb <= 1000000) {
            formAppSize = new DecimalFormat("##.#").format(appsKb / 1000) + " MB";
        } else {
            formAppSize = new DecimalFormat("##.#").format(appsKb / 1E06) + " GB";
        }
        appsInfo.setText(formAppSize);

        //scan downloads
        new FileScanner.FileScanTask().execute(new File(Environment.getExternalStorageDirectory() + "/Download"));



        MainActivity.boosterHelper.refresh();

        //apply theme color
        new AdBlockerChecker(context, view).check();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passing false leaves attaching the layout to the fragment manager.
        return inflater.inflate(R.layout.fragment_clean, container, false);
    }
}
