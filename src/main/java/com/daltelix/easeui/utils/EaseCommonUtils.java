/*
 * Checks whether the device has a connected network.
 */
package com.daltelix.easeui.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 聊天界面用到的通用方法
 */
public class EaseCommonUtils {

    /** 当前是否有可用的网络 */
    public static boolean isNetWorkConnected(Context context) {
        // A null context, a missing service or no active network each give false rather than
        // throwing.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
