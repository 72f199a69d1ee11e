/*
 * Password-reset step. It reads the account, mobile, code key and session id from the launching
 * intent and builds the password view in one of two configurations chosen by the upgrade flag.
 * Both submit and confirm go to SetPwdClickListener, which sends the reset using these fields.
 * getBackIntent encodes the same flag as a different type extra.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ButtonClickListener;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.forgot.view.base.ResetPasswordView;
import com.elvano.sdk.platform.notice.PageTracker;

public class ForgotSetPwdModel extends BaseModel {
	private String backModel;
	String mobileCodeKey;
	/**
	 * Null unless the intent carries a mobile extra.
	 */
	private String mobile;
	String sessionId;
	boolean upgrade;
	String account;

	public ForgotSetPwdModel(SdkActivity activity,Intent intent) {
		PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel");
		this.activity = activity;
		
		account = intent.getStringExtra("account");
		
		if(intent.hasExtra("mobile")){
			mobile =  intent.getStringExtra("mobile");
		}
		backModel = intent.getStringExtra("back_model");
		mobileCodeKey =  intent.getStringExtra("mobile_code_key");
		sessionId = intent.getStringExtra("session_id");
		upgrade = intent.getBooleanExtra("upgrade",false);
		ResetPasswordView setPwdView;
		// The upgrade flow uses a different view configuration and different event labels, and
		// also reports a verification success event. The numeric arguments go to the factory as
		// given.
		if(upgrade){
			setPwdView = ModuleFactory
					.getInstance()
					.createResetPasswordView(
							activity,backModel,
							4,"返回上一级","rechtveri",7,
							"取消修改","closech");
			LoginEventReporter.reportEvent(activity, "验证成功",
					"verisuccess");
		}else {
			setPwdView = ModuleFactory
					.getInstance()
					.createResetPasswordView(
							activity,backModel,
							3,"返回上一级","reretritveri",6,
							"取消修改","closeretri");
		}
		setPwdView.setMobile(mobile);
		// Both callbacks share one listener, so either button triggers the same reset request.
		setPwdView.setSubmitListener(confirmListener);
		setPwdView.setConfirmListener(confirmListener);
		activity.setContentView((View)setPwdView);
	}

	/**
	 * Initialized before the constructor body runs, so it is already non-null when passed to the
	 * view.
	 */
	ButtonClickListener confirmListener = new SetPwdClickListener(this);
	
	@Override
	protected String getPageName() {
		return PageTracker.getInstance().getCurrentPage();
	}
	@Override
	protected Intent getBackIntent() {
		Intent intent = new Intent(activity, SdkActivity.class);
		// Upgrade results carry type 3 plus the session, account and mobile. Otherwise the result
		// carries type 1, with the account also sent as the mobile.
		if(upgrade){
			intent.putExtra("type", 3);
			intent.putExtra("session_id", sessionId);
			intent.putExtra("account", account);
			intent.putExtra("mobile", mobile);
		}else{
			intent.putExtra("mobile", account);
			intent.putExtra("account", account);
			intent.putExtra("type", 1);
		}
		return intent;
	}
}
