/*
 * Shows the recovery page for an account without a usable binding, displaying the account and a
 * customer service number. The number keeps its default unless the service phone config supplies a
 * non-empty value. The click goes to UnbindCallListener, which reads servicePhone from this model.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.forgot.view.base.ForgotView;
import com.elvano.sdk.platform.notice.PageTracker;

public class ForgotUnbindModel extends BaseModel {

	private String account;
	/**
	 * Package-private so that UnbindCallListener can pass on whichever number was finally chosen.
	 */
	String servicePhone ="4000000000";

	public ForgotUnbindModel(SdkActivity activity,Intent intent) {
		PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.forgot.ForgotUnbindModel");
		this.activity = activity;
		account = intent.getStringExtra("account");
		InitConfig initConfig = ConfigManager.getInstance().getServicePhoneConfig();
		ForgotView forgotContract = ModuleFactory.getInstance().createForgotView(this.activity);
		// a configured service number replaces the default one
		if (initConfig != null && !TextUtils.isEmpty(initConfig.getValue())) {
			servicePhone = initConfig.getValue();
		}
		forgotContract.setAccount(account);
		forgotContract.setServicePhone(servicePhone);
		this.activity.setContentView((View)forgotContract);
		// callListener is a field initializer, so it is already set when the constructor body
		// runs.
		forgotContract.setCallListener(callListener);
	}

	CallListener callListener = new UnbindCallListener(this);
}
