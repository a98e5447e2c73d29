package app.storage;

import androidx.recyclerview.widget.RecyclerView;

import app.gfx.FileListAdapter;

/**
 * Marks a copied file's row "Applied". Run on the UI thread by FileCopyTask.
 */
public class CopyResultUiTask implements Runnable {
    public final RecyclerView.ViewHolder holder;

    public CopyResultUiTask(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        FileListAdapter.markApplied((FileListAdapter.FileViewHolder) holder);
    }
}
