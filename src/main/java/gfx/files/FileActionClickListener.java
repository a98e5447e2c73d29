/*
 * Reacts to taps on a file row's main button and uses the button's label as the row's state.
 * "Download" starts a download. "Ready to Apply!" and "File Selected" add the file to, or remove
 * it from, the adapter's shared static selection list and restyle the button. "Premium File" opens
 * a store page. Any other label, such as "Downloading", does nothing.
 */
package gfx.files;

import app.update.CorruptFileDownloadTask;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.quaterix.gfxtool.R;
import com.tapadoo.alerter.Alerter;

import app.model.GfxFile;
import app.model.FileEntry;
import network.NetworkStatus;

public final class FileActionClickListener implements View.OnClickListener {
    public final GfxFilesAdapter.FileViewHolder holder;
    public final GfxFile file;
    public final int position;

    public FileActionClickListener(GfxFilesAdapter.FileViewHolder holder, GfxFile file, int position) {
        this.holder = holder;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Every action runs only with a connection, selection toggling included; offline taps just
        // show the alert below.
        if (NetworkStatus.isConnected(GfxFilesAdapter.context)) {
            // Labels are matched by exact text, so they must stay identical to those set in
            // GfxFilesAdapter.onBindViewHolder and in this class.
            if (this.holder.downloadButton.getText().equals("Download")) {
                // Setting "Downloading" right after starting the task means a second tap matches
                // no branch and cannot start another download.
                new CorruptFileDownloadTask(position, GfxFilesAdapter.context, this.file.url, this.file.fileName).execute(this.file.fileName);
                this.holder.downloadButton.setText("Downloading");
            } else if (this.holder.downloadButton.getText().equals("Ready to Apply!")) {
                GfxFilesAdapter.selectedFiles.add(new FileEntry(this.file.path, this.file.fileName, this.holder));
                this.holder.downloadButton.setText("File Selected");
                this.holder.downloadButton.setBackgroundTintList(GfxFilesAdapter.context.getColorStateList(R.color.green));
                this.holder.downloadButton.setIconTint(GfxFilesAdapter.context.getColorStateList(R.color.green));
                this.holder.downloadButton.setIcon(GfxFilesAdapter.context.getDrawable(R.drawable.ic_done));
                this.holder.downloadButton.setTextColor(GfxFilesAdapter.context.getColor(R.color.green));
            } else if (this.holder.downloadButton.getText().equals("File Selected")) {
                this.holder.downloadButton.setText("Ready to Apply!");
                this.holder.downloadButton.setBackgroundTintList(GfxFilesAdapter.context.getColorStateList(R.color.ready));
                this.holder.downloadButton.setTextColor(GfxFilesAdapter.context.getColorStateList(R.color.ready));
                this.holder.downloadButton.setIconTint(GfxFilesAdapter.context.getColorStateList(R.color.ready));
                this.holder.downloadButton.setIcon(GfxFilesAdapter.context.getDrawable(R.drawable.ic_warn));
                // Removes every entry with this file's name, not just one.
                GfxFilesAdapter.selectedFiles.removeIf(new NameMatchPredicate(this.file));
            } else if (this.holder.downloadButton.getText().equals("Premium File")) {
                Intent i = new Intent("android.intent.action.VIEW");
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.otherapp"));
                GfxFilesAdapter.context.startActivity(i);
            }
        } else {
            // The shared context is cast to Activity, so the adapter must be built with an
            // Activity context or this throws ClassCastException.
            Alerter alerter = Alerter.create((Activity) GfxFilesAdapter.context);
            alerter.setText("Connect to Internet for Better Experience!");
            alerter.setBackgroundColorRes(R.color.primary);
            if (alerter.alert != null) {
                alerter.alert.setIcon(R.drawable.ic_no_internet);
            }
            alerter.show();
        }
    }
}
