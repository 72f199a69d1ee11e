/*
 * Account checks outside a login: whether an account exists and has a bound phone (forgot
 * password), and the login of a mobile number that has no account yet once its SMS code is
 * verified (the server creates the phone account).
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.AccountStatus;

public class AccountChecker {
    private static AccountChecker instance;

    public static synchronized AccountChecker getInstance() {
        if (instance == null) {
            instance = new AccountChecker();
        }
        return instance;
    }

    public void checkAccount(Activity activity, String account, final ResultCallback<AccountStatus> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", account);
        AccountManager.post(ApiUrls.getBaseUrl() + AccountManager.PATH_ACCOUNT_STATUS, params,
                new DataRequestCallback(activity, "请稍候...") {
                    @Override
                    protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                        JSONObject data = reply == null ? null : reply.getJSONObject("data");
                        if (success && data != null) {
                            callback.onSuccess(data.toJavaObject(AccountStatus.class));
                        } else {
                            callback.onFailure(status, desc);
                        }
                    }
                });
    }

    public void verifyMobile(Activity activity, String mobile, String mobileCodeKey) {
        AccountManager.getInstance().mobileLogin(activity, mobile, mobileCodeKey, null);
    }
}
