/*
 * Stores the session id from the session request on the model, where later code sends read it.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.AccountStatus;

class SessionCallback extends
		ResultCallback<AccountStatus> {

	final ForgotAccountModel model;

	SessionCallback(final ForgotAccountModel model) {
		this.model = model;
	}

	@Override
	public void onSuccess(AccountStatus status) {
		model.sessionId = status.getSessionId();
		// A null id is taken as the send limit being reached and only shows a toast.
		if (model.sessionId == null)
			ToastUtils.show(model.activity, "超过短信最大发送次数10次");
	}

	/**
	 * Both failure overloads do nothing, so sessionId stays unchanged and the user sees no
	 * message.
	 */
	@Override
	public void onFailed(int code) {
	}

	@Override
	public void onFailed(int code, String message) {
	}
}
