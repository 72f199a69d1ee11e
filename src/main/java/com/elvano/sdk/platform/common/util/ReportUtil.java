/*
 * Gives one shared instance that turns a failure into a single debug log line while AnalysisSDK
 * has HTTP reporting on, and returns the device model as device info.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.os.Build;

import com.elvano.analysis.AnalysisSDK;

/**
 * 失败事件上报与机型参数。没有上报地址，写入日志；上报关闭时不发送；从不抛出异常
 */
public class ReportUtil {

    private static final ReportUtil INSTANCE = new ReportUtil();

    public static ReportUtil getInstance() {
        return INSTANCE;
    }

    public void report(String event, String desc, int code, String msg) {
        try {
            // Checked before the log text is built; the catch below also covers a throw from
            // AnalysisSDK itself.
            if (!AnalysisSDK.getInstance().isHttpReport()) {
                return;
            }
            Logger.debug("failure report: " + event + " " + desc + " code=" + code + " msg=" + msg);
        } catch (Throwable ignored) {
        }
    }

    /**
     * 添加机型参数 device_info
     */
    public String getDeviceInfo(Context context) {
        return Build.MODEL;
    }
}
