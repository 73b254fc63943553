/*
 * Reads the foreground task from ActivityManager to give its top activity's class name, or whether
 * that task holds exactly one activity. Both public methods go through topTask, which yields null
 * for a null context, a missing ActivityManager or an empty task list, so callers get null or
 * false rather than an exception.
 */
package com.daltelix.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 任务栈相关的工具方法
 */
public class AdapterUtils {

    /** 当前任务栈顶的 Activity 类名，取不到时为 null */
    public static String getTopActivityName(Context context) {
        ActivityManager.RunningTaskInfo task = topTask(context);
        if (task == null || task.topActivity == null) {
            return null;
        }
        return task.topActivity.getClassName();
    }

    /** 当前任务栈里是否只有这一个 Activity */
    public static boolean isSingleActivity(Context context) {
        ActivityManager.RunningTaskInfo task = topTask(context);
        return task != null && task.numActivities == 1;
    }

    private static ActivityManager.RunningTaskInfo topTask(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        // Asks for at most one task, the most recent one.
        List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return null;
        }
        return tasks.get(0);
    }
}
