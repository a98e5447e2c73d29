/*
 * Screen that shows a file feed and applies the selected files to the chosen game. onViewCreated
 * loads settings, wires the apply button and pull-to-refresh, and starts the feed load on a worker
 * thread when online. The apply button's label acts as shared state between classes. FileCopyTask
 * sets it to "Clearing Data" or "Launch Game", onResume moves "Clearing Data" on to "Launch Game"
 * after the clear-data sheet closes, and applyAdvancedSettings chooses its action from the current
 * label.
 */
package app.booster;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import config.GameConfig;
import ui.dialog.ClearDataSheet;
import ui.dialog.GameVersionSheet;
import app.gfx.FileListAdapter;
import app.helper.SettingsHelper;
import app.model.FileEntry;
import com.tapadoo.alerter.Alerter;
import app.status.LoadState;
import app.status.StatusUtils;
import app.storage.ConfigFile;
import com.bumptech.glide.manager.h_2;
import com.quaterix.gfxtool.R;
import network.NetworkStatus;

import java.util.ArrayList;

public class SecondaryGfxFragment extends Fragment {
    /**
     * Static views read across classes, such as applyButton in FileCopyTask; each onViewCreated
     * overwrites them with the newest views.
     */
    public static RecyclerView fileFeedList;
    public static SwipeRefreshLayout refreshLayout;
    public static Button applyButton;
    public SettingsHelper settingsHelper;
    /**
     * Index of the entry FileCopyTask is processing; it is written from that task's worker thread.
     */
    public int currentIndex;

    public Context context;


    /**
     * "Apply Advanced Settings" copies the selected files and "Launch Game" opens the game. Any
     * other label does nothing, and no game chosen ("none") shows the game version sheet instead.
     */
    public static void applyAdvancedSettings(SecondaryGfxFragment fragment) {
        fragment.settingsHelper.load();
        StatusUtils.update(fragment.context);


        if (!GameConfig.selectedPackage.equals("none")) {
            if (applyButton.getText().equals("Apply Advanced Settings")) {

                ((Activity) fragment.context).runOnUiThread(new DismissLoadingRunnable());

                ArrayList<FileEntry> selectedFiles = FileListAdapter.selectedFiles;

                if (!selectedFiles.isEmpty()) {



                    // Copying runs on a new thread so the file I/O stays off the UI thread;
                    // FileCopyTask posts its own UI work back.
                    new Thread(new FileCopyTask(fragment, selectedFiles)).start();

                } else {

                    // With nothing selected, h_2.s.a() runs and a warning bar is shown; the label
                    // stays unchanged.
                    h_2.s.a();
                    Alerter noticeBar = Alerter.create((Activity) fragment.context);
                    noticeBar.setText("No Files has Selected to Apply");
                    noticeBar.setBackgroundColorRes(R.color.ready);
                    noticeBar.setIcon(R.drawable.ic_warn);
                    noticeBar.show();
                }
            } else if (applyButton.getText().equals("Launch Game")) {
                String packageName = GameConfig.selectedPackage;

                PackageManager packageManager = fragment.context.getPackageManager();
                // getLaunchIntentForPackage returns null when the package is not installed or has
                // no launcher entry; then there is nothing to start.
                Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                if (launchIntent != null) fragment.startActivity(launchIntent);
            }
        } else {

            GameVersionSheet.show(fragment.context);
        }
    }



    @Override
    public final void onResume() {
        super.onResume();

        // Any exception here is printed, and the label is left as it is.
        try {
            boolean isShowing = ClearDataSheet.sheet.isShowing();
            // Advances only when the clear-data sheet has closed and the label still reads
            // "Clearing Data", so resuming in any other state leaves the label alone.
            if (!isShowing && applyButton.getText().equals("Clearing Data")) {
                ConfigFile.onDataCleared(context);
                applyButton.setText("Launch Game");
                applyButton.setTextColor(context.getColor(R.color.green));
                applyButton.setBackgroundTintList(context.getColorStateList(R.color.green_transparent));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        context = getContext();
        // Created before the listeners are wired, since ApplyClickListener and FileCopyTask read
        // settingsHelper from this fragment.
        settingsHelper = new SettingsHelper(context);
        settingsHelper.load();

        applyButton = view.findViewById(R.id.secondary_apply_BTN);
        // This fragment's context must be an Activity, because the apply path casts it for ads and
        // runOnUiThread.
        applyButton.setOnClickListener(new ApplyClickListener(this));

        refreshLayout = view.findViewById(R.id.fileFeed_SwipeRefresh);
        refreshLayout.setColorSchemeColors(context.getColor(R.color.primary));
        refreshLayout.setProgressBackgroundColorSchemeColor(context.getColor(R.color.home_card_color));
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        h_2.j(context);
        // Status starts as LOADING. When NetworkStatus.isConnected(context) is false the feed is not loaded and the
        // status becomes ERROR.
        AppState.statusView.setStatus(LoadState.LOADING);

        fileFeedList = view.findViewById(R.id.fileFeed_RCV);
        fileFeedList.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        if (NetworkStatus.isConnected(context)) {
            new Thread(new FeedLoaderTask(this)).start();
        } else {

            h_2.s.a();
            AppState.statusView.setStatus(LoadState.ERROR);
        }

    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_secondary_gfx, container, false);
    }

}
