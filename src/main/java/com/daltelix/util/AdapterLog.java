/*
 * Static logging helpers for the chat layer; each level forwards the tag and message unchanged to
 * the IMLog method of the same level.
 */
package com.daltelix.util;

import com.tencent.imsdk.common.IMLog;

/**
 * 聊天层日志，写入 IM SDK 的日志
 */
public class AdapterLog {
    public static void d(String tag, String msg) {
        IMLog.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        IMLog.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        IMLog.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        IMLog.e(tag, msg);
    }
}
