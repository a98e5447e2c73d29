/*
 * Fills one row of the file list and wires up its two buttons. It runs on the UI thread after
 * FileListAdapter.onBindViewHolder posts it. The row's look comes from whether the file exists on
 * disk and is in the shared FileListAdapter.selectedFiles list; otherwise it comes from the file's
 * type. The download button's click handler is keyed on the button's current text. "Download"
 * starts CorruptFileDownloadTask, "Ready to Apply!" and "File Selected" add the file to or drop it
 * from selectedFiles, and "Premium File" opens a fixed URI. The restore button hands the file's
 * path to ConfigFile once a game package is chosen.
 */
package app.gfx;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.ConfigFile;
import app.update.CorruptFileDownloadTask;
import app.model.FileEntry;
import app.model.GfxFile;
import ui.dialog.GameVersionSheet;
import config.GameConfig;

import com.quaterix.gfxtool.R;
import network.NetworkStatus;

import com.tapadoo.alerter.Alert;
import com.tapadoo.alerter.Alerter;

/**
 * Keeps the adapter and holder so the listeners set in run can read the holder's live button text
 * when clicked, not the text at bind time.
 */
public final class BindItemTask implements Runnable {
    public final FileListAdapter adapter;
    public final FileListAdapter.FileViewHolder holder;

    @Override
    public final void run() {
        // The index comes from the holder when this task runs, not from the position passed to
        // onBindViewHolder. It is NO_POSITION when holder.mOwnerRecyclerView is null.
        final GfxFile gfxFile = this.adapter.files.get(this.holder.mOwnerRecyclerView == null ? RecyclerView.NO_POSITION : this.holder.mOwnerRecyclerView.getAdapterPositionInRecyclerView(this.holder));
        // Captured by the download listener and passed to CorruptFileDownloadTask. It is read at bind time,
        // not at click time.
        final int position = this.holder.mOwnerRecyclerView == null ? RecyclerView.NO_POSITION : this.holder.mOwnerRecyclerView.getAdapterPositionInRecyclerView(this.holder);
        // Captured by the download listener for the download task's name and argument.
        final String fileName = gfxFile.fileName;
        this.holder.titleView.setText(fileName);
        this.holder.descriptionView.setText(gfxFile.description);
        this.holder.versionView.setText(gfxFile.version);
        this.holder.sizeView.setText(gfxFile.size);
        this.holder.ratingView.setText(gfxFile.rating);
        // The extension is upper-cased behind a dot, so "ini" shows as ".INI".
        this.holder.extensionView.setText("." + gfxFile.extension.toUpperCase());
        // Being on disk takes precedence over the file's type, so a downloaded premium file shows
        // the ready or selected look.
        if (FileListAdapter.isDownloaded(gfxFile.fileName)) {
            // A file selected before its row was bound again still shows as selected.
            boolean selected = FileListAdapter.selectedFiles.stream().anyMatch(new SelectedFileMatcher(gfxFile));
            // One colour resource drives the tint, text and icon together, green when selected and
            // the ready colour otherwise.
            int color = selected ? R.color.green : R.color.ready;
            this.holder.downloadButton.setText(selected ? "File Selected" : "Ready to Apply!");
            this.holder.downloadButton.setBackgroundTintList(FileListAdapter.appContext.getColorStateList(color));
            this.holder.downloadButton.setTextColor(FileListAdapter.appContext.getColorStateList(color));
            this.holder.downloadButton.setIconTint(FileListAdapter.appContext.getColorStateList(color));
            this.holder.downloadButton.setIcon(FileListAdapter.appContext.getDrawable(selected ? R.drawable.ic_done : R.drawable.ic_warn));
        } else {
            // Any type other than "free" or "premium" leaves the button as the view already has
            // it. The "free" branch puts back the layout's look.
            String type = gfxFile.type;
            if (type.equals("free")) {
                this.holder.downloadButton.setText("Download");
                this.holder.downloadButton.setBackgroundTintList(null);
                this.holder.downloadButton.setTextColor(FileListAdapter.appContext.getColorStateList(R.color.primary));
                this.holder.downloadButton.setIcon(null);
            } else if (type.equals("premium")) {
                this.holder.downloadButton.setText("Premium File");
                this.holder.downloadButton.setBackgroundTintList(FileListAdapter.appContext.getColorStateList(R.color.ready));
                this.holder.downloadButton.setTextColor(FileListAdapter.appContext.getColorStateList(R.color.ready));
                this.holder.downloadButton.setIconTint(FileListAdapter.appContext.getColorStateList(R.color.ready));
                this.holder.downloadButton.setIcon(FileListAdapter.appContext.getDrawable(R.drawable.ic_charging));
            }
        }
        this.holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When NetworkStatus.isConnected returns false, no label branch runs and only the connect-to-internet
                // message is shown.
                if (NetworkStatus.isConnected(FileListAdapter.appContext)) {
                    // The button text doubles as the row's state, so these literals must match the
                    // ones set in run and markApplied exactly. A click on "Downloading" or
                    // "Applied" matches no branch and reaches the final return without doing
                    // anything.
                    if (BindItemTask.this.holder.downloadButton.getText().equals("Download")) {
                        new CorruptFileDownloadTask(position, FileListAdapter.appContext, gfxFile.url, fileName).execute(fileName);
                        // Changing the text at once means a second click during the download
                        // matches no branch.
                        BindItemTask.this.holder.downloadButton.setText("Downloading");
                        return;
                    }
                    if (BindItemTask.this.holder.downloadButton.getText().equals("Ready to Apply!")) {
                        // Adds a new entry without checking for one with the same name. The
                        // removal below drops every entry with that name, so duplicates are
                        // cleared together.
                        FileListAdapter.selectedFiles.add(new FileEntry(gfxFile.path, gfxFile.fileName, BindItemTask.this.holder));
                        BindItemTask.this.holder.downloadButton.setText("File Selected");
                        BindItemTask.this.holder.downloadButton.setBackgroundTintList(FileListAdapter.appContext.getColorStateList(R.color.green));
                        BindItemTask.this.holder.downloadButton.setIconTint(FileListAdapter.appContext.getColorStateList(R.color.green));
                        BindItemTask.this.holder.downloadButton.setIcon(FileListAdapter.appContext.getDrawable(R.drawable.ic_done));
                        BindItemTask.this.holder.downloadButton.setTextColor(FileListAdapter.appContext.getColor(R.color.green));
                        return;
                    }
                    if (BindItemTask.this.holder.downloadButton.getText().equals("File Selected")) {
                        BindItemTask.this.holder.downloadButton.setText("Ready to Apply!");
                        BindItemTask.this.holder.downloadButton.setBackgroundTintList(FileListAdapter.appContext.getColorStateList(R.color.ready));
                        BindItemTask.this.holder.downloadButton.setTextColor(FileListAdapter.appContext.getColorStateList(R.color.ready));
                        BindItemTask.this.holder.downloadButton.setIconTint(FileListAdapter.appContext.getColorStateList(R.color.ready));
                        BindItemTask.this.holder.downloadButton.setIcon(FileListAdapter.appContext.getDrawable(R.drawable.ic_warn));
                        // Matches entries by file name only, so an entry with the same name but a
                        // different path is removed too.
                        FileListAdapter.selectedFiles.removeIf(new SelectedFileMatcher(gfxFile));
                        return;
                    }
                    if (BindItemTask.this.holder.downloadButton.getText().equals("Premium File")) {
                        // The action string is the standard view action, so the system picks an
                        // activity that can show the URI.
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.booster"));
                        FileListAdapter.appContext.startActivity(intent);
                        return;
                    }
                    return;
                }
                // The cast means the adapter must be built with an Activity context; any other
                // Context throws ClassCastException here.
                Alerter.create((Activity) FileListAdapter.appContext)
                        .setText("Connect to Internet for Better Experience!").setBackgroundColorRes(R.color.primary).setIcon(R.drawable.ic_no_internet).show();
            }
        });
        this.holder.restoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Alerter alerter;
                // The restore button's text is its state: after a successful restore it reads
                // "FILE RESTORED!", and every later click takes the else branch and reports that
                // the file is already restored.
                if (BindItemTask.this.holder.restoreButton.getText().equals("RESTORE FILE")) {
                    String name = gfxFile.fileName;
                    if (FileListAdapter.isDownloaded(name)) {
                        // With no game chosen ("none"), GameVersionSheet.show runs
                        // instead. The button text stays "RESTORE FILE", so it can be clicked
                        // again.
                        if (!GameConfig.selectedPackage.equals("none")) {
                            // The file is applied from its stored path, and only after the on-disk
                            // check above has passed.
                            new ConfigFile(FileListAdapter.appContext, gfxFile.path).apply();
                            Alerter.create((Activity) FileListAdapter.appContext).setText("Settings Restored Successfully!").setBackgroundColorRes(R.color.green).setIcon(R.drawable.ic_done).show();
                            // Setting this text is what routes further clicks to the "already
                            // restored" message.
                            BindItemTask.this.holder.restoreButton.setText("FILE RESTORED!");
                            BindItemTask.this.holder.restoreButton.setIcon(FileListAdapter.appContext.getDrawable(R.drawable.ic_done));
                            BindItemTask.this.holder.restoreButton.setIconTint(ColorStateList.valueOf(FileListAdapter.appContext.getColor(R.color.green)));
                            BindItemTask.this.holder.restoreButton.setTextColor(FileListAdapter.appContext.getColorStateList(R.color.green));
                            BindItemTask.this.holder.restoreButton.setBackgroundTintList(FileListAdapter.appContext.getColorStateList(R.color.green));
                            return;
                        }
                        GameVersionSheet.show(FileListAdapter.appContext);
                        return;
                    }
                    // The not-downloaded path only builds its alerter here. It is shown by the
                    // shared call at the end, as is the else branch's.
                    alerter = Alerter.create((Activity) FileListAdapter.appContext)
                            .setText("File has not downloaded!").setBackgroundColorRes(R.color.ready).setIcon(R.drawable.ic_warn);
                    int color = FileListAdapter.appContext.getColor(R.color.white);
                    Alert alertView = alerter.alert;
                    // The colour filter is set only when alerter.alert is non-null. The message is
                    // shown either way.
                    if (alertView != null) {
                        alertView.setIconColorFilter(color);
                    }
                } else {
                    alerter = Alerter.create((Activity) FileListAdapter.appContext)
                            .setText("File has already restored!").setBackgroundColorRes(R.color.green).setIcon(R.drawable.ic_done);
                }
                // Reached only by the not-downloaded and already-restored paths; the restore and
                // game-chooser paths return before it.
                alerter.show();
            }
        });
    }

    public BindItemTask(FileListAdapter fileListAdapter, FileListAdapter.FileViewHolder fileViewHolder) {
        adapter = fileListAdapter;
        holder = fileViewHolder;
    }
}
