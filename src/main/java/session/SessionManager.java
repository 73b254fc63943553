/*
 * Reports the login state and current user id from the application object, and shows incoming-call
 * notifications through the one Notifier held by the lazily created singleton. The notification
 * opens the given intent both when tapped and as its full-screen intent.
 */
package session;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;

/**
 * 登录状态与来电通知
 */
public class SessionManager {
    private static SessionManager instance;
    private final Notifier notifier = new Notifier();

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    public boolean isLoggedIn() {
        return MyApplication.getInstance().isLoggedIn();
    }

    /** 当前登录用户的 id，未登录时为 null */
    public static String getUserId() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        return user == null ? null : user.getUserId();
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * 来电通知：应用在后台时用全屏通知打开来电页面
     */
    public static class Notifier {
        /**
         * Both the PendingIntent request code and the notification id come from NOTIFICATION_ID,
         * so a newer call notification replaces the previous one, and FLAG_UPDATE_CURRENT gives
         * the existing PendingIntent the new intent's extras.
         */
        private static final String CHANNEL_ID = "incoming_call";
        private static final int NOTIFICATION_ID = 344;

        public void showNotification(Intent fullScreenIntent, String title, String content) {
            Context context = MyApplication.appContext;
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From API 26 a notification needs an existing channel; creating it again with the
            // same id does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "来电", NotificationManager.IMPORTANCE_HIGH));
            }
            // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get
            // FLAG_UPDATE_CURRENT alone.
            int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, fullScreenIntent, flags);
            // One PendingIntent serves as both the tap action and the full-screen intent, so both
            // routes open the same screen; auto-cancel removes the notification after it is
            // tapped.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.icon_launcher)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setCategory(NotificationCompat.CATEGORY_CALL)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setFullScreenIntent(pendingIntent, true);
            manager.notify(NOTIFICATION_ID, builder.build());
        }
    }
}
