/*
 * Reply handler for the server's generic replies {status, desc, data}: the raw reply text is
 * parsed here and handed on with its status (0 = success). Transport failures arrive the same way
 * with the HTTP code as status and no reply.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;

public abstract class DataRequestCallback extends ProgressRequestCallback<String> {

    public DataRequestCallback(Context context, boolean showProgress) {
        super(context, showProgress);
    }

    public DataRequestCallback(Context context, String message) {
        super(context, message);
    }

    @Override
    public void onSuccess(String text) {
        super.onSuccess(text);
        JSONObject reply = null;
        try {
            reply = JSON.parseObject(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reply == null) {
            onResult(false, -1, "服务器返回数据异常", null);
            return;
        }
        int status = reply.getIntValue("status");
        onResult(status == 0, status, reply.getString("desc"), reply);
    }

    @Override
    public void onFailure(HttpException e, String msg) {
        super.onFailure(e, msg);
        onResult(false, e == null ? -1 : e.getExceptionCode(), msg, null);
    }

    /**
     * @param reply the whole reply object, or null when there was none
     */
    protected abstract void onResult(boolean success, int status, String desc, JSONObject reply);
}
