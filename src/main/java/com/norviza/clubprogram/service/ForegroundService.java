/*
 * Runs a foreground service with an ongoing call notification. Its title is the peer's name and
 * its text depends on whether the call type is video or voice. Each start command rebuilds and
 * reposts the notification under the same id. Tapping it reopens the activity class that
 * EaseCallKit reports as the current call screen, if there is one. The service cannot be bound,
 * and the system does not restart it after killing it.
 */
package com.norviza.clubprogram.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.honey.online.R;

/**
 * 通话接通后的前台服务，让通话在后台时不被系统结束。通知显示对方昵称，点按回到通话页面。
 * intent 里 name 为对方昵称，callType 为 EaseCallType 的 code。
 */
public class ForegroundService extends Service {
    private static final String CHANNEL_ID = "call_foreground";
    /**
     * Serves as both the notification id and the PendingIntent request code, so repeated starts
     * replace the same notification and the same pending intent.
     */
    private static final int NOTIFICATION_ID = 343;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        CharSequence name = intent != null ? intent.getCharSequenceExtra("name") : null;
        // A missing intent or extra falls back to the voice-call code, so only an explicit video
        // code produces the video text.
        int callType = intent != null ? intent.getIntExtra("callType", EaseCallType.SINGLE_VOICE_CALL.code) : EaseCallType.SINGLE_VOICE_CALL.code;

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating a channel again with the same id does not
        // duplicate it, so this can run on every start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "通话", NotificationManager.IMPORTANCE_LOW);
            manager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_launcher)
                .setContentTitle(name != null ? name : "通话")
                .setContentText(callType == EaseCallType.SINGLE_VIDEO_CALL.code ? "视频通话中，轻触返回" : "语音通话中，轻触返回")
                .setCategory(NotificationCompat.CATEGORY_CALL)
                .setOngoing(true);
        Class<?> callClass = EaseCallKit.getInstance().getCurCallCls();
        // Without a current call class, the notification is posted with no tap action.
        if (callClass != null) {
            Intent callIntent = new Intent(this, callClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_IMMUTABLE is used only from API 23 (M); older versions add no extra flag.
            int pendingFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0;
            builder.setContentIntent(PendingIntent.getActivity(this, NOTIFICATION_ID, callIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT | pendingFlags));
        }
        Notification notification = builder.build();
        startForeground(NOTIFICATION_ID, notification);
        // START_NOT_STICKY means the system does not recreate the service after killing it; it
        // runs again only when it is started again.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        stopForeground(true);
        super.onDestroy();
    }
}
