/*
 * Flags a click as fast when it comes within 500 ms of the last accepted click; only accepted
 * clicks move the timestamp, and that timestamp is shared by all callers.
 */
package app.util;

/**
 * 节流阀，点击的节流阀
 */
public class ClickThrottle {

    private static long intervalMillis = 500;
    private static long lastClickTime;


    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime < intervalMillis) {
            return true;
        } else {
            lastClickTime = System.currentTimeMillis();
            return false;
        }

    }

    public static boolean isNotFastClick() {
        return !isFastClick();
    }
}
