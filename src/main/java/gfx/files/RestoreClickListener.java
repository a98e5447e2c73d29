/*
 * Handles taps on a row's restore button, again using its label as the state. With "RESTORE FILE",
 * a downloaded file is applied through ConfigFile once a game package is chosen, and the button
 * then turns green as "FILE RESTORED!". With no package chosen a version sheet opens instead, and
 * a missing file gives a warning. Any other label gives an "already restored" alert.
 */
package gfx.files;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;

import com.quaterix.gfxtool.R;
import com.tapadoo.alerter.Alerter;

import config.GameConfig;
import ui.dialog.GameVersionSheet;
import app.model.GfxFile;
import app.storage.ConfigFile;

public final class RestoreClickListener implements View.OnClickListener {
    public final GfxFilesAdapter adapter;
    public final GfxFilesAdapter.FileViewHolder holder;
    public final GfxFile file;

    public RestoreClickListener(GfxFilesAdapter adapter, GfxFilesAdapter.FileViewHolder holder, GfxFile file) {
        this.adapter = adapter;
        this.holder = holder;
        this.file = file;
    }

    @Override
    public final void onClick(View v) {

        Alerter alerter;
        if (this.holder.restoreButton.getText().equals("RESTORE FILE")) {
            // Uses the same on-disk path as the adapter's row check, so restoring is possible only
            // after the file exists there.
            if (GfxFilesAdapter.isFileDownloaded(this.file.fileName)) {
                // "none" means no game package has been picked, and applying waits for that
                // choice.
                if (!GameConfig.selectedPackage.equals("none")) {
                    // Applies from file.path, while the existence check above used file.fileName.
                    new ConfigFile(GfxFilesAdapter.context, this.file.path).apply();
                    Alerter restored = Alerter.create((Activity) GfxFilesAdapter.context);
                    restored.setText("Settings Restored Successfully!");
                    restored.setBackgroundColorRes(R.color.green);
                    if (restored.alert != null) {
                        restored.alert.setIcon(R.drawable.ic_done);
                    }
                    restored.show();
                    this.holder.restoreButton.setText("FILE RESTORED!");
                    this.holder.restoreButton.setIcon(GfxFilesAdapter.context.getDrawable(R.drawable.ic_done));
                    this.holder.restoreButton.setIconTint(ColorStateList.valueOf(GfxFilesAdapter.context.getColor(R.color.green)));
                    this.holder.restoreButton.setTextColor(GfxFilesAdapter.context.getColorStateList(R.color.green));
                    this.holder.restoreButton.setBackgroundTintList(GfxFilesAdapter.context.getColorStateList(R.color.green));
                    // The success and version-sheet branches return early, so the shared show() at
                    // the end is reached only by the two alert-only paths.
                    return;
                }
                // No game version chosen yet
                GameVersionSheet.show(GfxFilesAdapter.context);
                return;
            }
            alerter = Alerter.create((Activity) GfxFilesAdapter.context);
            alerter.setText("File has not downloaded!");
            alerter.setBackgroundColorRes(R.color.ready);
            if (alerter.alert != null) {
                alerter.alert.setIcon(R.drawable.ic_warn);
            }
            // The white colour filter is applied after the icon is set, so it tints the warning
            // icon.
            int color = GfxFilesAdapter.context.getColor(R.color.white);
            if (alerter.alert != null) {
                alerter.alert.setIconColorFilter(color);
            }
        } else {
            alerter = Alerter.create((Activity) GfxFilesAdapter.context);
            alerter.setText("File has already restored!");
            alerter.setBackgroundColorRes(R.color.green);
            if (alerter.alert != null) {
                alerter.alert.setIcon(R.drawable.ic_done);
            }
        }
        alerter.show();
    }
}
