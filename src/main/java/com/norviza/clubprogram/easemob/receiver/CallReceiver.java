/*
 * Handles the incoming-call broadcast. When a session is logged in, it opens CallActivity for the
 * caller named in the "from" extra and starts CallUpService, which keeps the device awake and
 * posts the ongoing call notification. From Android 10 on, while the app is not in the foreground,
 * it first posts a notification carrying a full-screen intent to the same screen, because a
 * background activity start may not reach the user there.
 */
package com.norviza.clubprogram.easemob.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.util.EMLog;
import com.hyphenate.util.EasyUtils;
import com.norviza.clubprogram.service.CallUpService;
import com.norviza.clubprogram.view.club.activity.CallActivity;

import session.SessionManager;

/**
 * 接听消息监听者
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calls that arrive with no logged-in session are dropped with no screen, notification or
        // log line.
        if(!SessionManager.getInstance().isLoggedIn())
            return;

        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");

        boolean isAppRunningForeground = EasyUtils.isAppRunningForeground(context);
        // Both branches end in startCallActivity; the only difference is the extra full-screen
        // notification on Android 10 and later when the app is in the background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !isAppRunningForeground) {
            Intent fullScreenIntent = new Intent(context, CallActivity.class);
            fullScreenIntent.putExtra("username", from).putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            SessionManager.getInstance().getNotifier().showNotification(fullScreenIntent, "语音邀请", "向你发起了语音邀请");
            startCallActivity(context, from, type);
        } else {
            startCallActivity(context, from, type);
        }

        EMLog.d("CallReceiver", "app received a incoming call");
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because the receiver's context is not an Activity; the
     * activity is started before the service, so a refused service start cannot block the call
     * screen.
     */
    private void startCallActivity(Context context, String username, String type) {
        context.startActivity(new Intent(context, CallActivity.class).
                putExtra("username", username).
                putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // 来电期间保持唤醒并显示通话通知
        // A background app may not start a service from Android 8 on; the call screen and, from
        // Android 10, the full-screen notification above still go out.
        try {
            context.startService(new Intent(context, CallUpService.class));
        } catch (IllegalStateException e) {
            EMLog.d("CallReceiver", "call service not started in the background");
        }
    }

}
