/*
 * Keeps an incoming or ongoing call alive in the background. onCreate takes a partial wake lock so
 * the CPU keeps running. Each start command makes sure the notification channel exists and posts
 * an ongoing notification that opens CallActivity, as a full-screen intent from Android 10 on. The
 * public static instance lets other code reach the running service and call releaseAndStop, which
 * drops the wake lock and stops it. onDestroy cancels the notification and runs the same cleanup.
 */
package com.norviza.clubprogram.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.app.NotificationCompat;

import com.honey.online.R;
import com.norviza.clubprogram.view.club.activity.CallActivity;

public class CallUpService extends Service {
    /**
     * Set in the constructor and cleared in onDestroy while it still points at that service.
     */
    public static CallUpService instance = null;
    /**
     * A single id serves as the notify id, the cancel id and the PendingIntent request code, so
     * each new post replaces the previous notification and onDestroy removes it.
     */
    protected static int notificationId = 342;
    /**
     * Android vibration pattern in milliseconds, alternating off and on from an off phase: start
     * at once, vibrate 180, pause 80, vibrate 120.
     */
    protected static final long[] vibrationPattern = {0, 180, 80, 120};

    private PowerManager.WakeLock wakeLock = null;
    protected NotificationManager notificationManager = null;
    private String packageName;

    public CallUpService() {
        instance = this;
    }

    private NotificationCompat.Builder buildNotification() {
        // 创建Builder
        Intent callIntent = new Intent(this, CallActivity.class);

        // FLAG_UPDATE_CURRENT reuses any PendingIntent with the same request code and replaces its
        // extras; this builder is used only below Android 10.
        PendingIntent contentIntent = PendingIntent.getActivity(this, CallUpService.notificationId, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id must match the one created in onStartCommand, since on Android 8 and
        // later a post to a channel that does not exist is not shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "ateen_pay_notification")
                .setSmallIcon(R.mipmap.icon_launcher)
                .setContentTitle("语音连麦")
                .setContentText("轻触继续")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setOngoing(true);


        return builder;
    }
    private NotificationCompat.Builder buildFullScreenNotification(){
        // 创建Builder
        Intent callIntent = new Intent(this, CallActivity.class);

        PendingIntent contentIntent = PendingIntent.getActivity(this, CallUpService.notificationId, callIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder fullScreenNotification = new NotificationCompat.Builder(this, "ateen_pay_notification")
                .setSmallIcon(R.mipmap.icon_launcher)
                .setContentTitle("语音连麦")
                .setContentText("轻触继续")
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setWhen(System.currentTimeMillis())
                .setFullScreenIntent(contentIntent, true)
                .setOngoing(true);

        return fullScreenNotification;
    }

    /**
     * Nulling the lock after release stops a second call from releasing it again, which would
     * throw for an under-locked wake lock. onDestroy also comes through here.
     */
    public void releaseAndStop() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }

        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // Acquired with no timeout, so it is held until releaseAndStop runs.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, CallUpService.class.getName());
        wakeLock.acquire();
    }

    @Override
    public void onDestroy() {
        if (notificationManager != null) {
            notificationManager.cancel(notificationId);
        }

        releaseAndStop();
        // The constructor may already have pointed instance at a newer service, so only a
        // reference to this object is cleared.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Assigned here rather than in onCreate, so a service destroyed before any start command
        // skips the cancel in onDestroy.
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        packageName = getApplicationInfo().packageName;

        // Creating a channel that already exists does not reset the importance or vibration the
        // user may have changed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel =
                    new NotificationChannel("ateen_pay_notification", "连麦通道", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setVibrationPattern(vibrationPattern);
            notificationManager.createNotificationChannel(channel);

        }

        try {
            NotificationCompat.Builder builder;
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= Build.VERSION_CODES.Q) {
                builder = buildFullScreenNotification();
            } else {
                builder = buildNotification();
            }

            Notification notification = builder.build();
            // FLAG_ONGOING_EVENT is set on the built notification as well as through setOngoing,
            // so the user cannot swipe it away.
            notification.flags |= Notification.FLAG_ONGOING_EVENT;

            notificationManager.notify(notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // START_NOT_STICKY: if the system kills the service, it is not recreated until the next
        // explicit start.
        return START_NOT_STICKY;
    }
}
