/*
 * Service that keeps an ongoing notification showing estimated latency, memory usage percent and
 * battery temperature. It also posts a separate alert when the temperature reaches 38.
 * onStartCommand builds the channel and notification, refreshes once, then starts a CountDownTimer
 * that restarts itself from onFinish. Each tick schedules another refresh and re-posts the
 * notification with the views notificationViews holds at that moment. Battery temperature comes
 * from a receiver registered on the first refresh; onDestroy cancels the timer and unregisters
 * that receiver.
 */
package com.quaterix.gfxtool.Services;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.widget.RemoteViews;

import network.NetworkStatus;

import com.quaterix.gfxtool.MainActivity;
import com.quaterix.gfxtool.R;
import com.quaterix.gfxtool.Splash;

import app.compat.NotificationBuilder;

import app.memory.MemoryInfo;

import java.util.Random;

public class NotificationDrawer extends Service {
    public static final int DEFAULT_VALUE;
    public RemoteViews notificationViews;
    /**
     * Set to this in onCreate and used as the Context for the readings and the receiver
     * registration. It is null until onCreate has run.
     */
    public NotificationDrawer service;
    /**
     * Holds whole degrees, because onReceive truncates tenths with integer division before
     * storing.
     */
    public float batteryTemperature;
    /**
     * Guards registerReceiver so the receiver is added once per instance. onDestroy unregisters
     * only when it was added.
     */
    public boolean batteryReceiverRegistered;
    /** The refresh timer of the latest start; cancelled by the next start and at onDestroy. */
    public CountDownTimer refreshTimer;


    static {
        DEFAULT_VALUE = 0;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The id must match the "QuateRix" id given to NotificationBuilder below.
        NotificationChannel notificationChannel = new NotificationChannel("QuateRix", "QuateRix Channel", NotificationManager.IMPORTANCE_HIGH);
        NotificationManager notificationManager = getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_expanded);

        Intent background = new Intent(this, Splash.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, background, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

        NotificationBuilder builder = new NotificationBuilder(this, "QuateRix");
        builder.notification.icon = R.drawable.ic_icon;
        builder.contentView = notificationViews;
        builder.contentIntent = pendingIntent;
        builder.setFlag(2, true);

        builder.setFlag(8, true);
        builder.category = Notification.CATEGORY_NAVIGATION;
        Notification notification = builder.build();

        // Fills fresh views right away, so the first tick already has readings to post.
        refreshNotifications();

        if (refreshTimer != null) refreshTimer.cancel();
        // The 5000 ms interval exceeds the 3000 ms length. Each run therefore ends in onFinish,
        // which calls start() again and keeps the refresh going until cancelled.
        refreshTimer = new CountDownTimer(3000, 5000) {
            @Override
            public void onTick(long l) {
                Activity activity = new MainActivity();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshNotifications();
                    }
                });

                // Id 19 keeps this apart from the overheat alert (102) and the download
                // notification (101). The views are those the last refresh filled.
                notification.contentView = notificationViews;
                startForeground(19, notification);
            }

            @Override
            public void onFinish() {
                this.start();
            }
        }.start();

        // START_STICKY asks the system to restart the service after it is killed. The call then
        // comes back here, creating the channel and a new timer again.
        return START_STICKY;

    }

    /**
     * Writes the three readings into fresh views, so that actions do not pile up in one. The
     * temperature shown is the last value the receiver stored, which is 0 before any delivery.
     */
    public void refreshNotifications() {

        notificationViews = new RemoteViews(getPackageName(), R.layout.notification_expanded);

        // getLatency runs only when connected. Otherwise the slot shows text instead of a number.
        if (NetworkStatus.isConnected(service)) {
            notificationViews.setTextViewText(R.id.latency_Noti_tv, getLatency(service) + "ms");
        } else {
            notificationViews.setTextViewText(R.id.latency_Noti_tv, "No Internet");
        }
        notificationViews.setTextViewText(R.id.ram_Noti_tv, MemoryInfo.getUsagePercent(service) + "%");
        String temperature;
        try {
            IntentFilter intentfilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // ACTION_BATTERY_CHANGED is sticky, so registering hands the receiver the latest
            // battery broadcast, then each new one until onDestroy unregisters it.
            if (!batteryReceiverRegistered) {
                service.registerReceiver(this.batteryReceiver, intentfilter);
                batteryReceiverRegistered = true;
            }

            // For example, a stored 31.0 gives "31.0°c", since the float is appended with its
            // decimal.
            temperature = batteryTemperature + "°c";

        } catch (Exception e) {
            // Only a failure in registerReceiver lands here, before the flag is set. The next
            // refresh therefore tries to register again.
            temperature = "--°c";
        }
        notificationViews.setTextViewText(R.id.battery_Noti_tv, temperature);

        // While the stored reading is 38 or more, every refresh re-posts the alert under id 102.
        // The same id replaces the earlier alert rather than adding another.
        if (batteryTemperature >= 38) {
            /// Mark Phone has overheated because temperature has exceeded the limit.
            NotificationBuilder builder = new NotificationBuilder(this, "QuateRix");
            builder.notification.icon = R.drawable.ic_done;
            builder.setContentTitle("Overheat Alter");
            builder.setContentText("Overheat Alter 2");
            builder.setFlag(8, true);
            builder.category = Notification.CATEGORY_NAVIGATION;
            Notification notification2 = builder.build();

            NotificationManager notificationManager1 = getSystemService(NotificationManager.class);
            notificationManager1.notify(102, notification2);

        }
    }


    public BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_TEMPERATURE is in tenths of a degree, so 385 becomes 38 and already triggers
            // the alert. A missing extra gives 0.
            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10;

            batteryTemperature = temp;

        }
    };

    // Estimated latency in ms by connection type, not a measured value.
    private int getLatency(Context context) {
        int min;
        int max;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

        // Wi-Fi yields 20–30 and mobile 40–50. Any other type returns 0 without drawing a random
        // number.
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            max = 30;
            min = 20;
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            max = 50;
            min = 40;
        } else {
            return 0;
        }
        // nextInt(max - min + 1) gives 0 to 10, and adding min makes the range inclusive, for
        // example 20 to 30 for Wi-Fi.
        return new Random().nextInt((max - min) + 1) + min;
    }


    @Override
    public void onDestroy() {
        if (refreshTimer != null) refreshTimer.cancel();
        if (batteryReceiverRegistered) unregisterReceiver(batteryReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


}
