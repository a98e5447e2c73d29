/*
 * Builds the settings screen. onViewCreated shows a version string fixed in code and gives each of
 * six buttons a click listener built with this fragment. It also sets the notification drawer
 * switch according to whether the NotificationDrawer service appears among running services. The
 * context field is assigned first because the service lookup depends on it.
 */
package app.gfx.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaterix.gfxtool.R;
import app.booster.DndSettingsListener;
import app.booster.InstagramClickListener;
import app.booster.MoreAppsClickListener;
import app.booster.NotificationToggleListener;
import app.booster.RateClickListener;
import app.booster.TelegramClickListener;
import app.booster.YoutubeClickListener;
import com.quaterix.gfxtool.Services.NotificationDrawer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends Fragment {
    /**
     * Set from getContext() in onViewCreated and null before that; public so code holding this
     * fragment can use it.
     */
    public Context context;


    /**
     * Fragments need a public no-argument constructor so the system can recreate them from saved
     * state.
     */
    public SettingsFragment(){
    }

    List<String> themeArray = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        context = getContext();

        //get all sysview by id
        TextView version = view.findViewById(R.id.version_TV);
        MaterialButton moreAppsBtn = view.findViewById(R.id.moreApps_BTN);
        MaterialButton rateBtn = view.findViewById(R.id.rate_BTN);
        MaterialButton dndBtn = view.findViewById(R.id.dnd_BTN);
        SwitchMaterial NotifyDrawerSwitch = view.findViewById(R.id.notifyDrawer_SWITCH);
        SwitchMaterial brightLockSwitch = view.findViewById(R.id.brightLock_SWITCH);
        SwitchMaterial smartDualChannelSwitch = view.findViewById(R.id.smartDualChannel_SWITCH);
        MaterialButton instaBtn = view.findViewById(R.id.instagram_BTN);
        MaterialButton telegramBtn = view.findViewById(R.id.telegram_BTN);
        MaterialButton youtubeBtn = view.findViewById(R.id.youtube_BTN);


        //set version text
        String versionText = "Version 2.0";
        // The text is a literal, so it changes only when this line is edited.
        version.setText(versionText);

        //BTN click listeners
        moreAppsBtn.setOnClickListener(new MoreAppsClickListener(this));
        rateBtn.setOnClickListener(new RateClickListener(this));
        dndBtn.setOnClickListener(new DndSettingsListener(this));
        instaBtn.setOnClickListener(new InstagramClickListener(this));
        telegramBtn.setOnClickListener(new TelegramClickListener(this));
        youtubeBtn.setOnClickListener(new YoutubeClickListener(this));


        //check whether the notification drawer service is running
        Class<?> notifyDrawerSer = NotificationDrawer.class;
        boolean enabled = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The platform caps the returned list at 50 entries. On recent Android releases it lists
        // only the caller's own services.
        for (ActivityManager.RunningServiceInfo service :
                manager.getRunningServices(50)) {
            if(service.service.getClassName().equals(notifyDrawerSer.getName())){
                // The loop does not stop at a match, but no later entry resets the flag, so a
                // single match is enough.
                enabled = true;
            }
        }
        if(enabled){
            // The switch is only ever set to checked here; when no match is found it keeps the
            // state the layout gives it.
            NotifyDrawerSwitch.setChecked(true);
        }
        // Registered after setChecked, so restoring the state above does not trigger
        // NotificationToggleListener.
        NotifyDrawerSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false leaves attaching the inflated layout to the fragment manager.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }
}
