/*
 * Opens a fixed link with an ACTION_VIEW intent from the given fragment on each tap; subclasses
 * only pass the link.
 */
package app.booster;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Opens a web or store link from a settings screen.
 */
public class LinkClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final String link;

    public LinkClickListener(Fragment fragment, String link) {
        this.fragment = fragment;
        this.link = link;
    }

    @Override
    public final void onClick(View view) {
        // Throws ActivityNotFoundException if no installed app handles the link.
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
