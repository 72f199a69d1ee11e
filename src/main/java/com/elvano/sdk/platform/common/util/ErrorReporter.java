/*
 * Formats an ErrorInfo into a single brace-delimited log line through one shared instance, only
 * when the analysis SDK report switch is on.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.analysis.AnalysisSDK;

/**
 * 错误上报。没有上报地址，写入日志；上报关闭时不发送；从不抛出异常
 */
public class ErrorReporter {

    private static final ErrorReporter INSTANCE = new ErrorReporter();

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    public void report(Context context, ErrorInfo info) {
        try {
            // A null info is dropped before the switch is consulted. Any exception from the switch
            // or from building the line is swallowed by the catch below.
            if (info == null || !AnalysisSDK.getInstance().isHttpReport()) {
                return;
            }
            Logger.error("error report: {app:" + (context == null ? "" : context.getPackageName())
                    + ", module:" + info.module + ", source:" + info.source + ", role:" + info.role
                    + ", code:" + info.code + ", errorCode:" + info.errorCode + ", title:" + info.title
                    + ", message:" + info.message + ", detail:" + info.detail + "}");
        } catch (Throwable ignored) {
        }
    }
}
