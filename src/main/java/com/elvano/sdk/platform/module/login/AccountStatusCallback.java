/*
 * Receives the account's bind status and opens either the bound-account screen or the bind-account
 * screen, then finishes the login management activity. A missing account shows a toast, reports an
 * error event and leaves the activity open.
 */
package com.elvano.sdk.platform.module.login;

import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.notice.AccountManager;

/**
 * Description : 获取账号绑定信息回调
 */
class AccountStatusCallback extends ResultCallback<AccountStatus> {

  LoginManagementModel loginManagementModel;

  AccountStatusCallback(LoginManagementModel loginManagementModel) {
    super();
    this.loginManagementModel = loginManagementModel;
  }

  @Override
  public void onResult(AccountStatus accountStatus) {
    // accountStatus is dereferenced directly, so callers must pass a non-null status.
    if (!accountStatus.isExist()) {
      ToastUtils.show(loginManagementModel.context, "账号不存在");
      EventReporter.getInstance()
          .report("LoginManagementCheckError", "账号不存在", "8.4.7");
      return;
    }
    boolean isBind = accountStatus.hasBind();
    Logger.debug("LoginManagementModel-isBind:" + isBind);
    if (isBind) {
      AccountManager.getInstance().showBoundAccount(loginManagementModel.context,
          accountStatus.getMobile());
    } else {
      AccountManager.getInstance().showBindAccount(loginManagementModel.context);
    }
    // Reached only for existing accounts; the not-found path has already returned and keeps this
    // activity.
    loginManagementModel.context.finish();
  }
}
