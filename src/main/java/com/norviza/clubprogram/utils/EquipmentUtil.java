/*
 * Builds a device description in the form "manufacturer model,Android release" from the Build
 * fields.
 */
package com.norviza.clubprogram.utils;

import android.os.Build;

/**
 * 设备信息，随请求上报，如 "Xiaomi MI 8,Android 10"
 */
public class EquipmentUtil {

    public static String getDeviceInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ",Android " + Build.VERSION.RELEASE;
    }
}
