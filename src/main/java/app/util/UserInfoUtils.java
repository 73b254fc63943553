/*
 * Supplies the device details sent at registration and login. The device id and the client id are
 * the same UniqueIDUtils value, and the model comes from Build. The push token is read from
 * preferences and created on first fetch.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.norviza.clubprogram.utils.UniqueIDUtils;

import java.util.UUID;

/**
 * 注册、登录时上报的设备信息：设备 id、机型、推送 clientId 和推送 token。
 * 工程里没有推送服务端，推送 token 第一次获取时在本机生成并保存。
 */
public class UserInfoUtils {
    private static final String KEY_PUSH_TOKEN = "pushToken";

    public interface OnTokenCallback {
        void onToken(String token);
    }

    public static String getDeviceId(Context context) {
        return UniqueIDUtils.getUniqueID();
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getClientId(Context context) {
        // Returns the same value as getDeviceId; the context is not used.
        return UniqueIDUtils.getUniqueID();
    }

    /** 已有的推送 token，没有时为空串 */
    public static String getToken(Context context) {
        return PreferencesHelper.getString(KEY_PUSH_TOKEN);
    }

    /** 获取推送 token，结果在主线程回调 */
    public static void fetchToken(Context context, final OnTokenCallback callback) {
        String token = getToken(context);
        if (TextLengthUtils.isBlankText(token)) {
            // When the stored token is blank, a random UUID with its dashes removed (32 hex
            // characters) is stored, so later calls return the same token.
            token = UUID.randomUUID().toString().replace("-", "");
            PreferencesHelper.putString(KEY_PUSH_TOKEN, token);
        }
        final String result = token;
        // The result is posted to the main looper even when this already runs there, so onToken
        // arrives after fetchToken returns. The callback must be non-null.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onToken(result);
            }
        });
    }
}
