/*
 * Logs tracking events at debug level through one shared instance, only when the analysis SDK
 * report switch is on; the three-argument overload passes a null detail.
 */
package com.elvano.sdk.platform.common.util;

import com.elvano.analysis.AnalysisSDK;

/**
 * 埋点事件上报（事件 id、名称、层级编号如 "4"、"4.2"、"4.2.1"）。
 * 没有上报地址，写入日志；上报关闭时不发送；从不抛出异常
 */
public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    public void report(String eventId, String eventName, String code) {
        report(eventId, eventName, code, null);
    }

    public void report(String eventId, String eventName, String code, String detail) {
        try {
            if (!AnalysisSDK.getInstance().isHttpReport()) {
                return;
            }
            // A null detail is left out rather than printed, giving for example "event 4.2 id
            // name".
            Logger.debug("event " + code + " " + eventId + " " + eventName + (detail == null ? "" : " " + detail));
        } catch (Throwable ignored) {
        }
    }
}
