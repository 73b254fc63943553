package com.daltelix.chat;

/**
 * 聊天 SDK 的初始化参数
 */
public class AdapterOptions {
    /** IM 应用的 SDKAppID */
    private String appKey;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
