/*
 * Drives the booster screen: onViewCreated wires four click targets to listener objects given this
 * fragment, starts a repeating RAM readout and labels the cache from a saved expiry time. It then
 * publishes the items layout and optimize button through static fields, runs
 * BoosterVisibilityTask, and runs an ad-blocker check whose NullPointerException opens a bottom
 * sheet that cannot be cancelled. replaceFragment swaps another fragment into R.id.container with
 * a back-stack entry.
 */
package app.booster;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quaterix.gfxtool.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import app.helper.AdBlockerChecker;
import ui.dialog.DialogDismissListener;
import ui.dialog.SheetHolder;
import app.download.BoosterVisibilityTask;

public class BoosterFragment extends Fragment {

    /**
     * Static, so it is reachable without the instance. It holds the button from the most recent
     * onViewCreated call.
     */
    public static MaterialButton optimizeButton;
    public TextView cacheFoundText;
    /**
     * Static like optimizeButton, so a later view overwrites it for every instance; it is set just
     * before BoosterVisibilityTask is executed.
     */
    public static ConstraintLayout boosterItemsLayout;
    /**
     * Captured from getContext() at the start of onViewCreated and used there for preferences,
     * colors and the Activity cast.
     */
    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_booster, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        context = getContext();

        CardView battery_CARD = view.findViewById(R.id.battery_CARD_BTN);
        CardView clean_CARD = view.findViewById(R.id.clean_CARD_BTN);
        CardView safety_CARD = view.findViewById(R.id.safety_CARD_BTN);
        MaterialButton optimize = view.findViewById(R.id.optimize_BTN);
        optimize.setOnClickListener(new SecondaryButtonClickListener(this));
        battery_CARD.setOnClickListener(new OpenBatteryClickListener(this));
        clean_CARD.setOnClickListener(new BoosterClickListener(this));
        safety_CARD.setOnClickListener(new SecondaryTabClickListener(this));

        final TextView ramInfoText = view.findViewById(R.id.ramInfo_TV);
        final TextView ramPercentText = view.findViewById(R.id.ramPercentage_TV);
        ProgressBar ramProgressBar = view.findViewById(R.id.ramUsage_PB);
        // The timer refreshes the RAM texts and bar about every five seconds and restarts itself,
        // so nothing else has to start it again.
        RamMonitorTimer ramMonitorTimer = new RamMonitorTimer(this, ramInfoText, ramPercentText, ramProgressBar);
        ramMonitorTimer.start();

        cacheFoundText = view.findViewById(R.id.cacheFound_TV);

        // Seconds, not milliseconds, to match the expiry that CleanClickListener stores as
        // now/1000 + 600.
        long mCurrTime = System.currentTimeMillis();
        mCurrTime /= 1000L;

        // The default of 0 stands for no clean ever recorded, and any current time is at least 0,
        // so a first run shows Cache Found.
        long expirationTime = PreferenceManager.getDefaultSharedPreferences(context).getLong("future_UNIX_value", 0);

        // Example: a clean at 1,000,000 s stores 1,000,600; opening the screen at 1,000,300 shows
        // Cleaned, and at 1,000,600 or later shows Cache Found.
        if (mCurrTime >= expirationTime) {
            cacheFoundText.setText("Cache Found!");
            cacheFoundText.setTextColor(context.getColor(android.R.color.holo_red_light));
            // Clears the drawables on all four sides, so no icon shows beside the red text.
            cacheFoundText.setCompoundDrawablesWithIntrinsicBounds(0 , 0, 0, 0);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("future_cache_cleaned", 0).apply();
        } else {
            cacheFoundText.setText("Cleaned");
            cacheFoundText.setTextColor(context.getColor(R.color.green));
            // The tint is set before the drawable is attached; both use R.color.green so the icon
            // matches the text.
            cacheFoundText.setCompoundDrawableTintList(context.getColorStateList(R.color.green));
            cacheFoundText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_done_small ,0, 0, 0);
        }

        boosterItemsLayout = view.findViewById(R.id.booster_items_CL);
        optimizeButton = view.findViewById(R.id.optimize_BTN);

        BoosterVisibilityTask boosterVisibilityTask = new BoosterVisibilityTask();
        boosterVisibilityTask.execute(new String[0]);

        com.bumptech.glide.manager.h_2.j(context);

        AdBlockerChecker adBlockerChecker = new AdBlockerChecker(context, view);
        try {
            // Only NullPointerException is caught; any other exception from check() propagates out
            // of onViewCreated.
            adBlockerChecker.check();
        } catch (NullPointerException npe) {
            // The ad check failed: show the ad-blocker sheet, which cannot be cancelled.
            View decorView = ((Activity) context).getWindow().getDecorView();
            // Stored in the static SheetHolder.sheet, replacing any earlier reference held
            // there.
            SheetHolder.sheet = new BottomSheetDialog(context, R.style.BottomSheetTheme);
            SheetHolder.sheet.setCancelable(false);
            SheetHolder.sheet.y = true;
            // The parent is looked up in the Activity's decor view; the cast to Activity above
            // throws ClassCastException if the context is not one.
            View sheetView = LayoutInflater.from(context).inflate(R.layout.bottomsheet_ad_blocker, (ViewGroup) decorView.findViewById(R.id.bottomSheetContainer));

            MaterialButton adbDismiss = sheetView.findViewById(R.id.adBlocker_BTN);
            adbDismiss.setOnClickListener(new DialogDismissListener());
            SheetHolder.sheet.setContentView(sheetView);
            SheetHolder.sheet.show();
        }

    }

    /**
     * Swaps the given fragment into R.id.container. Throws IllegalStateException when
     * mAllowAddToBackStack is false. Otherwise mAddToBackStack and mName are set before commit().
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        BackStackRecord fragmentTransaction = new BackStackRecord(fragmentManager);
        fragmentTransaction.e();
        fragmentTransaction.replace(R.id.container, fragment);
        if (!fragmentTransaction.mAllowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        // Setting these two fields has the same effect as addToBackStack(null): pressing Back pops
        // this replacement and restores the previous fragment.
        fragmentTransaction.mAddToBackStack = true;
        fragmentTransaction.mName = null;
        // commit() only schedules the swap; it runs later on the main thread, not before this
        // method returns.
        fragmentTransaction.commit();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment, for example after
     * a configuration change.
     */
    public BoosterFragment() {}

}
