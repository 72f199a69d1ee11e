package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.internal.DeviceInfo;

import java.util.Map;

/**
 * 数据汇报（YZSDK_* 事件）。没有上报地址，写入日志；上报关闭时不发送；从不抛出异常
 */
public class DataReporter {

    /**
     * 数据汇报初始化：设备信息需要应用 Context
     */
    public static void init(Context context) {
        try {
            DeviceInfo.init(context);
        } catch (Throwable e) {
            Logger.error("DataReporter init: " + e);
        }
    }

    /**
     * 游戏提交的扩展数据
     */
    public static void submitExtendData(Context context, YZLogType logType, Map<String, String> data) {
        send("extend " + logType + " " + data);
    }

    public static void report(Context context, String event, String desc, int code, String msg, int type) {
        send(event + " " + desc + " code=" + code + " msg=" + msg + " type=" + type);
    }

    public static void report(Context context, String event, String desc, int type) {
        send(event + " " + desc + " type=" + type);
    }

    public static void report(Context context, String event, String desc) {
        send(event + " " + desc);
    }

    private static void send(String line) {
        try {
            if (!AnalysisSDK.getInstance().isHttpReport()) {
                return;
            }
            Logger.debug("data report: " + line);
        } catch (Throwable ignored) {
        }
    }
}
