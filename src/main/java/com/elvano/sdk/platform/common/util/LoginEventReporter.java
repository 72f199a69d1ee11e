/*
 * Builds one text line per login event, key first and then description, and hands it to send. send
 * appends the static sdkMode and writes the line at debug level.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.elvano.analysis.AnalysisSDK;

/**
 * 登录流程事件上报（以 key 区分，如 "signout"、"loginsuccess"）。
 * 没有上报地址，写入日志；上报关闭时不发送；从不抛出异常
 */
public class LoginEventReporter {

    public enum SdkModeType {
        /** 由游戏发起 */
        GAME,
        /** 由 SDK 界面（用户中心）发起 */
        SERVER_DEFAULT
    }

    /**
     * 当前事件的发起方，随每条事件一起上报
     */
    public static SdkModeType sdkMode;

    public static void reportEvent(Context context, String desc, String key) {
        send(key + " " + desc);
    }

    /**
     * 带登录方式的事件
     */
    public static void reportModeEvent(Context context, int loginMode, String desc, String key) {
        send(key + " " + desc + " loginMode=" + loginMode);
    }

    private static void send(String line) {
        try {
            if (!AnalysisSDK.getInstance().isHttpReport()) {
                return;
            }
            // sdkMode is read at send time, so it shows whatever value it holds then, or mode=null
            // until it is assigned.
            Logger.debug("login event: " + line + " mode=" + sdkMode);
        } catch (Throwable ignored) {
        }
    }
}
