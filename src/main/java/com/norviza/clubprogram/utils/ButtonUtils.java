package com.norviza.clubprogram.utils;

import android.util.Log;

/**
 *  Button 工具类
 */

public class ButtonUtils {
    private static long lastClickTime; // 上次点击的时间
    private static int lastButtonId = -1; // 上次点击的按钮ID
    private static long DIFF = 1000; // 相隔时间间隔


    /**
     * 判断短时间内按钮是否可以重复点击并指定间隔时间【默认时间：lastButtonId = -1, DIFF=1000】
     *
     * @return true：触发、false：不触发
     */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(-1, DIFF);
    }

    /**
     * 判断短时间内按钮是否可以重复点击并指定间隔时间【默认时间：DIFF=1000】
     *
     * @param buttonId 监听的按钮
     * @return true：触发、false：不触发
     */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DIFF);
    }

    /**
     * 判断短时间内按钮是否可以重复点击并指定间隔时间
     *
     * @param buttonId 监听的按钮
     * @param diff     间隔的时间
     * @return true：触发、false：不触发
     */
    public static boolean isFastDoubleClick(int buttonId, long diff) {
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 获取上次点击的时间
        long lastTime = lastClickTime;
        // 判断当前点击的按钮和上次是否相同
        int id = lastButtonId;
        if (id == buttonId && (lastTime > 0) && (currentTime - lastTime) < diff) {
            // 达到指定时间给出提示，提示的内容自己处理
            Log.v("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        // 记录按钮第一次操作的时间和ID
        lastClickTime = currentTime;
        lastButtonId = buttonId;
        return false;
    }
}
