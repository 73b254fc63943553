package im;

import android.content.Context;
import android.text.TextUtils;

import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterOptions;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.chat.ChatMessageHandler;
import app.chat.ConversationCache;

/**
 * 聊天的初始化：同意隐私政策后（每次启动）初始化 IM SDK 和消息处理。
 * 已登录的用户还没登录聊天账号时，用保存的 userSig 登录；登录后开始同步会话。
 * 可重复调用，例如注册登录成功后再调用一次。
 */
public class ImInitializer {
    /** IM 应用的 SDKAppID */
    private static final String IM_APP_KEY = "YOUR_IM_SDK_APP_ID";

    private static final ImInitializer instance = new ImInitializer();

    public static ImInitializer getInstance() {
        return instance;
    }

    public void init(Context context) {
        AdapterOptions options = new AdapterOptions();
        options.setAppKey(IM_APP_KEY);
        ChatMessageHandler.getInstance().init(context.getApplicationContext(), options);
        if (AdapterClient.getInstance().isConnected()) {
            ConversationCache.getInstance().registerListeners();
            return;
        }
        MyApplication application = MyApplication.getInstance();
        UserInfo user = application.isLoggedIn() ? application.getUserInfo() : null;
        if (user == null || TextUtils.isEmpty(user.getUserId()) || TextUtils.isEmpty(user.getUserSig())) {
            return;
        }
        AdapterClient.getInstance().login("co.user." + user.getUserId(), user.getUserSig(), new AdapterCallBack() {
            @Override
            public void onSuccess() {
                ConversationCache.getInstance().registerListeners();
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }
}
