/*
 * Declares what a forgot-password account step view must offer: back and next listeners, a way to
 * prefill the phone, and captcha request wiring.
 */
package com.elvano.sdk.platform.module.forgot.ui.contract;

import com.elvano.sdk.platform.callback.NextClickListener;

public interface AccountStepContract {

	void setBackListener(NextClickListener onClickListener);
	
	void setPhone(String phone);

	void setNextListener(NextClickListener onClickListener);

	void requestCaptcha(NextClickListener onClickListener);
}
