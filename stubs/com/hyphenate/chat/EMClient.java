// Stand-in for the Hyphenate (Easemob) chat SDK (no registry serves it): the client. Its sign-in is the app's IM sign-in: the account signed in through the V2TIM
// stand-in (one chat service for both SDK faces); the messages are EMChatManager's own.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMConnectionListener;
import com.tencent.imsdk.v2.V2TIMManager;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Nothing to set up: the account and connection are the V2TIM stand-in's. */
    public void init(Context context, EMOptions options) {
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

    /** No connection events are raised, so no listener is ever held. */
    public void removeConnectionListener(EMConnectionListener listener) {
    }

    /** No push service stands behind the stand-in. */
    public void sendHMSPushTokenToServer(String token) {
    }
}
