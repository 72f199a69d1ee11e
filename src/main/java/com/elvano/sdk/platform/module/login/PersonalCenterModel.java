/*
 * User-center page: the constructor records itself in PageTracker, shows the view from
 * ModuleFactory and attaches three listeners. The account button opens the user center through
 * AccountManager with this page's class name, and logout calls AccountManager.logout. The id
 * button gets a CopyIdClickListener built with this model. isFullScreen always returns true.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.UserCenterCallback;

/**
 * 个人中心界面
 **/
public class PersonalCenterModel extends BaseModel {
	UserCenterCallback personalCenterView;
	/** this page's activity, under the name the page and its listeners use */
	SdkActivity sdkActivity;

	public PersonalCenterModel(SdkActivity activity, Intent intent) {
		PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.login.PersonalCenterModel");
		sdkActivity = activity;
		this.activity = activity;
		personalCenterView = ModuleFactory.getInstance().createUserCenterView(sdkActivity);
		sdkActivity.setContentView((View) personalCenterView);
		// The listener fields are declared below the constructor, but field initialisers run
		// before the constructor body, so they are set by this point.
		personalCenterView.setAccountClickListener(accountClickListener);
		personalCenterView.setLogoutClickListener(logoutClickListener);
		personalCenterView.setUuidClickListener(new CopyIdClickListener(this));
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}

	/** 进入个人中心 **/
	private View.OnClickListener accountClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			AccountManager.getInstance().openUserCenter(sdkActivity, "com.elvano.sdk.platform.module.login.PersonalCenterModel");
		}
	};

	/** 注销 **/
	private View.OnClickListener logoutClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			AccountManager.getInstance().logout(sdkActivity);
		}
	};
}
