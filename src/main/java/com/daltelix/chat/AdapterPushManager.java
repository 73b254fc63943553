/*
 * Stores a do-not-disturb switch for each account in private SharedPreferences and reports the
 * value to the callback synchronously. No IM SDK call is made.
 */
package com.daltelix.chat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 离线推送设置：免打扰开关按账号保存
 */
public class AdapterPushManager {
    private static final String PREFS = "adapter_push";

    public interface PushConfigCallback {
        void isNoDisturbOn(boolean noDisturbOn);
    }

    private final AdapterClient client;

    AdapterPushManager(AdapterClient client) {
        this.client = client;
    }

    /** 读取免打扰状态 */
    public void getPushConfig(PushConfigCallback callback) {
        boolean on = isNoDisturbOn();
        if (callback != null) {
            callback.isNoDisturbOn(on);
        }
    }

    /** 开启免打扰（关闭推送） */
    public void enableNoDisturbOn(PushConfigCallback callback) {
        setNoDisturb(true, callback);
    }

    /** 关闭免打扰（开启推送） */
    public void disableNoDisturbOn(PushConfigCallback callback) {
        setNoDisturb(false, callback);
    }

    private void setNoDisturb(boolean on, PushConfigCallback callback) {
        // Before init the context is null, so nothing is written, but the callback still receives
        // the requested value.
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putBoolean(key(), on).apply();
        }
        if (callback != null) {
            callback.isNoDisturbOn(on);
        }
    }

    private boolean isNoDisturbOn() {
        SharedPreferences prefs = prefs();
        // Reads false when there is no context or the key is missing.
        return prefs != null && prefs.getBoolean(key(), false);
    }

    private String key() {
        // The key is per account, for example "no_disturb_co.user.42". While logged out the
        // account is null, so the key becomes "no_disturb_null".
        return "no_disturb_" + client.getCurrentUser();
    }

    private SharedPreferences prefs() {
        Context context = client.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
