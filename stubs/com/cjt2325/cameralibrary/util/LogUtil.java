// Stand-in for the CJT2325 camera library (com.cjt2325.cameralibrary), not served by any
// registry: its error log.
package com.cjt2325.cameralibrary.util;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "CJT";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
