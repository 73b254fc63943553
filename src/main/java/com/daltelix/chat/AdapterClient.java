/*
 * A process-wide singleton that owns one chat manager and one push manager, both holding a
 * reference back to this client. init must succeed before login: it turns the app key into the SDK
 * app id, starts the SDK, attaches the chat manager's listeners, and only then sets initialized.
 * Login state and the current user are read from the SDK on each call.
 */
package com.daltelix.chat;

import android.content.Context;

import com.daltelix.AdapterCallBack;
import com.daltelix.util.AdapterLog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;

/**
 * 聊天客户端：初始化 IM SDK、登录登出，提供消息管理和推送设置。
 * 账号形如 "co.user." 加用户 id，系统账号如 "system_message"、"admin"。
 */
public class AdapterClient {
    private static final String TAG = "AdapterClient";

    /** 未初始化 SDK 时调用登录的错误码 */
    public static final int ERROR_NOT_INIT = 6013;

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static AdapterClient instance;

    private Context context;
    private AdapterOptions options;
    private boolean initialized = false;
    private final AdapterChatManager chatManager = new AdapterChatManager(this);
    private final AdapterPushManager pushManager = new AdapterPushManager(this);

    private AdapterClient() {
    }

    public synchronized static AdapterClient getInstance() {
        if (instance == null) {
            instance = new AdapterClient();
        }
        return instance;
    }

    /**
     * 初始化 SDK，每个 Application 只做一次（同一进程里换了 Application 时接到新的上面）
     */
    public synchronized void init(Context context, AdapterOptions options) {
        // A repeat call with the same Application context returns at once. A different context
        // starts the SDK again, and the chat manager's attach then does nothing because it is
        // already attached.
        if (initialized && this.context == context.getApplicationContext()) {
            return;
        }
        this.context = context.getApplicationContext();
        this.options = options;
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
        // A non-numeric app key is only logged as a warning, and the SDK is then started with this
        // default id.
        int sdkAppId = 0;
        try {
            sdkAppId = Integer.parseInt(options.getAppKey());
        } catch (NumberFormatException e) {
            AdapterLog.w(TAG, "appKey is not a SDKAppID: " + options.getAppKey());
        }
        // On failure the method returns with initialized unchanged, while context and options are
        // already replaced. From a fresh start, login then reports ERROR_NOT_INIT.
        if (!V2TIMManager.getInstance().initSDK(this.context, sdkAppId, config)) {
            AdapterLog.e(TAG, "initSDK failed, sdkAppId: " + sdkAppId);
            return;
        }
        // Listeners are attached before initialized is set, so any login that passes the check
        // already has message dispatch in place.
        chatManager.attach();
        initialized = true;
    }

    public Context getContext() {
        return context;
    }

    public AdapterOptions getOptions() {
        return options;
    }

    /** 登录聊天账号，userSig 由服务端签发 */
    public void login(final String userName, final String userSig, final AdapterCallBack callBack) {
        if (!initialized) {
            if (callBack != null) {
                callBack.onError(ERROR_NOT_INIT, "sdk not init");
            }
            return;
        }
        V2TIMManager.getInstance().login(userName, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                AdapterLog.i(TAG, "login success: " + userName);
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                AdapterLog.e(TAG, "login failed: " + code + " " + desc);
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    /** 退出聊天账号 */
    public void logout(final AdapterCallBack callBack) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }

            @Override
            public void onError(int code, String desc) {
                if (callBack != null) {
                    callBack.onError(code, desc);
                }
            }
        });
    }

    public boolean isConnected() {
        // True only while the SDK reports the logged-in status; a login still in progress counts
        // as not connected.
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    /** 当前登录的账号，未登录时为 null */
    public String getCurrentUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }

    public AdapterChatManager chatManager() {
        return chatManager;
    }

    public AdapterPushManager pushManager() {
        return pushManager;
    }
}
