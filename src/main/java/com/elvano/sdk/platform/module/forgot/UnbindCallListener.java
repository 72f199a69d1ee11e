/*
 * On click, opens the user center with the model's service number, then finishes the current
 * activity.
 */
package com.elvano.sdk.platform.module.forgot;

import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.notice.SdkBaseProxy;

class UnbindCallListener extends
		CallListener {
	final ForgotUnbindModel model;

	UnbindCallListener(final ForgotUnbindModel model) {
		this.model = model;
	}

	@Override
	public void onClick() {
		SdkBaseProxy.getInstance().openUserCenter(model.activity,
				model.servicePhone);
		model.activity.finish();
	}
}
