/*
 * Copies each selected file from the app's external files/system folder to its target, then does
 * the UI follow-up. It runs on a worker thread started by applyAdvancedSettings. For each entry it
 * writes one copy to the target folder and, for "pak" files, a second copy into puffer_temp,
 * posting a row update after each successful copy. When the loop ends it empties the selection
 * and, on the UI thread, sets the apply button to "Clearing Data" (below API 33, with the
 * clear-data sheet) or straight to "Launch Game".
 */
package app.booster;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdDisplayer;
import ui.dialog.ClearDataSheet;
import app.document.DocumentHandle;
import app.gfx.FileListAdapter;
import app.helper.SettingsHelper;
import app.model.FileEntry;
import app.storage.ConfigFile;
import app.storage.CopyResultUiTask;
import app.storage.CopyResultUiTask2;
import com.bumptech.glide.manager.h_2;
import com.quaterix.gfxtool.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

public final class FileCopyTask implements Runnable {
    public final SecondaryGfxFragment owner;
    /**
     * When started by applyAdvancedSettings, this is FileListAdapter.selectedFiles itself, so both
     * clear() calls at the end empty the same list.
     */
    public final ArrayList files;

    public FileCopyTask(SecondaryGfxFragment owner, ArrayList files) {
        this.owner = owner;
        this.files = files;
    }

    @Override
    public final void run() {
        for (int i = 0; i < files.size(); i++) {
            SecondaryGfxFragment fragment = owner;
            // Shared with the fragment, and set before holders are read, so
            // files.get(currentIndex) is the same entry as files.get(i).
            fragment.currentIndex = i;

            ConfigFile targetConfig = new ConfigFile(fragment.context, ((FileEntry) files.get(i)).target);
            String selectedFileName = ((FileEntry) files.get(i)).fileName;
            RecyclerView.ViewHolder fileItemHolder = ((FileEntry) files.get(fragment.currentIndex)).holder;

            // Called before the copy reads extension, fileName and document or directory from
            // targetConfig.
            targetConfig.resolveName();
            targetConfig.prepare();

            try {
                InputStream someInputStream1;
                OutputStream someOutputStream1;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                    String str = "text/" + targetConfig.extension;
                    String str2 = targetConfig.fileName;

                    // From API 29 on, the destination is a newly created document whose MIME type
                    // is "text/" plus the extension, for example "text/pak". The document must be
                    // a DocumentHandle so its uri can be opened for writing.
                    targetConfig.document = targetConfig.document.createFile(str, str2);


                    someOutputStream1 = targetConfig.context.getContentResolver().openOutputStream(((DocumentHandle) targetConfig.document).uri);

                } else {
                    someOutputStream1 = Files.newOutputStream(Paths.get(targetConfig.directory + "/" + targetConfig.fileName));

                }

                Context context = targetConfig.context;
                // Source path is external storage, then Android/data/<this app's
                // package>/files/system/<fileName>; both copies of an entry read this same file.
                someInputStream1 = Files.newInputStream(Paths.get(Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName() + "/files/system/" + selectedFileName));

                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read;
                    read = someInputStream1.read(buffer);
                    if (read == -1) break;
                    someOutputStream1.write(buffer, 0, read);
                }
                someInputStream1.close();
                someOutputStream1.flush();
                someOutputStream1.close();

                // work on ui

                Activity activity = (Activity) context;
                // Posts this entry's row update to the UI thread. It is reached only when the
                // whole copy succeeded, since any exception skips straight past it.
                activity.runOnUiThread(new CopyResultUiTask(fileItemHolder));
            } catch (Exception ignored) {
            }
            // Built anew from the same target so the puffer_temp redirect starts from the target's
            // own location, not from the document created above.
            ConfigFile configFile = new ConfigFile(fragment.context, ((FileEntry) files.get(i)).target);
            String fileName = ((FileEntry) files.get(i)).fileName;
            RecyclerView.ViewHolder someFileListItemViewHolder = ((FileEntry) files.get(fragment.currentIndex)).holder;


            ConfigFile ConfigFile2 = configFile;

            // Point the destination at the puffer_temp folder
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ConfigFile2.document = ConfigFile2.document.findFile("puffer_temp");
            } else {
                String destPath = ConfigFile2.directory;
                ConfigFile2.directory = destPath + "/" + "puffer_temp";
            }


            ConfigFile2.resolveName();

            // Only entries whose resolved extension equals "pak" exactly (case-sensitive) get this
            // second copy; all others get just the first.
            if (ConfigFile2.extension.equals("pak")) {
                // Without a puffer_temp folder the document is null: this copy then fails and is
                // logged, and the loop goes on.
                try {
                    ConfigFile2.prepare();
                    InputStream someInputStream;
                    // On Android 10 and newer write through the document tree
                    OutputStream someOutputStream;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                        String str = "text/" + ConfigFile2.extension;
                        String str2 = ConfigFile2.fileName;

                        ConfigFile2.document = ConfigFile2.document.createFile(str, str2);

                        someOutputStream = ConfigFile2.context.getContentResolver().openOutputStream(((DocumentHandle) ConfigFile2.document).uri);


                        // Else write to the file path in ConfigFile2.directory
                    } else {

                        someOutputStream = new FileOutputStream(ConfigFile2.directory + "/" + ConfigFile2.fileName);

                    }

                    //     Perform CopyFile
                    Context ctx = ConfigFile2.context;


                    someInputStream = new FileInputStream(new File(Environment.getExternalStorageDirectory() + "/Android/data/" + ctx.getPackageName() + "/files/system/" + fileName));


                    byte[] bytes = new byte[1024];
                    while (true) {
                        int length;

                        length = someInputStream.read(bytes);
                        if (length == -1) break;
                        someOutputStream.write(bytes, 0, length);


                    }
                    someInputStream.close();
                    someOutputStream.flush();
                    someOutputStream.close();

                    // work on ui
                    Activity activity1 = (Activity) ctx;
                    activity1.runOnUiThread(new CopyResultUiTask2(someFileListItemViewHolder));
                } catch (Exception someException) {
                    someException.printStackTrace();
                    Log.d("FileCopy", someException.getMessage());
                }
            }
        }
        // Below API 33 the copy-finished step runs here on the worker thread, before the UI
        // switches to "Clearing Data".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            ConfigFile.onCopyFinished(owner.context);
        }
        FileListAdapter.selectedFiles.clear();
        files.clear();
        ((Activity) owner.context).runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                // Runs h_2.s.a() on the UI thread once all entries are processed, whether or not
                // each copy succeeded.
                h_2.s.a();
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // SecondaryGfxFragment.onResume watches for this label: once the clear-data
                    // sheet has closed, it runs onDataCleared and switches the label to "Launch
                    // Game".
                    SecondaryGfxFragment.applyButton.setText("Clearing Data");
                    new ClearDataSheet(owner.context);
                    ClearDataSheet.show(owner.context);
                } else {
                    SecondaryGfxFragment.applyButton.setText("Launch Game");
                    SecondaryGfxFragment.applyButton.setTextColor(owner.context.getColor(R.color.green));
                    // From API 33 on, no clear-data step is shown and the button is ready to
                    // launch the game at once.
                    SecondaryGfxFragment.applyButton.setBackgroundTintList(owner.context.getColorStateList(R.color.green).withAlpha(20));

                }
                // An ad is also shown at the end of the run when one is loaded, just as on the
                // apply click.
                SettingsHelper settingsHelper = owner.settingsHelper;
                AdDisplayer adDisplayer = SettingsHelper.adDisplayer;
                if (adDisplayer != null) {
                    adDisplayer.show((Activity) settingsHelper.context);
                }
            }
        });
    }
}
