/*
 * Submits the activation code (or the sequence id in sequence-id mode) for the account that is
 * logged in but not yet activated (POST /user/cdkey with its session). When the server accepts it,
 * the stored account logs in again and the login completes as usual; a refused code is shown.
 */
package com.elvano.sdk.platform.module.login;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.CheckAccountListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.DataRequestCallback;

class AccountCheckListener implements CheckAccountListener {

    static final String CDKEY_PATH = "/user/cdkey";

    final CDKeyModel model;

    AccountCheckListener(CDKeyModel cdKeyModel) {
        this.model = cdKeyModel;
    }

    @Override
    public void onCheck(String code) {
        final Accounts account = ConfigManager.getInstance().getAccounts();
        if (account == null) {
            ToastUtils.show(this.model.activity, "请重新登录");
            return;
        }
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", account.getSessionId());
        params.addBodyParameter("cdkey", code);
        AccountManager.post(ApiUrls.getBaseUrl() + CDKEY_PATH, params, new DataRequestCallback(this.model.activity, true) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                if (!success) {
                    ToastUtils.show(model.activity, desc);
                    return;
                }
                AccountManager.getInstance().autoLogin(model.activity, account);
            }
        });
    }
}
