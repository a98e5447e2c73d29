/*
 * Binds a list of files to rows. Each row's main button label and colours depend on whether the
 * file exists on disk, whether it is in the selection list, and its type. The static selectedFiles
 * list and context are shared with FileActionClickListener and RestoreClickListener, which read
 * and change them on taps. Each bind attaches fresh listeners for the row's current file, and the
 * labels set here are the states those listeners branch on.
 */
package gfx.files;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterix.gfxtool.R;
import com.google.android.material.button.MaterialButton;

import java.io.File;
import java.util.ArrayList;

import app.model.GfxFile;
import app.model.FileEntry;

public final class GfxFilesAdapter extends RecyclerView.Adapter {

    /**
     * Shared by every listener; each adapter construction replaces it with a new empty list, which
     * drops earlier selections.
     */
    public static ArrayList<FileEntry> selectedFiles;

    /**
     * Set only by the constructor; isFileDownloaded and the listeners read it, so an adapter must
     * exist before they run.
     */
    public static Context context;

    public ArrayList<GfxFile> files;

    public GfxFilesAdapter(Context context, ArrayList<GfxFile> files) {
        GfxFilesAdapter.context = context;
        this.files = files;
        selectedFiles = new ArrayList<>();
    }

    public static boolean isFileDownloaded(String file) {
        // Checks a fixed folder under external storage: for "a.ini" the path is
        // <storage>/Android/data/<package>/files/system/a.ini. Only existence is tested, not size
        // or content.
        return new File(Environment.getExternalStorageDirectory(), "/Android/data/" + context.getPackageName() + "/files/system/" + file).exists();
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    @SuppressLint({"ResourceType"})
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FileViewHolder holder = (FileViewHolder) viewHolder;
        GfxFile file = this.files.get(i);
        holder.title.setText(file.fileName);
        holder.description.setText(file.description);
        holder.version.setText(file.version);
        holder.size.setText(file.size);
        holder.rating.setText(file.rating);
        // An extension "ini" shows as ".INI".
        holder.extension.setText("." + file.extension.toUpperCase());
        // The on-disk check comes first, so a downloaded file shows as ready or selected whatever
        // its type, premium included.
        if (isFileDownloaded(file.fileName)) {
            // A file selected before its row was bound again still shows as selected.
            boolean selected = selectedFiles.stream().anyMatch(new NameMatchPredicate(file));
            int color = selected ? R.color.green : R.color.ready;
            holder.downloadButton.setText(selected ? "File Selected" : "Ready to Apply!");
            holder.downloadButton.setBackgroundTintList(context.getColorStateList(color));
            holder.downloadButton.setTextColor(context.getColorStateList(color));
            holder.downloadButton.setIconTint(context.getColorStateList(color));
            MaterialButton materialButton = holder.downloadButton;
            materialButton.setIcon(context.getDrawable(selected ? R.drawable.ic_done : R.drawable.ic_warn));
        } else if (file.type.equals("free")) {
            // The row may be reused from another file: back to the layout's look.
            holder.downloadButton.setText("Download");
            holder.downloadButton.setBackgroundTintList(null);
            holder.downloadButton.setTextColor(context.getColorStateList(R.color.primary));
            holder.downloadButton.setIcon(null);
        } else if (file.type.equals("premium")) {
            holder.downloadButton.setText("Premium File");
            holder.downloadButton.setBackgroundTintList(context.getColorStateList(R.color.ready));
            holder.downloadButton.setTextColor(context.getColorStateList(R.color.ready));
            holder.downloadButton.setIconTint(context.getColorStateList(R.color.ready));
            MaterialButton materialButton2 = holder.downloadButton;
            materialButton2.setIcon(context.getDrawable(R.drawable.ic_charging));
        }
        // The listener keeps the position from bind time, even if the list changes later.
        holder.downloadButton.setOnClickListener(new FileActionClickListener(holder, file, i));
        // The row may have shown another file as restored.
        holder.restoreButton.setText("RESTORE FILE");
        holder.restoreButton.setBackgroundTintList(null);
        holder.restoreButton.setTextColor(context.getColorStateList(R.color.primary));
        holder.restoreButton.setIcon(null);
        // Restore state is kept nowhere but the button, so any rebind shows "RESTORE FILE" again,
        // even right after a restore.
        holder.restoreButton.setOnClickListener(new RestoreClickListener(this, holder, file));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        // Every row uses the gfx_files_list layout; the holder looks its views up once here rather
        // than on each bind.
        return new FileViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gfx_files_list, recyclerView, false));
    }

    /**
     * Holds the row's views found by id; both listeners keep a reference to it and restyle its two
     * buttons directly.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public TextView description;
        public MaterialButton downloadButton;
        public TextView extension;
        public TextView rating;
        public MaterialButton restoreButton;
        public TextView size;
        public TextView title;
        public TextView version;

        public FileViewHolder(View view) {
            super(view);
            this.title = view.findViewById(R.id.title_tv);
            this.downloadButton = view.findViewById(R.id.download_BTN);
            this.description = view.findViewById(R.id.description_tv);
            this.version = view.findViewById(R.id.version_tv);
            this.extension = view.findViewById(R.id.extension_tv);
            this.size = view.findViewById(R.id.size_tv);
            this.restoreButton = view.findViewById(R.id.restore_BTN);
            this.rating = view.findViewById(R.id.rating_TV);
        }
    }
}
