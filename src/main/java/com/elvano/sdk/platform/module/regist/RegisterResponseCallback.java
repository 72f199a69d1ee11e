/*
 * Processes the server reply to the registration post, after the base progress handling runs. A
 * null reply reports a data error. A successful reply logs straight in with the submitted account
 * and password. A failed reply shows the server's description and reports its status.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Context;

import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.AccountManager;

class RegisterResponseCallback extends ProgressRequestCallback {
    final RegistAccountModel model;
    final String account;
    final String password;
    final String captchaKey;

    RegisterResponseCallback(RegistAccountModel model, Context context, String message, String account, String password,
            String captchaKey) {
        super(context, message);
        this.model = model;
        this.account = account;
        this.password = password;
        this.captchaKey = captchaKey;
    }

    public void handleResponse(RegistResponse response) {
        super.onSuccess(response);
        if (response == null) {
            ToastUtils.show(model.activity, "服务器返回数据异常");
            // Status 0 is reported here because a null reply has no status to use.
            DataReporter.report(model.activity, "YZSDK_RegisterFailed", "注册失败", 0, "服务器返回数据异常", 1);
            return;
        }
        if (response.isSuccess()) {
            AccountManager.getInstance().loginWithAccount(model.activity, account, password, "", "", true, 1, null);
        } else {
            model.view.setAccount(captchaKey);
            ToastUtils.show(model.activity, response.getDesc());
            DataReporter.report(model.activity, "YZSDK_RegisterFailed", "注册失败", response.getStatus(), response.getDesc(), 3);
        }
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((RegistResponse) result);
    }
}
