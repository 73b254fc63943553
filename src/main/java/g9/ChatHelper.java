package g9;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * 聊天消息的系统通知：通知渠道，以及进入聊天或刷新时清掉已显示的新消息通知。
 * 每个会话的通知 id 为对方用户 id。
 */
public class ChatHelper {
    public static final String CHANNEL_ID = "chat_message";
    private static final String TAG_CHAT = "chat";

    private final Context context;
    private final NotificationManager notificationManager;

    public ChatHelper(Context context) {
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** 建立新消息的通知渠道 */
    public void init() {
        if (notificationManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /** 清掉全部新消息通知 */
    public void refresh() {
        reset();
    }

    public void reset() {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /** 打开和某人的聊天时清掉这个会话的通知 */
    public void onChatOpened(long userId) {
        if (notificationManager != null) {
            notificationManager.cancel(TAG_CHAT, (int) userId);
        }
    }

    public Context getContext() {
        return context;
    }
}
