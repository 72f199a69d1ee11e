/*
 * Writes SDK messages to logcat under one fixed tag, with the level chosen by method; init only
 * stores the application Context and logs its package name.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.util.Log;

/**
 * SDK 日志工具，包装 android.util.Log
 */
public class Logger {

    private static final String TAG = "ElvanoSDK";

    private static Context appContext;

    /**
     * 初始化，保存应用 Context
     */
    public static void init(Context context) {
        if (context != null) {
            // Prefers the application Context so this static field does not hold a short-lived
            // activity; a context whose getApplicationContext returns null is kept as is.
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            Log.i(TAG, "init: " + appContext.getPackageName());
        }
    }

    public static void debug(String msg) {
        // String.valueOf lets a null message be logged as the text null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.i(tag == null ? TAG : tag, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
