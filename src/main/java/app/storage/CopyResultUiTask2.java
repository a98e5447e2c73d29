package app.storage;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The same for the second copy of a .pak file, into puffer_temp.
 */
public final class CopyResultUiTask2 extends CopyResultUiTask {
    public CopyResultUiTask2(RecyclerView.ViewHolder holder) {
        super(holder);
    }
}
