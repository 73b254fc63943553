/*
 * Writes debug-level logcat lines under a fixed or caller-given tag; String.valueOf turns a null
 * message into "null".
 */
package log;

import android.util.Log;

/**
 * 调试日志，输出到 logcat
 */
public class DebugLog {
    private static final String TAG = "DebugLog";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }
}
