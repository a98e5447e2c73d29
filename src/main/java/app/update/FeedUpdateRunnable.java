package app.update;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.quaterix.gfxtool.R;

import app.booster.SecondaryGfxFragment;
import app.gfx.ui.GfxToolFragment;
import app.status.LoadState;
import gfx.files.GfxFilesAdapter;

/**
 * Runs on the UI thread after FeedFetchTask. It shows the parsed feed, an update prompt when the
 * feed JSON is empty, or the error status when the fetch failed.
 */
public final class FeedUpdateRunnable implements Runnable{
    public final FeedFetchTask feedTask;

    public FeedUpdateRunnable(FeedFetchTask task) {
        this.feedTask = task;
    }

    public final void run() {
        a0.a_2.q.a();
        // A failed fetch leaves feedJson null: the status shows the error and the list stays as it was.
        GfxToolFragment.statusView.setStatus(feedTask.feedJson == null ? LoadState.ERROR : LoadState.COMPLETE);
        // An empty feed JSON shows the update dialog instead of the list.
        if(feedTask.feedJson != null && !feedTask.feedJson.isEmpty()) {
            FeedFetchTask.feedAdapter = new GfxFilesAdapter(feedTask.context, feedTask.feedItems);
            SecondaryGfxFragment.fileFeedList.setAdapter(FeedFetchTask.feedAdapter);
            SecondaryGfxFragment.applyButton.setVisibility(View.VISIBLE);
        } else if (feedTask.feedJson != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(feedTask.context);
            AlertController.AlertParams alertParams = builder.P;
            alertParams.mCancelable = true;
            String title = "New Update Available!";
            alertParams.mTitle = title;
            String text = "Update to the new version of the app to use the Advance feature";
            alertParams.mMessage = text;
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                public final void onClick(DialogInterface dialog, int i) {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.quaterix.gfxtool"));
                    feedTask.context.startActivity(intent);
                }
            };
            String positiveText = "Update Now!";
            alertParams.mPositiveButtonText = positiveText;
            alertParams.mPositiveButtonListener = listener;
            Drawable icon = feedTask.context.getDrawable(R.drawable.booster_bottom_round);
            builder.background = icon;
            String negativeText = "CANCEL";
            alertParams.mNegativeButtonText = negativeText;
            // With no listener, CANCEL only closes the dialog.
            alertParams.mNegativeButtonListener = null;
            builder.create().show();
        }
        // Every case ends here, and the refresh spinner is stopped only if it is running.
        if(SecondaryGfxFragment.refreshLayout.mRefreshing) {
            SecondaryGfxFragment.refreshLayout.setRefreshing(false);
        }
    }
}
