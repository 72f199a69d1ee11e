/*
 * Runs the page where the user enters a new phone number and code to replace the bound one. The
 * constructor reads mobile_code_key, mobile and type, builds the ProgressView and wires the
 * get-code and next listeners, both holding this model. NewMobileCodeListener stores the typed
 * number in verifyTicket. bindNewMobile checks that value and passes it, the code and
 * mobileCodeKey to BindManager.rebindMobile.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.upgrade.view.base.ProgressView;

//账号升级-更换绑定的手机号
public class ReBindMobileModel extends BaseModel {

    /**
     * Read from the "mobile_code_key" extra and passed unchanged to rebindMobile.
     */
    protected String mobileCodeKey;
    /**
     * Holds the new phone number given on the get-code click, and stays null until that click
     * happens.
     */
    protected String verifyTicket;
    protected String mobile;
    protected String sessionToken;
    protected int type;
    ProgressView view;


    public ReBindMobileModel(SdkActivity sdkActivity, Intent intent) {
        PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.upgrade.ReBindMobileModel");
        activity = sdkActivity;
        mobileCodeKey = intent.getStringExtra("mobile_code_key");
        mobile = intent.getStringExtra("mobile");
        type = intent.getIntExtra("type", -1);
        view = ModuleFactory.getInstance().createProgressView(sdkActivity);
        activity.setContentView((View) view);
        //点击页面事件名称,事件id
        LoginEventReporter.reportEvent(activity, "到达更换绑定手机号页", "chmb");
        view.setSendCodeListener(getCodeListener);
        view.setNextListener(nextListener);
        view.setImeNextListener(activity, nextListener);

    }


    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

    @Override
    protected Intent getBackIntent() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("mobile", mobile);
        // Back always carries the original mobile and type 5.
        intent.putExtra("type", 5);
        return intent;
    }

    public void bindNewMobile(String verifyCode) {
        SdkCommonUtils.hideSoftInput(activity);
        // With no get-code click yet (empty verifyTicket), or a value that fails isPhoneNumber11,
        // the method shows a toast and sends no request. verifyCode itself is not checked here.
        if (TextUtils.isEmpty(verifyTicket) || !SdkCommonUtils.isPhoneNumber11(verifyTicket)) {

            ToastUtils.show(activity, "请验证手机号");
            return;
        }
        BindManager.getInstance().rebindMobile(activity, verifyTicket, verifyCode, mobileCodeKey);
    }

    private ClickCallResultListener getCodeListener = new NewMobileCodeListener(this);

    private ClickCallResultListener nextListener = new ReBindNextListener(this);
}
