/*
 * Page shown in the password flow that offers either changing the bound phone or resetting the
 * password. It reads mobile and an optional session_id, shows back under the same root and
 * personal-center rule as the mobile-entry page, and wires two click listeners that hold this
 * model.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.upgrade.view.base.UpgradeView;

public class UpgradeProtectTipsModel extends BaseModel {
	String mobile;
	String sessionId;

	public UpgradeProtectTipsModel(SdkActivity sdkActivity, Intent intent) {
		PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel");
		activity = sdkActivity;
		mobile = intent.getStringExtra("mobile");
		// Without the extra, sessionId stays null, unlike UpgradeMobileModel's default of "".
		if(intent.hasExtra("session_id")) {
			sessionId = intent.getStringExtra("session_id");
		}
		UpgradeView  view= ModuleFactory.getInstance().createUpgradeView(activity);
		if(!PageTracker.getInstance().isRootPage()){
			if(PageTracker.getInstance().isOpenedFrom("com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel",
					"com.elvano.sdk.platform.module.login.PersonalCenterModel")){
				view.setBackVisible(true);
			}
		}
		view.setMobile(mobile);
		// changeListener changes the bound phone, continueListener resets the password.
		view.setActionListener(changeListener);
		view.setContinueListener(continueListener);
		activity.setContentView((View) view);
	}

	private View.OnClickListener continueListener = new UpgradeProtectContinueListener(this);

	private View.OnClickListener changeListener = new UpgradeProtectChangeListener(this);

	@Override
	protected String getPageName() {
		return PageTracker.getInstance().getCurrentPage();
	}
}
