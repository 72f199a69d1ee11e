/*
 * Handles the answer to an account-existence check made during registration. If the account is
 * free, registration goes ahead with the account, password and captcha values captured when this
 * callback was built. If the account is taken, only an account-exists toast is shown.
 */
package com.elvano.sdk.platform.module.regist;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.AccountStatus;

class AccountStatusCallback extends ResultCallback<AccountStatus> {
    final RegisterSubmitListener owner;
    final String account;
    final String password;
    final String captcha;
    final String captchaKey;
    
    AccountStatusCallback(RegisterSubmitListener owner, String account, String password, String captcha, String captchaKey) {
        this.owner = owner;
        this.account = account;
        this.password = password;
        this.captcha = captcha;
        this.captchaKey = captchaKey;
    }
    
    @Override
    public void onResult(AccountStatus response) {
        if (!response.isExist()) {
            owner.model.doRegister(account, password, captcha, captchaKey);
        } else {
            ToastUtils.show(owner.model.activity, "账号已存在");
        }
    }
}
