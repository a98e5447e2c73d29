package app.model;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A selected feed file: where it goes, the name it was downloaded under, and its row.
 */
public final class FileEntry {
    public final String target;
    public final String fileName;
    public final RecyclerView.ViewHolder holder;

    public FileEntry(String target, String fileName, RecyclerView.ViewHolder holder) {
        this.target = target;
        this.fileName = fileName;
        this.holder = holder;
    }
}
