/*
 * Tests the settings screen and the two notification services, with Robolectric shadows supplying
 * network state, memory, battery temperature and running services. Service tests go through
 * runService. It builds and starts the service and advances the main looper so the notification is
 * posted and refreshed. It then inflates that notification's remote views so their texts can be
 * read. runService keeps the controller in running, and startAgainAndStop reuses it, so it must
 * come after runService in the same test.
 */
package com.quaterix.gfxtool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Collections;

import app.update.CorruptFileDownloadTask;
import com.quaterix.gfxtool.Services.DownloadingServices;
import com.quaterix.gfxtool.Services.NotificationDrawer;

public class SettingsTest extends AppHarness {
    private MainActivity main;
    /**
     * Controller of the service last started by runService; startAgainAndStop and the receiver
     * check read it.
     */
    private ServiceController<? extends Service> running;

    private View openSettings() {
        main = start();
        tap(main.findViewById(R.id.menu_settings));
        return screen(main);
    }

    @Test
    public void linksAndDoNotDisturbOpenTheirScreens() {
        View settings = openSettings();
        assertEquals("Version 2.1", text(settings, R.id.version_TV));

        String[][] expected = {
                {"More Apps", Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.example.booster"},
                {"Rate App", Intent.ACTION_VIEW, "https://play.google.com/store/apps/details?id=com.quaterix.gfxtool"},
                {"Instagram", Intent.ACTION_VIEW, "https://www.instagram.com/"},
                {"Telegram", Intent.ACTION_VIEW, "https://telegram.org/"},
                {"YouTube", Intent.ACTION_VIEW, "https://www.youtube.com/"},
                {"Do Not Disturb", "android.settings.ZEN_MODE_PRIORITY_SETTINGS", null}};
        // Each entry is tapped in turn and the next started activity is checked; the label doubles
        // as the assertion message, and the last entry expects no data string.
        for (String[] link : expected) {
            tap(find(settings, link[0]));
            Intent started = shadowOf(main).getNextStartedActivity();
            assertEquals(link[0], link[1], started.getAction());
            assertEquals(link[0], link[2], started.getDataString());
        }
    }

    @Test
    public void drawerSwitchStartsTheServiceWhoseNotificationShowsTheReadingsAndTheOverheatAlert() {
        // A connected Wi-Fi network, so the drawer shows a latency rather than "No Internet".
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        // 8 GB total with 2 GB free is 75% in use; 390 tenths of a degree reads as 39.0°c, hot
        // enough for the alert checked below.
        setMemoryAndBattery(8_000_000_000L, 2_000_000_000L, 390);
        View settings = openSettings();

        tap(settings.findViewById(R.id.notifyDrawer_SWITCH));
        // The switch only asks for the service to start; the shadow records that intent, and
        // runService then runs the service with it.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationDrawer.class.getName(), started.getComponent().getClassName());
        View shown = runService(NotificationDrawer.class, started, 19);

        // The latency carries an "ms" suffix that is stripped before parsing; only its range is
        // fixed.
        int latency = Integer.parseInt(text(shown, R.id.latency_Noti_tv).replace("ms", ""));
        assertTrue(latency >= 20 && latency <= 30);
        assertEquals("75%", text(shown, R.id.ram_Noti_tv));
        assertEquals("39.0°c", text(shown, R.id.battery_Noti_tv));
        // The overheat alert is posted under its own id, 102, apart from the drawer's 19.
        Notification alert = shadowOf(notifications()).getNotification(102);
        assertEquals("Overheat Alter", alert.extras.getString(Notification.EXTRA_TITLE));
        // The alert's channel must exist, since notifications on a channel that was never created
        // are not shown from Android 8 on.
        assertNotNull(notifications().getNotificationChannel(alert.getChannelId()));
    }

    @Test
    public void withoutNetworkAndBelow38TheDrawerShowsNoInternetAndNoAlert() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // 4 GB total with 3 GB free is 25% in use; 379 tenths shows as 37.0°c, so the reading is
        // cut to whole degrees before formatting and stays below the alert.
        setMemoryAndBattery(4_000_000_000L, 3_000_000_000L, 379);

        View shown = runService(NotificationDrawer.class, new Intent(app, NotificationDrawer.class), 19);

        assertEquals("No Internet", text(shown, R.id.latency_Noti_tv));
        assertEquals("25%", text(shown, R.id.ram_Noti_tv));
        assertEquals("37.0°c", text(shown, R.id.battery_Noti_tv));
        assertNull(shadowOf(notifications()).getNotification(102));

        // The battery receiver is registered once while the service runs and released when it stops.
        BroadcastReceiver battery = ((NotificationDrawer) running.get()).batteryReceiver;
        Intent changed = new Intent(Intent.ACTION_BATTERY_CHANGED);
        // Counting occurrences instead of checking contains catches a second registration of the
        // same receiver.
        assertEquals(1, Collections.frequency(shadowOf(app).getReceiversForIntent(changed), battery));
        // The extra start must not register the receiver again, and the destroy inside it must
        // unregister it.
        startAgainAndStop(19);
        assertFalse(shadowOf(app).getReceiversForIntent(changed).contains(battery));
    }

    @Test
    public void switchShowsTheRunningServiceAndSwitchingOffStopsIt() {
        // This local RunningServiceInfo lists the drawer as already running; within this method it
        // hides the running field.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, NotificationDrawer.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        View settings = openSettings();
        CompoundButton drawerSwitch = settings.findViewById(R.id.notifyDrawer_SWITCH);
        // With the service listed, the switch opens checked and opening settings starts nothing.
        assertTrue(drawerSwitch.isChecked());
        assertNull(shadowOf(app).getNextStartedService());

        tap(drawerSwitch);

        assertEquals(NotificationDrawer.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void downloadServiceShowsTheRunningDownloadsProgressAndFileName() {
        // The notification shows these static fields of the download task, as the checks below
        // expect.
        CorruptFileDownloadTask.progress = 40;
        CorruptFileDownloadTask.fileName = "UserCustom.ini";

        View shown = runService(DownloadingServices.class, new Intent(app, DownloadingServices.class), 101);

        assertEquals("UserCustom.ini", text(shown, R.id.downloadingFile_TV));
        assertEquals("40%", text(shown, R.id.download_percentageTV));
        assertEquals(40, ((ProgressBar) shown.findViewById(R.id.downloading_PB)).getProgress());
        startAgainAndStop(101);
    }

    private void setMemoryAndBattery(long total, long available, int tenthsOfDegree) {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        memory.totalMem = total;
        memory.availMem = available;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // Sticky, so a receiver registered later still receives this temperature straight away.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, tenthsOfDegree));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Runs the service as the system does for that intent, checks that 30 s of refreshes leave its
     * notification's views no larger, and shows those views.
     */
    private View runService(Class<? extends Service> service, Intent intent, int notificationId) {
        // No flags and start id 1, after create, as the system would deliver the first start.
        running = Robolectric.buildService(service, intent).create().startCommand(0, 1);
        // Three seconds of main-looper time let the first notification be posted before its size
        // is taken as the baseline.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int size = parcelSize(notificationId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Equal sizes after 30 s of refreshes mean each refresh replaces the readings in the views
        // instead of adding actions to them.
        assertEquals("the views hold one set of readings, however many refreshes", size, parcelSize(notificationId));
        Notification shown = shadowOf(notifications()).getNotification(notificationId);
        // apply inflates the remote views against a throwaway parent so their TextViews can be
        // read.
        return shown.contentView.apply(app, new FrameLayout(app));
    }

    private int parcelSize(int notificationId) {
        Parcel parcel = Parcel.obtain();
        shadowOf(notifications()).getNotification(notificationId).contentView.writeToParcel(parcel, 0);
        // The parcel's data size grows with every action the remote views hold, which makes it a
        // count of accumulated updates.
        return parcel.dataSize();
    }

    /** Starts the running service once more, stops it, and checks that nothing posts its notification after. */
    private void startAgainAndStop(int notificationId) {
        // Start id 2 followed by destroy; cancelAll then clears what was posted, so any
        // notification found after 6 s more of looper time was posted after the stop.
        running.startCommand(0, 2).destroy();
        notifications().cancelAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(notifications()).getNotification(notificationId));
    }
}
