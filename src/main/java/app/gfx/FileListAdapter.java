/*
 * Backs the GFX file list in a RecyclerView, handing each bind to a BindItemTask posted through
 * the Activity's runOnUiThread. The static appContext and selectedFiles are shared with
 * BindItemTask and SelectedFileMatcher users, and each constructor call replaces both. Building a
 * new adapter therefore clears the selection and changes the context for all rows. isDownloaded
 * decides a row's state from a file under external storage.
 */
package app.gfx;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaterix.gfxtool.R;
import com.google.android.material.button.MaterialButton;

import app.model.FileEntry;
import app.model.GfxFile;

import java.io.File;
import java.util.ArrayList;

public final class FileListAdapter extends RecyclerView.Adapter {

    /**
     * Caches the row views found in the gfx_files_list layout so BindItemTask and markApplied can
     * set them without repeated lookups.
     */
    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public final MaterialButton downloadButton;
        public final TextView extensionView;
        public final TextView descriptionView;
        public final TextView titleView;
        public final TextView versionView;
        public final TextView sizeView;
        public final MaterialButton restoreButton;
        public final TextView ratingView;

        public FileViewHolder(View view) {
            super(view);
            this.titleView = view.findViewById(R.id.title_tv);
            this.downloadButton = view.findViewById(R.id.download_BTN);
            this.descriptionView = view.findViewById(R.id.description_tv);
            this.versionView = view.findViewById(R.id.version_tv);
            this.extensionView = view.findViewById(R.id.extension_tv);
            this.sizeView = view.findViewById(R.id.size_tv);
            this.restoreButton = view.findViewById(R.id.restore_BTN);
            this.ratingView = view.findViewById(R.id.rating_TV);
        }
    }

    public final ArrayList<GfxFile> files;
    /**
     * Static and replaced by an empty list in each constructor, so it holds the selection of the
     * most recently built adapter only.
     */
    public static ArrayList<FileEntry> selectedFiles;
    /**
     * Must be an Activity, since onBindViewHolder and BindItemTask cast it to one.
     */
    public static Context appContext;

    public FileListAdapter(Context context, ArrayList<GfxFile> arrayList) {
        appContext = context;
        files = arrayList;
        selectedFiles = new ArrayList<>();
    }

    /**
     * "Applied" matches no click branch, so the download button does nothing until the row is
     * bound again. A rebind resets it from disk and selection state.
     */
    public static void markApplied(FileViewHolder viewHolder) {
        viewHolder.downloadButton.setText("Applied");
        viewHolder.downloadButton.setBackgroundTintList(appContext.getColorStateList(R.color.green));
        viewHolder.downloadButton.setTextColor(appContext.getColorStateList(R.color.green));
        viewHolder.downloadButton.setIconTint(appContext.getColorStateList(R.color.green));
        viewHolder.downloadButton.setIcon(appContext.getDrawable(R.drawable.ic_done));

    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so pooled holders are reused only for the same
        // position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    @SuppressLint("ResourceType")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FileViewHolder viewHolder = (FileViewHolder) holder;

        ((Activity) appContext).runOnUiThread(new BindItemTask(this, viewHolder));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(RecyclerView recyclerView) {
        return new FileViewHolder(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.gfx_files_list, recyclerView, false));
    }

    public static boolean isDownloaded(String fileName) {
        // For fileName "a.ini" this checks <external storage
        // root>/Android/data/<package>/files/system/a.ini. A missing or unreadable path returns
        // false, and the row then shows the not-downloaded state.
        return new File(Environment.getExternalStorageDirectory(), "/Android/data/" + appContext.getPackageName() + "/files/system/" + fileName).exists();
    }
}
