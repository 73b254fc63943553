/*
 * Thin logging wrapper over the IM SDK logger that prefixes every tag with a fixed push marker
 * before writing error or info lines.
 */
package push.im;

import com.tencent.imsdk.common.IMLog;

public class PushLog extends IMLog {
    private static String withPrefix(String tag) {
        return "TIMPush-" + tag;
    }
    public static void e(String tag, String message) {
        IMLog.e(withPrefix(tag), message);
    }
    public static void i(String tag, String message) {
        IMLog.i(withPrefix(tag), message);
    }
}
