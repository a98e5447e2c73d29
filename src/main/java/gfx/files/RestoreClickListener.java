package gfx.files;

import app.display.SnackbarBuilder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;

import com.quaterix.gfxtool.R;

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

        SnackbarBuilder snackbar;
        if (this.holder.restoreButton.getText().equals("RESTORE FILE")) {
            if (GfxFilesAdapter.isFileDownloaded(this.file.fileName)) {
                if (!GameConfig.selectedPackage.equals("none")) {
                    new ConfigFile(GfxFilesAdapter.context, this.file.path).apply();
                    SnackbarBuilder restored = SnackbarBuilder.with((Activity) GfxFilesAdapter.context);
                    restored.setMessage("Settings Restored Successfully!");
                    restored.setBackgroundColor(R.color.green);
                    if (restored.snackbar != null) {
                        restored.snackbar.setIcon(R.drawable.ic_done);
                    }
                    restored.show();
                    this.holder.restoreButton.setText("FILE RESTORED!");
                    this.holder.restoreButton.setIcon(GfxFilesAdapter.context.getDrawable(R.drawable.ic_done));
                    this.holder.restoreButton.setIconTint(ColorStateList.valueOf(GfxFilesAdapter.context.getColor(R.color.green)));
                    this.holder.restoreButton.setTextColor(GfxFilesAdapter.context.getColorStateList(R.color.green));
                    this.holder.restoreButton.setBackgroundTintList(GfxFilesAdapter.context.getColorStateList(R.color.green));
                    return;
                }
                // No game version chosen yet
                GameVersionSheet.show(GfxFilesAdapter.context);
                return;
            }
            snackbar = SnackbarBuilder.with((Activity) GfxFilesAdapter.context);
            snackbar.setMessage("File has not downloaded!");
            snackbar.setBackgroundColor(R.color.ready);
            if (snackbar.snackbar != null) {
                snackbar.snackbar.setIcon(R.drawable.ic_warn);
            }
            int color = GfxFilesAdapter.context.getColor(R.color.white);
            if (snackbar.snackbar != null) {
                snackbar.snackbar.setIconColorFilter(color);
            }
        } else {
            snackbar = SnackbarBuilder.with((Activity) GfxFilesAdapter.context);
            snackbar.setMessage("File has already restored!");
            snackbar.setBackgroundColor(R.color.green);
            if (snackbar.snackbar != null) {
                snackbar.snackbar.setIcon(R.drawable.ic_done);
            }
        }
        snackbar.show();
    }
}
