/*
 * Answers foreground questions about the current app from ActivityManager data. Both top-activity
 * queries go through getTopComponent, which reads only the most recent task and yields null on a
 * null or empty list or on a SecurityException. Because of that, those two queries report false or
 * null rather than throwing. isForeground works separately, scanning the running processes for
 * this process's pid.
 */
package com.galtenor.lbsdk.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.List;

/**
 * 通过 ActivityManager 的任务栈和进程信息判断前后台
 */
public class BaseUtil {

    /**
     * 最上面的 Activity 是否属于本应用
     */
    public static boolean isTopActivity(Context context) {
        ComponentName top = getTopComponent(context);
        return top != null && context.getPackageName().equals(top.getPackageName());
    }

    /**
     * 本应用的进程是否处于前台
     */
    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        // A null process list is treated as background.
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            // Only the entry whose pid is this process's own decides the answer; if no entry
            // matches, the loop ends and the result is false.
            if (process.pid == android.os.Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * @return 最上面的 Activity 的类名, 取不到时为 null
     */
    public static String getTopActivity(Context context) {
        ComponentName top = getTopComponent(context);
        return top == null ? null : top.getClassName();
    }

    private static ComponentName getTopComponent(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Asking for one task limits the list to the top task, and its topActivity is the
            // answer.
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            return tasks == null || tasks.isEmpty() ? null : tasks.get(0).topActivity;
        } catch (SecurityException e) {
            return null;
        }
    }
}
