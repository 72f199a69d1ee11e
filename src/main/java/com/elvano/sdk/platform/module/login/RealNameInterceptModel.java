/*
 * Real-name intercept notice: shows a BindView from ModuleFactory in intercept mode, and its close
 * button calls AccountManager.finishLogin.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.BindView;

/** 实名拦截提醒界面 **/
public class RealNameInterceptModel extends BaseModel {
	/** this page's activity, under the name the page and its listeners use */
	SdkActivity sdkActivity;

	public RealNameInterceptModel(final SdkActivity activity, Intent intent) {
		sdkActivity = activity;
		this.activity = activity;
	
		// Created with true and two empty strings, then switched by setInterceptMode before the
		// close listener is attached.
		BindView view = ModuleFactory.getInstance().createBindView(sdkActivity, true, "", "");
		view.setInterceptMode();
		view.setCloseClickListener(closeClickListener);
		sdkActivity.setContentView((View) view);
	}
	
	private View.OnClickListener closeClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			AccountManager.getInstance().finishLogin(sdkActivity);
		}
	};
}
