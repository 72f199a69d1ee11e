/*
 * Routes the result of the account check: unknown accounts get a toast, unbound accounts go to the
 * binding page, and bound accounts move on to a session request.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.notice.BindManager;

class AccountCheckCallback extends
		ResultCallback<AccountStatus> {
	final String account;
	final ForgotAccountModel model;

	AccountCheckCallback(final ForgotAccountModel model, String account) {
		this.model = model;
		this.account = account;
	}

	@Override
	public void onSuccess(AccountStatus status) {
		// The form stays open in the not-found case so the user can try another account.
		if (!status.isExist()) {
			ToastUtils.show(model.activity, "账号不存在");
		} else {
			if (!status.hasBind()) {
				// The current activity finishes after the bind page opens. Failures fall through
				// to ResultCallback's default handling.
				BindManager.getInstance().openBindPage(model.activity, account, 6);
				model.activity.finish();
			} else {
				model.sendAccountCode(account);
			}
		}
	}
}
