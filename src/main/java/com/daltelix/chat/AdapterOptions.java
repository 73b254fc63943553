package com.daltelix.chat;

/**
 * 聊天 SDK 的初始化参数
 */
public class AdapterOptions {
    /** IM 应用的 SDKAppID */
    private String appKey;
    /** 启动时用上次登录的账号自动登录 */
    private boolean autoLogin = true;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
