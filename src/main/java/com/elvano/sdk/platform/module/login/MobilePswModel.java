/*
 * Phone-and-password login page. The constructor reads the number and login type from the intent,
 * creates a LoginTipView showing the number and attaches password, login and register listeners. A
 * password entered in the view goes with the number to AccountManager.mobileLogin, and errors come
 * back as toasts through errorListener. The register button opens Elvano login with this page's
 * class name. getBackIntent passes the number and type back to SdkActivity unchanged.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.MobilePswClickListener;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.LoginTipView;

/**
 * 手机密码登录
 **/
public class MobilePswModel extends BaseModel {
    LoginTipView pswView;
    /** this page's activity, under the name the page and its listeners use */
    SdkActivity sdkActivity;

    /**
     * 手机号
     **/
    String mobileNumber;
    String accountText = "";
    private int loginType;

    /**
     * 登录错误监听
     **/
    onLoginErrorListener errorListener = new onLoginErrorListener() {
        @Override
        public void onLoginError(String errorTips) {
            // Empty or null tips are ignored, so a failure that carries no message shows nothing.
            if (TextUtils.isEmpty(errorTips)) {
                return;
            }
            ToastUtils.show(sdkActivity, errorTips);
        }
    };
    private MobilePswClickListener pswClickListener = new MobilePswClickListener() {
        @Override
        public void onKeyPwd(String password) {
            // mobileNumber may be null if neither extra was set; it is passed on as it is.
            AccountManager.getInstance().mobileLogin(sdkActivity, mobileNumber, password, errorListener);
        }

        @Override
        public void onSwitchLogin() {
            pswView.setMobile(accountText);
        }
    };

    /**
     * 登录按钮
     **/
    private View.OnClickListener loginClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            pswView.getAccountText();
        }
    };

    /**
     * 注册按钮
     **/
    private View.OnClickListener registerClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Passes this page's class name along with the activity.
            AccountManager.getInstance().openElvanoLogin(sdkActivity, "com.elvano.sdk.platform.module.login.MobilePswModel");
        }
    };

    public MobilePswModel(SdkActivity activity, Intent intent) {
        this.sdkActivity = activity;
        this.activity = activity;
        // The "mobile" extra is preferred and "account" is the fallback. The type defaults to -1
        // when absent and is passed on unchanged by getBackIntent.
        mobileNumber = intent.getStringExtra("mobile");
        loginType = intent.getIntExtra("type", -1);
        if (TextUtils.isEmpty(mobileNumber)) {
            mobileNumber = intent.getStringExtra("account");
        }
        pswView = ModuleFactory.getInstance().createLoginTipView(sdkActivity);
        pswView.setMobile(mobileNumber);
        sdkActivity.setContentView((View) pswView);
        // Enables the view's switch; its onSwitchLogin callback sets the shown mobile from
        // accountText.
        pswView.setSwitchEnabled(true);
        pswView.setPswClickListener(pswClickListener);
        pswView.setLoginClickListener(loginClickListener);
        pswView.setRegisterClickListener(registerClickListener);

    }

    @Override
    protected String getPageName() {
        // Reports the verification-code page's class name as this page's name, not its own.
        return "com.elvano.sdk.platform.module.login.MobileModel";
    }

    @Override
    protected Intent getBackIntent() {
        Intent intent = new Intent(sdkActivity, SdkActivity.class);
        intent.putExtra("mobile",mobileNumber);
        intent.putExtra("type",loginType);
        return intent;
    }
}
