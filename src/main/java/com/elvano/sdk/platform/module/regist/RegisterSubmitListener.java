/*
 * Hands the registration page's submit to the account-existence check, carrying all four inputs
 * into the callback so registration can go on from there.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.callback.RegisterListener;
import com.elvano.sdk.platform.notice.AccountChecker;

/**
 * 注册页的提交：先查询账号是否已存在，不存在时由 AccountStatusCallback 发起注册。
 */
class RegisterSubmitListener implements RegisterListener {
    /**
     * Gives onRegister the model's activity; the callback gets this listener, so it can reach the
     * model through it too.
     */
    final RegistAccountModel model;

    RegisterSubmitListener(RegistAccountModel model) {
        this.model = model;
    }

    @Override
    public void onRegister(String account, String password, String captcha, String captchaKey) {
        // The captcha and its key pass through unchanged; the account option views shown here send
        // both as empty strings.
        AccountChecker.getInstance().checkAccount(model.activity, account,
                new AccountStatusCallback(this, account, password, captcha, captchaKey));
    }
}
