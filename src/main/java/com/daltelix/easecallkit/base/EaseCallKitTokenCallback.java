/*
 * Lets the app hand back a fetched token, or report a failure.
 */
package com.daltelix.easecallkit.base;

/**
 * 获取声网 token 的回调
 */
public interface EaseCallKitTokenCallback {
    void onSetToken(String token, int uid, String channelName);

    void onGetTokenError(int error, String errorMsg);
}
