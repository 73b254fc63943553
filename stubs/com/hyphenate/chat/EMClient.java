// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): the client. Its sign-in is the app's IM sign-in: the account signed in through the V2TIM
// stand-in (one chat service for both SDK faces); the messages are EMChatManager's own.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMConnectionListener;
import com.tencent.imsdk.v2.V2TIMManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private EMOptions options;
    private String pushToken;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public Context getContext() {
        return context;
    }

    public EMOptions getOptions() {
        return options;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public boolean isConnected() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public String getCurrentUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public void sendHMSPushTokenToServer(String token) {
        pushToken = token;
    }
}
