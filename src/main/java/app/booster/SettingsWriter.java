/*
 * Builds the game's config files from the fragment's chosen positions, on the background thread
 * that handleApply starts. run() takes the device-profile section from the bundled UserCustom.ini
 * asset and appends CVars lines chosen by resolution, shadow, detail and fps. It then keeps the
 * backup section of the existing UserCustom.ini and overwrites that file. Next it writes
 * UserSettings.ini with the sound and water values and, unless the graphics choice is "Default",
 * copies an Active.sav asset for that choice. Last it posts UI changes: below Android 13 it resets
 * data and shows ClearDataSheet, otherwise it sets the button to "Launch Game".
 */
package app.booster;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Build;

import com.bumptech.glide.manager.h_2;
import com.quaterix.gfxtool.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import app.ads.AdDisplayer;
import app.helper.SettingsHelper;
import ui.dialog.ClearDataSheet;
import app.document.DocumentHandle;
import app.storage.ConfigFile;

public final class SettingsWriter implements Runnable {

    /**
     * The fragment's index fields are read from this worker thread without locking. They hold
     * whatever the spinners last reported before run() reads them.
     */
    public final GfxSettingsFragment fragment;

    public SettingsWriter(GfxSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        final ConfigFile customIniFile = new ConfigFile(fragment.context, "UserCustom.ini");
        // Copied once at the start, so spinner changes made while run() works do not alter the
        // lines chosen for this run.
        int mResolution = fragment.resolutionIndex;
        int mFps = fragment.fpsIndex;
        int mShadow = fragment.shadowIndex;
        int mDetail = fragment.detailIndex;
        String key = null;
        Context context = customIniFile.context;
        final StringBuilder builder = new StringBuilder();
        try {
            // Everything from the "[UserCustom DeviceProfile]" header to the end of the bundled
            // asset becomes the start of the new file.
            final InputStream inputStream = context.getAssets().open("files/UserCustom.ini");
            final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            final BufferedReader br = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            String content = sb.toString();
            key = content.substring(content.indexOf("[UserCustom DeviceProfile]"));
            inputStream.close();
        } catch (Exception ignored) {
        }
        builder.append(key).append("\n");
        // Positions 1 and 2 share one line, while 0, 6 and any other value fall to the default
        // line. The mapping therefore depends on the order of SpinnerAdapters.resolutionItems.
        // Example: position 3 selects the case 3 line.
        switch (mResolution) {
            case 1:
            case 2:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4449574F49";
                break;
            case 3:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4449574E4C";
                break;
            case 4:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B444957414C";
                break;
            case 5:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4449574049";
                break;
            case 7:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4448574D49";
                break;
            case 8:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4448574D4D";
                break;
            case 9:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4448574D40";
                break;
            default:
                key = "+CVars=0B5734161B10151C3A16170D1C170D2A1A18151C3F181A0D160B4448";
        }
        // Shadow has two outcomes, 0 or anything else, and detail has three: 0, 1 or anything
        // else. Fps also has three, and each adds four lines: position 1, position 2, or every
        // other position including 0. Example: mFps 0 takes the last four-line block.
        builder.append(key).append("\n")
                .append(mShadow == 0 ? "+CVars=0B572A11181D160E280C1815100D004449" :
                        "+CVars=0B572A11181D160E280C1815100D004448").append("\n")
                .append(mDetail == 0 ? "+CVars=0B573D1C0D18101534161D1C4449" :
                        mDetail == 1 ? "+CVars=0B573D1C0D18101534161D1C4448" :
                                "+CVars=0B573D1C0D18101534161D1C444B").append("\n")
                .append(mFps == 1 ? "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444A49\n" +
                        "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444A49\n" +
                        "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444A49\n" +
                        "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444A49" : mFps == 2 ?
                        "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444D49\n" +
                                "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444D49\n" +
                                "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444D49\n" +
                                "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444D49" :
                        "+CVars=0B57292C3B3E3D1C0F101A1C3F292A35160E444F49\n" +
                                "+CVars=0B57292C3B3E3D1C0F101A1C3F292A34101D444F49\n" +
                                "+CVars=0B57292C3B3E3D1C0F101A1C3F292A31101E11444F49\n" +
                                "+CVars=0B57292C3B3E3D1C0F101A1C3F292A313D2B444F49").append("\n\n");

        // This reset stops a failed read below from re-appending the last resolution line in place
        // of the backup section; with no file or no section, nothing is appended.
        key = "";
        try {
            final InputStream inputStream;
            // From Android 10 the existing file is opened through the document URI found in
            // customIniFile.storage. Below that, it is opened by path through a file URI.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                inputStream = context.getContentResolver()
                        .openInputStream(((DocumentHandle) customIniFile.storage.find("UserCustom.ini")).uri);
            } else {
                inputStream = context.getContentResolver()
                        .openInputStream(Uri.fromFile(new File(customIniFile.directory + "/" + "UserCustom.ini")));
            }
            final InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            final BufferedReader br = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            String content = sb.toString();
            inputStream.close();
            // This keeps the "[BackUp DeviceProfile]" section of the file already on disk, read
            // before it is overwritten below. If the section or the file is missing, key stays
            // empty.
            key = content.substring(content.indexOf("[BackUp DeviceProfile]"));
        } catch (Exception ignored) {
        }
        // Final content is the asset's device-profile section, the generated lines, a blank line,
        // then the preserved backup section or nothing.
        final String source = builder.append(key).toString();
        // prepare() is called before each of the three files is written.
        customIniFile.prepare();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // From Android 10 the file is created as a document whose MIME type is "text/"
                // plus the extension. Below that, a FileWriter overwrites it by path after
                // creating the directory. Write failures are swallowed, so the later files are
                // still written.
                final DocumentHandle documentHandle = customIniFile.storage.createDocument("text/" + customIniFile.extension, customIniFile.fileName);
                final OutputStream outputStream = context.getContentResolver().
                        openOutputStream(documentHandle.uri);
                outputStream.write(source.getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (Exception ignored) {
            }
        } else {
            try {
                final File directory = new File(customIniFile.directory);
                if (!directory.exists()) directory.mkdirs();
                final File file = new File(directory, "UserCustom.ini");
                final FileWriter fileWriter = new FileWriter(file);
                fileWriter.append(source);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException ignored) {
            }
        }
        // Write UserSettings.ini
        final ConfigFile samplingFile = new ConfigFile(fragment.context, "UserSettings.ini");
        // Raw spinner positions are written as the values. Example: sound position 2 and water
        // position 1 give SoundQualityType=2 and WaterReflectionSetting=1.
        final String bytes = "[SoundQuality]\n+CVars=SoundQualityType=" + fragment.soundIndex +
                "\n\n[ArtQuality]\n+CVars=WaterReflectionSetting=" + fragment.waterIndex;
        samplingFile.prepare();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                final DocumentHandle documentHandle = samplingFile.storage.createDocument("text/" + samplingFile.extension, samplingFile.fileName);
                final OutputStream outputStream = samplingFile.context.getContentResolver().openOutputStream(documentHandle.uri);
                outputStream.write(bytes.getBytes());
                outputStream.flush();
                outputStream.close();
            } catch (Exception ignored) {
            }
        } else {
            try {
                final File directory = new File(samplingFile.directory);
                if (!directory.exists()) directory.mkdirs();
                final File file = new File(directory, "UserSettings.ini");
                final FileWriter fileWriter = new FileWriter(file);
                fileWriter.append(bytes);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Load Graphics
        if (!(fragment.graphicsSpinner.getSelectedItem().equals("Default"))) {
            try {
                final ConfigFile configFile = new ConfigFile(fragment.context, "Active.sav");
                final String settingsFile = fragment.graphicsSpinner.getSelectedItem().toString();
                configFile.prepare();
                final Context internalContext = configFile.context;
                final AssetManager assetManager = internalContext.getAssets();
                final String fileName = configFile.fileName;
                OutputStream outputStream;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // storage is replaced by the newly created document, then cast to
                    // DocumentHandle to get its URI.
                    configFile.storage = configFile.storage.createDocument("text/" + configFile.extension, fileName);
                    outputStream = internalContext.getContentResolver().openOutputStream(((DocumentHandle) configFile.storage).uri);
                } else {
                    outputStream = new FileOutputStream(configFile.directory + "/" + fileName);
                }
                final InputStream inputStream = assetManager.open("files/Render Quality/" + settingsFile + "/" + fileName);
                // Copies in 1 KB chunks. Only the bytes actually read are written each time, so
                // the last partial chunk is not padded.
                byte[] buffer = new byte[1024];
                int read;
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                inputStream.close();
                outputStream.flush();
                outputStream.close();
            } catch (IOException ignored) {
            }
        }
        // The reset runs on this worker thread before the UI work is posted, and only below
        // Android 13. The button and sheet changes are posted with runOnUiThread because run() is
        // not on the main thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) ConfigFile.resetData(fragment.context);
        ((Activity) fragment.context).runOnUiThread(() -> {
            h_2.s.a();
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                // Setting "Clearing Data" is what lets the fragment's onResume finish the clearing
                // once the sheet is closed.
                GfxSettingsFragment.applyButton.setText("Clearing Data");
                new ClearDataSheet(fragment.context);
                ClearDataSheet.show(fragment.context);
            } else {
                GfxSettingsFragment.applyButton.setText("Launch Game");
                GfxSettingsFragment.applyButton.setTextColor(fragment.context.getColor(R.color.green));
                GfxSettingsFragment.applyButton.setBackgroundTintList(fragment.context.getColorStateList(R.color.green_transparent));
            }
            // An ad is shown only when SettingsHelper's static adDisplayer is set. Otherwise the
            // UI update ends here.
            final SettingsHelper settingsHelper = this.fragment.helper;
            final AdDisplayer adDisplayer = SettingsHelper.adDisplayer;
            if (adDisplayer != null) {
                adDisplayer.show((Activity) settingsHelper.context);
            }
        });
    }
}
