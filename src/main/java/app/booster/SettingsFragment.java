/*
 * Builds the settings screen: onViewCreated sets the version label and attaches click listeners
 * for the more-apps, rate, Do Not Disturb, Instagram, Telegram and YouTube buttons. It then checks
 * whether NotificationDrawer is among the running services, presets the notification switch from
 * that, and only afterwards wires NotificationToggleListener to it.
 */
package app.booster;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaterix.gfxtool.R;
import com.quaterix.gfxtool.Services.NotificationDrawer;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.util.ArrayList;

public class SettingsFragment extends Fragment {

    public Context context;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.fragment_settings, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {

        // Kept in a field; here it supplies the ActivityManager.
        context = getContext();

        TextView version = view.findViewById(R.id.version_TV);
        MaterialButton moreApps = view.findViewById(R.id.moreApps_BTN);
        MaterialButton rateApp = view.findViewById(R.id.rate_BTN);
        MaterialButton dnd = view.findViewById(R.id.dnd_BTN);
        SwitchMaterial notifyDrawer = view.findViewById(R.id.notifyDrawer_SWITCH);
        SwitchMaterial brightnessLock = view.findViewById(R.id.brightLock_SWITCH);
        SwitchMaterial smartDualChannel = view.findViewById(R.id.smartDualChannel_SWITCH);
        MaterialButton instagram = view.findViewById(R.id.instagram_BTN);
        MaterialButton telegram = view.findViewById(R.id.telegram_BTN);
        MaterialButton youtube = view.findViewById(R.id.youtube_BTN);

        version.setText("Version 2.1");
        moreApps.setOnClickListener(new MoreAppsClickListener(this));
        rateApp.setOnClickListener(new RateClickListener(this));
        dnd.setOnClickListener(new DndSettingsListener(this));
        instagram.setOnClickListener(new InstagramClickListener(this));
        telegram.setOnClickListener(new TelegramClickListener(this));
        youtube.setOnClickListener(new YoutubeClickListener(this));

        // Service is running or not code
        boolean isServiceRunning = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningServices returns at most 50 entries, and since Android 8.0 it reports only the
        // calling app's own services, which is enough to find this app's NotificationDrawer.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(50)) {
            if (NotificationDrawer.class.getName().equals(service.service.getClassName())) {
                // The loop keeps going after a match; the flag only ever turns true.
                isServiceRunning = true;
            }
        }
        if (isServiceRunning) {
            // The switch is set before its listener is attached, so restoring the on state does
            // not start the service a second time.
            notifyDrawer.setChecked(true);
        }

        notifyDrawer.setOnCheckedChangeListener(new NotificationToggleListener(this));
    }

    /**
     * Public no-argument constructor, so the framework can recreate the fragment.
     */
    public SettingsFragment() {
        new ArrayList<>();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            arguments.getString("param1");
            getArguments().getString("param2");
        }
    }

}
