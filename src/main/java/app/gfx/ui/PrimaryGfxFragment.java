/*
 * Shows the first GFX page: eight spinners whose selected positions are stored in default
 * SharedPreferences as one string under "game_spinner_item". onViewCreated fills the spinners and
 * restores the saved positions, and every selection writes all eight positions again through
 * SaveSelectedValues in a fixed order that the restore reads back by index. The apply button is
 * static and opens ApplyClickListener2, and onResume completes a pending data clear once the
 * clear-data sheet has closed.
 */
package app.gfx.ui;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.fragment.app.Fragment;

import com.quaterix.gfxtool.MainActivity;
import com.quaterix.gfxtool.R;

import adapters.SpinnerAdapters;
import app.helper.AdBlockerChecker;
import app.storage.ConfigFile;
import ui.dialog.ClearDataSheet;

import java.util.ArrayList;
import java.util.Arrays;

public class PrimaryGfxFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    public Context context;
    public Spinner resolutionSpinner, soundSpinner, graphicsSpinner, stylesSpinner, waterSpinner, shadowSpinner, detailSpinner, fpsSpinner;
    /**
     * Rebuilt from scratch on every selection, index 0..7 in the order resolution, fps, graphics,
     * styles, sound, water, shadow, detail.
     */
    public ArrayList<Integer> selectedValues = new ArrayList<>();
    /**
     * Static so that onResume and code outside this fragment can read and change its text.
     */
    @SuppressLint("StaticFieldLeak")
    public static Button applyButton;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getContext();

        // [[[RESOLUTION]]]
        resolutionSpinner = view.findViewById(R.id.resolution_spinner);
        resolutionSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.resolutionItems));
        // Listeners are attached before the saved positions are restored, so selection changes
        // made by setSelection can also reach onItemSelected, which then stores those same
        // positions again.
        resolutionSpinner.setOnItemSelectedListener(this);

        // [[[FPS LIMITER]]]
        fpsSpinner = view.findViewById(R.id.fps_spinner);
        fpsSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.fpsItems));
        fpsSpinner.setOnItemSelectedListener(this);

        // [[[GRAPHICS SPINNER]]]
        graphicsSpinner = view.findViewById(R.id.graphics_spinner);
        graphicsSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.graphicsItems));
        graphicsSpinner.setOnItemSelectedListener(this);

        // [[[STYLES SPINNER]]]
        stylesSpinner = view.findViewById(R.id.styles_spinner);
        stylesSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.stylesItems));
        stylesSpinner.setOnItemSelectedListener(this);

        // [[[SOUND SPINNER]]]
        soundSpinner = view.findViewById(R.id.sound_spinner);
        soundSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.soundItems));
        soundSpinner.setOnItemSelectedListener(this);

        // [[[WATER SPINNER]]]
        waterSpinner = view.findViewById(R.id.water_spinner);
        waterSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.waterItems));
        waterSpinner.setOnItemSelectedListener(this);

        // [[[SHADOW SPINNER]]]
        shadowSpinner = view.findViewById(R.id.shadow_spinner);
        shadowSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.shadowItems));
        shadowSpinner.setOnItemSelectedListener(this);

        // [[[DETAIL SPINNER]]]
        detailSpinner = view.findViewById(R.id.detail_spinner);
        detailSpinner.setAdapter(SpinnerAdapters.createAdapter(context, SpinnerAdapters.detailItems));
        detailSpinner.setOnItemSelectedListener(this);

        //./=========================./ GET SETTINGS .\=========================.\
        SharedPreferences sP = PreferenceManager.getDefaultSharedPreferences(context);
        // TextUtils.split returns an empty array for an empty string, so on first run, when
        // nothing is saved, the list is empty and the restore below is skipped.
        ArrayList<String> sPL = new ArrayList<>(
                Arrays.asList(
                        TextUtils.split(
                                sP.getString(
                                        "game_spinner_item",
                                        ""
                                ),
                                "‚‗‚"
                        )
                )
        );

        if (!sPL.isEmpty()) {
            // The indexes follow the save order, so a saved string must hold all eight positions;
            // the entry at index 1 is the fps spinner, not sound.
            resolutionSpinner.setSelection(Integer.parseInt("" + sPL.get(0)));
            fpsSpinner.setSelection(Integer.parseInt("" + sPL.get(1)));
            graphicsSpinner.setSelection(Integer.parseInt("" + sPL.get(2)));
            stylesSpinner.setSelection(Integer.parseInt("" + sPL.get(3)));
            soundSpinner.setSelection(Integer.parseInt("" + sPL.get(4)));
            waterSpinner.setSelection(Integer.parseInt("" + sPL.get(5)));
            shadowSpinner.setSelection(Integer.parseInt("" + sPL.get(6)));
            detailSpinner.setSelection(Integer.parseInt("" + sPL.get(7)));
        }

        applyButton = view.findViewById(R.id.primary_apply_BTN);
        applyButton.setOnClickListener(
                new ApplyClickListener2(
                        this
                )
        );

        new AdBlockerChecker(context, view).check();

        MainActivity.boosterHelper.update();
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
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_primary_gfx, container, false);
    }

    @SuppressLint({"SetTextI18n", "NonConstantResourceId"})
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Whichever spinner fired, the outcome is the same, because the list below is always
        // rebuilt from all eight spinners.
        switch (parent.getId()) {
            case R.id.resolution_spinner:
                // Resolution Item
                resolutionSpinner.getSelectedItemPosition();
                break;
            case R.id.sound_spinner:
                // Sound Item
                soundSpinner.getSelectedItemPosition();
                break;
            case R.id.graphics_spinner:
                // Graphics Item
                graphicsSpinner.getSelectedItemPosition();
                break;
            case R.id.styles_spinner:
                // Styles Item
                stylesSpinner.getSelectedItemPosition();
                break;
            case R.id.water_spinner:
                waterSpinner.getSelectedItemPosition();
                break;
            case R.id.shadow_spinner:
                shadowSpinner.getSelectedItemPosition();
                break;
            case R.id.detail_spinner:
                detailSpinner.getSelectedItemPosition();
                break;
            case R.id.fps_spinner:
                fpsSpinner.getSelectedItemPosition();
                break;
        }

        // Clearing first and adding at indexes 0..7 keeps each index tied to the same spinner that
        // the restore expects.
        selectedValues.clear();
        selectedValues.add(0, resolutionSpinner.getSelectedItemPosition());
        selectedValues.add(1, fpsSpinner.getSelectedItemPosition());
        selectedValues.add(2, graphicsSpinner.getSelectedItemPosition());
        selectedValues.add(3, stylesSpinner.getSelectedItemPosition());
        selectedValues.add(4, soundSpinner.getSelectedItemPosition());
        selectedValues.add(5, waterSpinner.getSelectedItemPosition());
        selectedValues.add(6, shadowSpinner.getSelectedItemPosition());
        selectedValues.add(7, detailSpinner.getSelectedItemPosition());

        SaveSelectedValues(context, selectedValues);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Joins the positions with the same separator the restore splits on; for example [2, 1, 0, 3,
     * 0, 1, 2, 0] is stored as those eight numbers in that order, and apply() writes it to disk in
     * the background.
     */
    private void SaveSelectedValues(
            Context context,
            ArrayList<Integer> selectedValues
    ) {
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(context);
        Integer[] integers = selectedValues.toArray(new Integer[selectedValues.size()]);
        p.edit().putString(
                "game_spinner_item",
                TextUtils.join(
                        "‚‗‚", integers
                )
        ).apply();
    }

    /**
     * Finishes a clear-data step started elsewhere: it runs only after the sheet has closed while
     * the button still reads "Clearing Data".
     */
    @SuppressLint("SetTextI18n")
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Once cleared, the text becomes "Launch Game", so later resumes no longer match and
            // do not clear again; any exception in the check or the clear is caught and leaves the
            // button as it was.
            if (!(ClearDataSheet.sheet.isShowing()) && applyButton.getText().equals("Clearing Data")) {
                ConfigFile.clearData(context);
                applyButton.setText("Launch Game");
                applyButton.setTextColor(context.getColor(R.color.green));
                applyButton.setBackgroundTintList(
                        context.getColorStateList(R.color.green_transparent)
                );
            }
        } catch (Exception E) {
        }
    }
}
