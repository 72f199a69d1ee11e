package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.manager.AccountManager;
import com.elvano.sdk.platform.manager.PageTracker;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.widget.UserCenterCallback;

/**
 * 个人中心界面
 **/
public class PersonalCenterModel extends BaseModel {
	UserCenterCallback personalCenterView;

	public PersonalCenterModel(SdkActivity activity, Intent intent) {
		// Records this page in PageTracker. openUserCenter is given the same class name.
		PageTracker.getInstance().setRefer("com.elvano.sdk.platform.module.login.PersonalCenterModel");
		sdkActivity = activity;
		personalCenterView = ModuleFactory.getInstance().createLoginRestoreView(sdkActivity);
		sdkActivity.setContentView(personalCenterView);
		personalCenterView.setAccountClickListener(accountClickListener);
		personalCenterView.setLogoutClickListener(logoutClickListener);
	}

	@Override
	public boolean isFullScreen() {
		// Always full screen, whatever the intent contains.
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
