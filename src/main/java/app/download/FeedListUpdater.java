/*
 * Applies the result of a FeedLoadTask on the UI thread. The status view shows an error when no
 * feed text was fetched and complete otherwise. A non-empty feed becomes a new FileListAdapter on
 * the fragment's list, with the apply button shown, while an empty feed text opens a dialog
 * offering the app's store page instead. In every case a running pull-to-refresh spinner is
 * stopped.
 */
package app.download;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertController;

import com.quaterix.gfxtool.R;

import app.gfx.FileListAdapter;
import app.status.LoadState;
import app.booster.AppState;
import app.booster.SecondaryGfxFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public class FeedListUpdater implements Runnable {

    public final FeedLoadTask task;

    public FeedListUpdater(FeedLoadTask feedLoadTask) {
        this.task = feedLoadTask;
    }

    public final void run() {
        com.bumptech.glide.manager.h_2.s.a();
        // A failed fetch leaves feedJson null: the status shows the error and the list stays as it was.
        AppState.statusView.setStatus(this.task.feedJson == null ? LoadState.ERROR : LoadState.COMPLETE);
        // feedAdapter is static, so DownloadCompleteRunnable later redraws rows through this same
        // adapter.
        if (this.task.feedJson != null && !this.task.feedJson.isEmpty()) {
            FeedLoadTask.feedAdapter = new FileListAdapter(this.task.context, this.task.feedItems);
            SecondaryGfxFragment.fileFeedList.setAdapter(FeedLoadTask.feedAdapter);
            SecondaryGfxFragment.applyButton.setVisibility(View.VISIBLE);
        } else if (this.task.feedJson != null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.task.context);
            // The dialog is configured by writing the builder's AlertParams fields directly rather
            // than through its setters.
            AlertController.AlertParams alertParams = builder.P;
            alertParams.mCancelable = true;
            alertParams.mTitle = "New Update Available!";
            alertParams.mMessage = "Update to the new version of the app to use the Advance feature";
            DialogInterface.OnClickListener updateClickListener = new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    Intent playstore = new Intent(Intent.ACTION_VIEW);
                    playstore.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.gfxtool"));
                    FeedListUpdater.this.task.context.startActivity(playstore);
                }
            };
            AlertController.AlertParams buttonParams = builder.P;
            buttonParams.mPositiveButtonText = "Update Now!";
            // The positive button opens the store listing with an ACTION_VIEW intent. The negative
            // button has no listener, so it only dismisses the dialog.
            buttonParams.mPositiveButtonListener = updateClickListener;
            builder.background = FeedListUpdater.this.task.context.getDrawable(R.drawable.booster_bottom_round);
            buttonParams = builder.P;
            buttonParams.mNegativeButtonText = "CANCEL";
            buttonParams.mNegativeButtonListener = null;
            builder.create().show();
        }
        if (SecondaryGfxFragment.refreshLayout.mRefreshing) {
            SecondaryGfxFragment.refreshLayout.setRefreshing(false);
        }
    }
}
