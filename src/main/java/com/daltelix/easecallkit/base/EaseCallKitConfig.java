/*
 * Holds call settings as plain mutable fields with defaults: token-based joining is on, and the
 * call timeout is thirty seconds.
 */
package com.daltelix.easecallkit.base;

/**
 * 通话配置：声网 AppId、是否用 token 入会、呼叫超时（毫秒）
 */
public class EaseCallKitConfig {
    private String agoraAppId;
    private boolean enableRTCToken = true;
    /**
     * 30 * 1000L is 30000 ms; the L suffix makes the product a long from the start.
     */
    private long callTimeOut = 30 * 1000L;

    public String getAgoraAppId() {
        return agoraAppId;
    }

    public void setAgoraAppId(String agoraAppId) {
        this.agoraAppId = agoraAppId;
    }

    public boolean isEnableRTCToken() {
        return enableRTCToken;
    }

    public void setEnableRTCToken(boolean enableRTCToken) {
        this.enableRTCToken = enableRTCToken;
    }

    public long getCallTimeOut() {
        return callTimeOut;
    }

    public void setCallTimeOut(long callTimeOut) {
        this.callTimeOut = callTimeOut;
    }
}
