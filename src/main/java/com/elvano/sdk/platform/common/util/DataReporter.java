/*
 * Turns each report call into alternating name/value pairs and hands them to one private send
 * path. That path checks the analysis SDK's report switch, adds app signature parameters and posts
 * the form through HttpSender on a background thread. The overloads differ only in how many fields
 * they include. submitExtendData first serializes its map to JSON with fastjson.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.elvano.analysis.AnalysisSDK;
import com.elvano.analysis.internal.DeviceInfo;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.constants.ApiUrls;

import java.util.Map;

/**
 * 数据汇报（YZSDK_* 事件）。上报开启时在后台以签名的 POST 发到 ApiUrls.getReportUrl()；上报关闭时不发送；从不抛出异常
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
     * 游戏提交的扩展数据：log_type 和 data（数据的 JSON）
     */
    public static void submitExtendData(Context context, YZLogType logType, Map<String, String> data) {
        send("log_type", String.valueOf(logType), "data", JSON.toJSONString(data));
    }

    public static void report(Context context, String event, String desc, int code, String msg, int type) {
        send("event", event, "desc", desc, "code", String.valueOf(code), "msg", msg, "type", String.valueOf(type));
    }

    public static void report(Context context, String event, String desc, int type) {
        send("event", event, "desc", desc, "type", String.valueOf(type));
    }

    public static void report(Context context, String event, String desc) {
        send("event", event, "desc", desc);
    }

    /**
     * pairs must have even length, with entry i a name and i+1 its value, so report(ctx, "login",
     * "ok") sends event=login and desc=ok. An odd count throws ArrayIndexOutOfBoundsException,
     * which the catch swallows, so nothing is sent.
     */
    private static void send(String... pairs) {
        try {
            if (!AnalysisSDK.getInstance().isHttpReport()) {
                return;
            }
            RequestParams params = new RequestParams();
            for (int i = 0; i < pairs.length; i += 2) {
                params.addBodyParameter(pairs[i], pairs[i + 1]);
            }
            SdkCommonUtils.addAppSignParams(params);
            // The empty callback ignores both success and failure. Its class declares no Response
            // method and no other type argument, so HttpSender delivers the reply as the raw
            // string.
            new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.getReportUrl(), params, new RequestCallBack<String>() {
            });
        } catch (Throwable ignored) {
        }
    }
}
