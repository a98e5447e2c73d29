/*
 * Shows eight spinners of graphics options, keeps their positions in preferences and moves the
 * apply button through its states. onViewCreated gives each spinner an adapter and this fragment
 * as listener, restores the saved positions and sets up the static applyButton. onItemSelected
 * records the changed position in an index field and saves all eight positions as one joined
 * string. handleApply reads the labels of this button and of SecondaryGfxFragment's button to
 * choose between writing settings on a SettingsWriter thread, launching the game or showing a
 * warning. onResume finishes the clearing step once the ClearDataSheet is closed and turns the
 * button to its launch state.
 */
package app.booster;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaterix.gfxtool.R;
import com.tapadoo.alerter.Alerter;

import java.util.ArrayList;
import java.util.Arrays;

import adapters.SpinnerAdapters;
import app.helper.AdBlockerChecker;
import app.helper.SettingsHelper;
import config.GameConfig;
import ui.dialog.ClearDataSheet;
import app.storage.ConfigFile;
import app.storage.PermissionHelper;

@SuppressWarnings("deprecation")
public class GfxSettingsFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    public SettingsHelper helper;
    /**
     * Spinner positions in a fixed order: resolution, fps, graphics, styles, sound, water, shadow,
     * detail. The list is rebuilt on every selection and saved as the joined preference string.
     */
    public final ArrayList<Integer> selections = new ArrayList<>();
    public Spinner fpsSpinner;
    public Spinner graphicsSpinner;
    public Spinner stylesSpinner;
    public Spinner soundSpinner;
    public Spinner waterSpinner;
    /**
     * Positions copied from the spinners in onItemSelected. SettingsWriter reads these fields on
     * its own thread to pick the lines it writes.
     */
    public int fpsIndex;
    public int soundIndex;
    public int waterIndex;
    public int shadowIndex;
    public int detailIndex;
    public Spinner shadowSpinner;
    public Spinner detailSpinner;
    public Context context;
    /**
     * Static so that SettingsWriter and handleApply can change the button from outside this
     * instance. Its label is the state the apply flow branches on.
     */
    @SuppressLint("StaticFieldLeak")
    public static Button applyButton;
    public Spinner resolutionSpinner;
    public int resolutionIndex;

    public GfxSettingsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_primary_gfx, container, false);
    }

    /**
     * Branches on exact label matches, so changing a button text here, in SettingsWriter or in
     * SecondaryGfxFragment changes which branch runs. While the secondary button still reads
     * "Click here to clear data", only the warning is shown. With "Apply Normal Settings",
     * GlideClearTask is posted to the UI thread and SettingsWriter starts on a new thread, so the
     * two are not ordered against each other. Any other label, such as "Clearing Data", does
     * nothing beyond helper.start().
     */
    public static void handleApply(GfxSettingsFragment fragment) {
        fragment.helper.start();
        if (!SecondaryGfxFragment.applyButton.getText().equals("Click here to clear data")) {
            if (applyButton.getText().equals("Apply Normal Settings")) {
                ((Activity) fragment.context).runOnUiThread(new GlideClearTask(fragment));
                new Thread(new SettingsWriter(fragment)).start();
            } else if (applyButton.getText().equals("Launch Game")) {
                // Null when the game is no longer installed: then there is nothing to start.
                Intent launchIntent = fragment.context.getPackageManager()
                        .getLaunchIntentForPackage(GameConfig.selectedPackage);
                if (launchIntent != null) fragment.startActivity(launchIntent);
            }
        } else {
            final Alerter snackbarBuilder = Alerter.create((Activity) fragment.context);
            snackbarBuilder.setText("Apply Advanced Settings First, Properly!");
            snackbarBuilder.setBackgroundColorRes(R.color.ready);
            snackbarBuilder.setIcon(R.drawable.ic_warn);
            snackbarBuilder.show();
        }
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume() {
        super.onResume();
        try {
            // Clears data and switches to "Launch Game" only when the sheet is closed and the
            // label is still "Clearing Data". If ClearDataSheet.sheet or applyButton is still null
            // because apply has never run, the exception is caught and nothing changes.
            if (!ClearDataSheet.sheet.isShowing() &&
                    applyButton.getText().equals("Clearing Data")) {
                ConfigFile.clearData(this.context);
                applyButton.setText("Launch Game");
                applyButton.setTextColor(this.context.getColor(R.color.green));
                applyButton.setBackgroundTintList(this.context.getColorStateList(R.color.green_transparent));
            }
        } catch (final Exception ignored) {
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        this.context = getContext();
        // PermissionHelper.prefs is a static field that is set here, so code reading it sees these
        // preferences only after this view has been created.
        PermissionHelper.prefs = this.context.
                getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        // Each spinner gets its adapter before its listener, so selection callbacks always find an
        // adapter to read positions from.
        this.resolutionSpinner = view.findViewById(R.id.resolution_spinner);
        this.resolutionSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.resolutionItems));
        this.resolutionSpinner.setOnItemSelectedListener(this);
        this.fpsSpinner = view.findViewById(R.id.fps_spinner);
        this.fpsSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.fpsItems));
        this.fpsSpinner.setOnItemSelectedListener(this);
        this.graphicsSpinner = view.findViewById(R.id.graphics_spinner);
        this.graphicsSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.graphicsItems));
        this.graphicsSpinner.setOnItemSelectedListener(this);
        this.stylesSpinner = view.findViewById(R.id.styles_spinner);
        this.stylesSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.stylesItems));
        this.stylesSpinner.setOnItemSelectedListener(this);
        this.soundSpinner = view.findViewById(R.id.sound_spinner);
        this.soundSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.soundItems));
        this.soundSpinner.setOnItemSelectedListener(this);
        this.waterSpinner = view.findViewById(R.id.water_spinner);
        this.waterSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.waterItems));
        this.waterSpinner.setOnItemSelectedListener(this);
        this.shadowSpinner = view.findViewById(R.id.shadow_spinner);
        this.shadowSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.shadowItems));
        this.shadowSpinner.setOnItemSelectedListener(this);
        this.detailSpinner = view.findViewById(R.id.detail_spinner);
        this.detailSpinner.setAdapter(SpinnerAdapters.createAdapter(this.context, SpinnerAdapters.detailItems));
        this.detailSpinner.setOnItemSelectedListener(this);
        final SharedPreferences preferencesManager = PreferenceManager.getDefaultSharedPreferences(this.context);
        // Positions come back in the order onItemSelected writes them. On first run the stored
        // value is empty, TextUtils.split returns an empty array and nothing is restored.
        final ArrayList<String> settings = new ArrayList<>(Arrays.asList(TextUtils.split((preferencesManager.
                getString("game_spinner_item", "")), "‚‗‚")));
        if (!settings.isEmpty()) {
            // Example: a stored string starting "2", separator, "1" selects resolution position 2
            // and fps position 1. Each setSelection leads to onItemSelected, which saves the same
            // positions again.
            this.resolutionSpinner.setSelection(Integer.parseInt("" + settings.get(0)));
            this.fpsSpinner.setSelection(Integer.parseInt("" + settings.get(1)));
            this.graphicsSpinner.setSelection(Integer.parseInt("" + settings.get(2)));
            this.stylesSpinner.setSelection(Integer.parseInt("" + settings.get(3)));
            this.soundSpinner.setSelection(Integer.parseInt("" + settings.get(4)));
            this.waterSpinner.setSelection(Integer.parseInt("" + settings.get(5)));
            this.shadowSpinner.setSelection(Integer.parseInt("" + settings.get(6)));
            this.detailSpinner.setSelection(Integer.parseInt("" + settings.get(7)));
        }
        // Reassigned on each view creation, replacing the static reference left by any earlier
        // view.
        applyButton = view.findViewById(R.id.primary_apply_BTN);
        applyButton.setOnClickListener(new StartClickListener(this));
        final AdBlockerChecker adBlockerChecker = new AdBlockerChecker(this.context, view);
        adBlockerChecker.check();
        // helper.start() runs here and again at the start of each handleApply.
        this.helper = new SettingsHelper(this.context);
        this.helper.start();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
        // Graphics and styles have no index field. SettingsWriter reads the graphics spinner's
        // selected item directly, and both positions are still saved through selections below.
        switch (parent.getId()) {
            case R.id.fps_spinner:
                this.fpsIndex = this.fpsSpinner.getSelectedItemPosition();
                break;
            case R.id.graphics_spinner:
                this.graphicsSpinner.getSelectedItemPosition();
                break;
            case R.id.styles_spinner:
                this.stylesSpinner.getSelectedItemPosition();
                break;
            case R.id.sound_spinner:
                this.soundIndex = this.soundSpinner.getSelectedItemPosition();
                break;
            case R.id.water_spinner:
                this.waterIndex = this.waterSpinner.getSelectedItemPosition();
                break;
            case R.id.resolution_spinner:
                this.resolutionIndex = this.resolutionSpinner.getSelectedItemPosition();
                break;
            case R.id.shadow_spinner:
                this.shadowIndex = this.shadowSpinner.getSelectedItemPosition();
                break;
            case R.id.detail_spinner:
                this.detailIndex = this.detailSpinner.getSelectedItemPosition();
                break;
        }
        // Built from all eight spinners, not only the changed one, so the saved string matches
        // what every spinner shows. Example: positions 3,2,1,0,0,1,1,2 are joined with the
        // separator into one string under game_spinner_item. onViewCreated restores them in that
        // order. apply() writes the preference in the background.
        this.selections.clear();
        this.selections.add(0, this.resolutionSpinner.getSelectedItemPosition());
        this.selections.add(1, this.fpsSpinner.getSelectedItemPosition());
        this.selections.add(2, this.graphicsSpinner.getSelectedItemPosition());
        this.selections.add(3, this.stylesSpinner.getSelectedItemPosition());
        this.selections.add(4, this.soundSpinner.getSelectedItemPosition());
        this.selections.add(5, this.waterSpinner.getSelectedItemPosition());
        this.selections.add(6, this.shadowSpinner.getSelectedItemPosition());
        this.selections.add(7, this.detailSpinner.getSelectedItemPosition());
        final SharedPreferences preferencesManager = PreferenceManager.getDefaultSharedPreferences(this.context);
        final String b = TextUtils.join("‚‗‚", this.selections.
                toArray(new Integer[this.selections.size()]));
        preferencesManager.edit().putString("game_spinner_item", b).apply();
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
