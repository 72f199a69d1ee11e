/*
 * Verification-code login page built on SendCodeModel. The constructor sets up the base with
 * TYPE_CODE_LOGIN and labels for back and close, takes the phone number from the intent and
 * enables a switch to password login. sendVerifyCode passes the number and key to
 * AccountManager.mobileLogin with loginErrorListener. Back returns to SdkActivity carrying the
 * number. The switch opens password login with the same number and the base's verifyType.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeModel;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.AccountManager;

/**
 * 手机验证码登录
 */
public class MobileModel extends SendCodeModel {
    public static final int TYPE_CODE_LOGIN = 1;
    public static final int TYPE_PASSWORD_LOGIN = 2;
    private String mobile;
    /**
     * An empty or null tip counts as a verification failure through onVerifyFailedSecond; a
     * non-empty tip is only shown as a toast.
     */
    private onLoginErrorListener loginErrorListener = new onLoginErrorListener() {
        @Override
        public void onLoginError(String tips) {
            if (TextUtils.isEmpty(tips)) {
                onVerifyFailedSecond();
                return;
            }
            ToastUtils.show(sdkActivity, tips);
        }
    };

    public MobileModel(SdkActivity activity, Intent intent) {
        super(activity, intent, TYPE_CODE_LOGIN, "返回上一级", "reveri", 3, "关闭短信验证登录", "closeveri");
        setSwitchEnabled(true);
        // Prefers the mobile extra and falls back to account; if both are absent, mobile stays
        // null.
        mobile = intent.getStringExtra("mobile");
        if (TextUtils.isEmpty(mobile)) {
            mobile = intent.getStringExtra("account");
        }
        setSwitchText("使用密码登录");
    }

    @Override
    public void sendVerifyCode(MobileCodeKey mobileCodeKey) {
        // Sends the login request itself: the key from mobileCodeKey goes to mobileLogin with the
        // stored number.
        AccountManager.getInstance().mobileLogin(sdkActivity, mobile, mobileCodeKey.getMobileCodeKey(), loginErrorListener);
    }

    @Override
    protected String getPageName() {
        return "com.elvano.sdk.platform.module.login.SelectModelNew";
    }

    @Override
    protected Intent getBackIntent() {
        Intent intent = new Intent(sdkActivity, SdkActivity.class);
        intent.putExtra("mobile", mobile);
        return intent;
    }

    @Override
    public void switchToPasswordLogin() {
        LoginEventReporter.reportEvent(sdkActivity, "密码登录", "passwordlogin");
        AccountManager.getInstance().openPasswordLogin(sdkActivity, mobile, verifyType, getVerifyCallback());
    }

    @Override
    public void onVerifyFailedSecond() {
        // Base behaviour runs first, then the second-failure event is reported;
        // onVerifyFailedFirst does the same with verifail1.
        super.onVerifyFailedSecond();
        LoginEventReporter.reportEvent(sdkActivity, "验证失败", "verifail2");
    }

    @Override
    public void onVerifyFailedFirst() {
        super.onVerifyFailedFirst();
        LoginEventReporter.reportEvent(sdkActivity, "验证失败", "verifail1");
    }

}
