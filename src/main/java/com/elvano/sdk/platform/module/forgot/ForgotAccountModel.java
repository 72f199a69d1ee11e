/*
 * First step of account-based password recovery. It shows the account form, validates the entered
 * account and checks it with AccountChecker. AccountCheckCallback then either opens binding or
 * calls sendAccountCode, whose SessionCallback stores sessionId on this model. verifyCode later
 * checks the typed code under that session, and CaptchaSendCallback moves on to the next page. The
 * callbacks read and write the package-private fields directly.
 */
package com.elvano.sdk.platform.module.forgot;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.forgot.ui.contract.AccountStepContract;
import com.elvano.sdk.platform.notice.AccountChecker;
import com.elvano.sdk.platform.notice.PageTracker;

public class ForgotAccountModel extends BaseModel {

	/**
	 * Stays null when the intent carries no from_account extra.
	 */
	private Boolean fromAccount;
	private AccountStepContract accountView;
	/**
	 * Empty until SessionCallback stores the session id from the server, which may be null.
	 * verifyCode sends whatever value is held here.
	 */
	String sessionId = "";
	String account;
	
	/**
	 * Field initializers run before the constructor body, so this listener and nextListener are
	 * non-null when the constructor hands them to the view, even though nextListener is declared
	 * further down.
	 */
	private NextClickListener sendCodeListener=new SendCodeClickListener(
			this);
	
	public ForgotAccountModel(SdkActivity activity,Intent intent){
		PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.forgot.ForgotAccountModel");
		this.activity = activity;
		accountView = ModuleFactory.getInstance().createForgotStepView(activity);
		
		account = intent.getStringExtra("account");
		// The start event is reported only when the caller states the origin, and its label
		// differs between the two origins.
		if (intent.hasExtra("from_account")) {
			fromAccount = intent.getBooleanExtra("from_account", false);
			if (fromAccount) {
				LoginEventReporter.reportEvent(activity, "找回密码",
						"startretriy");
			} else {
				LoginEventReporter.reportEvent(activity, "找回密码",
						"startretrim");
			}
		}
		accountView.setPhone(account);
		activity.setContentView((View)accountView);
		accountView.requestCaptcha(sendCodeListener);
		accountView.setNextListener(nextListener);
	}

	final void sendAccountCode(final String account) {
		SendCodeManager.getInstance().requestSession(activity, account, new SessionCallback(this));
	}

	NextClickListener nextListener = new NextStepListener(
			this);
	public void submitAccount(final String account) {

		// Validation stops at the first failure. An empty account toasts and reports before the
		// nextstep event, so nextstep is logged only for non-empty input.
		if (TextUtils.isEmpty(account)) {
			ToastUtils.show(activity, "请输入示例账号");
			DataReporter.report(activity, "YZSDK_AccountFailed", "账号不合法", 0,
					"请输入示例账号", 4);
			return;
		}

		LoginEventReporter.reportEvent(activity, "提交手机号", "nextstep");

		// Only accounts that pass isAlphanumeric reach the server check.
		if (!SdkCommonUtils.isAlphanumeric(account)) {
			ToastUtils.show(activity, "账号只能是小写字母和数字组合，且字母开头");
			DataReporter
					.report(activity, "YZSDK_AccountFailed",
							"账号不合法", 0,
							"账号只能是小写字母和数字组合，且字母开头", 4);
			return;
		}
		// the reset page resets the number typed here, not the one the page was opened with
		this.account = account;
		AccountChecker.getInstance().checkAccount(activity, account,
				new AccountCheckCallback(this, account));
	}

	/**
	 * Uses sessionId from the earlier session request; the code and its type are passed straight
	 * through to SendCodeManager.
	 */
	public void verifyCode(String code,final String phone, int codeType) {
		SendCodeManager
				.getInstance()
				.verifyCode(activity, phone, codeType,
						code,
						null,
						sessionId,
						new CaptchaSendCallback(
								this, phone));
	}

	@Override
	protected String getPageName() {
		return PageTracker.getInstance().getCurrentPage();
	}

	@Override
	public void onExit() {
		
	}
	@Override
	protected Intent getBackIntent() {
		// Returns to SdkActivity carrying the account that was read from the launching intent.
		Intent intent = new Intent(activity, SdkActivity.class);
		intent.putExtra("account", account);
		return intent;
	}
	
}
