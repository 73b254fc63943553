/*
 * Decides whether two message timestamps, given in milliseconds and in either order, fall within
 * the interval where the time is not shown again.
 */
package com.daltelix.util;

/**
 * 消息时间的工具方法
 */
public class AdapterDateUtils {
    /** 两条消息间隔在 30 秒内时不再显示时间 */
    private static final long INTERVAL_IN_MILLISECONDS = 30 * 1000;

    public static boolean isCloseEnough(long time1, long time2) {
        long delta = time1 - time2;
        if (delta < 0) {
            delta = -delta;
        }
        // The bound is strict: times exactly 30000 ms apart give false.
        return delta < INTERVAL_IN_MILLISECONDS;
    }
}
