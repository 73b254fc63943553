/*
 * Rejects clicks that arrive within 500 ms of the last accepted one. One static timestamp is
 * shared by every caller.
 */
package app.common;

/**
 * 全局点击限流工具
 * 在点击时调用 isFastClick() 判断是否频繁点击
 */
public class ClickThrottle {

    private static long lastClickTime = 0;
    private static long intervalMillis = 500;

    /**
     * 判断是否为快速连续点击
     * @return true 表示是快速点击（应拦截），false 表示允许执行
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < intervalMillis) {
            return true;
        }
        // Only accepted clicks move the window. For clicks at 0, 300 and 600 ms, the click at 300
        // is rejected and the one at 600 is accepted.
        lastClickTime = now;
        return false;
    }

}
