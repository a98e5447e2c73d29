package app.status;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quaterix.gfxtool.R;

/**
 * Status line of the GFX tool host. setStatus may be called from any thread: the change is posted
 * to the view's own thread.
 */
public class StatusHolder extends TextView {

    public StatusHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(LoadState state) {
        post(() -> {
            if (state == LoadState.LOADING) {
                setText("Loading...");
                setTextColor(getContext().getColor(R.color.ready));
            } else if (state == LoadState.ERROR) {
                setText("Error: check your internet connection");
                setTextColor(getContext().getColor(android.R.color.holo_red_light));
            } else {
                setText("Up to date");
                setTextColor(getContext().getColor(R.color.green));
            }
        });
    }
}
