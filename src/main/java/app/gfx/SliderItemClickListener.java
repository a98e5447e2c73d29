package app.gfx;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.model.SliderItem;

/**
 * Opens a tapped slide's link.
 */
public final class SliderItemClickListener implements View.OnClickListener {
    public final SliderItem item;

    /**
     * Takes the adapter of either slider; the link is opened from the tapped view's context.
     */
    public SliderItemClickListener(RecyclerView.Adapter adapter, SliderItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link)));
    }
}
