/*
 * Returns a device identifier kept in preferences, creating a random UUID without hyphens the
 * first time. A null or empty stored value also triggers a new id. The method is synchronized so
 * concurrent first calls do not store two different ids.
 */
package com.norviza.clubprogram.utils;

import java.util.UUID;

import app.util.PreferencesHelper;

/**
 * 设备唯一标识：第一次使用时生成并保存，之后一直不变
 */
public class UniqueIDUtils {
    private static final String KEY = "uniqueDeviceId";

    public static synchronized String getUniqueID() {
        String id = PreferencesHelper.getString(KEY);
        if (id == null || id.length() == 0) {
            id = UUID.randomUUID().toString().replace("-", "");
            PreferencesHelper.putString(KEY, id);
        }
        return id;
    }

    public static String getDeviceKey() {
        return getUniqueID();
    }
}
