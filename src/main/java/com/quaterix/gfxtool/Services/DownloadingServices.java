package com.quaterix.gfxtool.Services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.quaterix.gfxtool.MainActivity;
import com.quaterix.gfxtool.R;
import com.quaterix.gfxtool.Splash;

import app.compat.NotificationBuilder;

/**
 * Foreground service that posts a download-progress notification whose layout is held in a static
 * RemoteViews.
 */
public class DownloadingServices extends Service {


    /**
     * Static so ProgressUpdater can write into it. It is replaced on every onStartCommand and
     * every tick, and stays null until the first start.
     */
    public static RemoteViews notificationViews;
    /** The timer of the latest start; cancelled by the next start and at onDestroy. */
    public CountDownTimer progressTimer;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The channel id must match the one passed to NotificationBuilder below. Creating a
        // channel that already exists again does not add a second one.
        NotificationChannel notificationChannel = new NotificationChannel("QuateRix Downloader", "QuateRix Downloading Channel", NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);

        notificationViews = new RemoteViews(getPackageName(), R.layout.downloading_notification_expanded);

        Intent background = new Intent(this, Splash.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, background, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);


        NotificationBuilder builder = new NotificationBuilder(this, "QuateRix Downloader");
        builder.notification.icon = R.drawable.ic_icon;
        builder.contentView = notificationViews;
        builder.contentIntent = pendingIntent;
        // 2 = ongoing event, 8 = only alert once
        builder.setFlag(2, true);
        builder.setFlag(8, true);
        builder.category = Notification.CATEGORY_NAVIGATION;

        Notification notification = builder.build();


        // The interval is longer than the 3000 ms total, so onTick fires once at start and
        // onFinish follows about 3 s later. Restarting there repeats the cycle about every 3 s.
        if (progressTimer != null) progressTimer.cancel();
        progressTimer = new CountDownTimer(3000, 5000) {
            @Override
            public void onTick(long l) {
                Activity activity = new MainActivity();

                // Posts the views the last tick's update filled and gives this tick's update
                // fresh views, so that actions do not pile up in one.
                notification.contentView = notificationViews;
                notificationViews = new RemoteViews(getPackageName(), R.layout.downloading_notification_expanded);

                // Startforeground reuses id 101 on every tick, so it replaces the shown
                // notification instead of adding another.
                activity.runOnUiThread(new ProgressUpdater());

                // Show the notification with the progress bar.
                startForeground(101, notification);
            }

            @Override
            public void onFinish() {
                this.start();
            }
        }.start();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        if (progressTimer != null) progressTimer.cancel();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
