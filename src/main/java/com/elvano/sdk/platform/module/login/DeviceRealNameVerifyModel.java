/*
 * Shows the device real-name verification page with real-name entry marked as required.
 * Submissions go to DeviceRealNameVerifyListener and back presses to RealNameBackClickListener,
 * both built with this model.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.DeviceRealNameView;

public class DeviceRealNameVerifyModel extends BaseModel {
    private DeviceRealNameView realNameView;

    @Override
    protected String getPageName() {
        // Uses the tracker's current page, set by trackPage in the constructor, as the page name.
        return PageTracker.getInstance().getCurrentPage();
    }

    public DeviceRealNameVerifyModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(DeviceRealNameVerifyModel.class.getName());
        this.activity = activity;
        realNameView = ModuleFactory.getInstance().createDeviceRealNameView(this.activity);
        realNameView.setRealNameRequired(true);
        realNameView.setRealNameListener(realNameListener);
        realNameView.setBackListener(new RealNameBackClickListener(this));
        this.activity.setContentView((View) realNameView);
    }

    /**
     * Assigned before the constructor body runs, so setRealNameListener receives a non-null
     * listener.
     */
    private SubRealListener realNameListener = new DeviceRealNameVerifyListener(this);

}
