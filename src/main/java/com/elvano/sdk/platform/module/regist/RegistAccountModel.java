/*
 * Drives the account registration page. The constructor tracks the page, builds the registration
 * view from ModuleFactory, makes it the activity content, wires the terms, privacy and submit
 * listeners, and reports arrival events. doRegister is called from AccountStatusCallback once the
 * account is known to be free. It posts the registration form and passes the reply to
 * RegisterResponseCallback, which also uses the view field.
 */
package com.elvano.sdk.platform.module.regist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.RegisterListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.regist.phone.contract.RegisterActions;
import com.elvano.sdk.platform.notice.PageTracker;

public class RegistAccountModel extends BaseModel {
    /**
     * Listener fields are initialised before the constructor body runs, so they already exist when
     * the view is wired.
     */
    private android.view.View.OnClickListener userTermsListener = new UserTermsClickListener(this);
    
    private android.view.View.OnClickListener privacyListener = new PrivacyClickListener(this);
    
    private RegisterListener registerListener = new RegisterSubmitListener(this);

    RegisterActions view;

    public RegistAccountModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.regist.RegistAccountModel");
        this.activity = activity;
        view = ModuleFactory.getInstance().createRegistOptionView(activity);
        // The view is installed as the content view, so whatever createRegistOptionView returns
        // must also be a View, or this cast fails.
        this.activity.setContentView((View) view);
        view.setUserTermsListener(userTermsListener);
        view.setPrivacyListener(privacyListener);
        // The same register listener serves both the next action and the submit button.
        view.bindNextAction(this.activity, registerListener);
        view.setSubmitListener(registerListener);
        DataReporter.report(this.activity, "YZSDK_RegisterPage", "到达注册页", 3);
        LoginEventReporter.reportEvent(this.activity, "注册账号", "startregister");
    }

    final void doRegister(String account, String pwd, String captcha, String captchaKey) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", account);
        params.addBodyParameter("os", Uri.encode(SdkCommonUtils.getAndroidVersion()));
        // Only the MD5 digest of the password is sent; the plain value goes to the response
        // callback for the login that follows a successful registration.
        params.addBodyParameter("password", CryptUtils.getMD5(pwd));
        params.addBodyParameter("type", "2");
        params.addBodyParameter("device_info", ReportUtil.getInstance().getDeviceInfo(activity));
        params.addBodyParameter("op_id", ConfigManager.getInstance().getGameConfig().getOpId());
        // captcha, captcha_key and channel_id are added only when non-empty, so an empty value
        // leaves that field out of the request.
        if (!TextUtils.isEmpty(captcha)) {
            params.addBodyParameter("captcha", captcha);
        }
        if (!TextUtils.isEmpty(captchaKey)) {
            params.addBodyParameter("captcha_key", captchaKey);
        }
        String channelId = ConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channelId)) {
            params.addBodyParameter("channel_id", channelId);
        }
        params.addBodyParameter("device_id", SdkCommonUtils.getDeviceIdentifier(activity));
        // Sign parameters are added last, once every body parameter is in place.
        SdkCommonUtils.addAppSignParams(params);
        new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.getRegisterUrl(), params,
                new RegisterResponseCallback(this, activity, "正在注册...", account, pwd, captchaKey));
    }

    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

}
