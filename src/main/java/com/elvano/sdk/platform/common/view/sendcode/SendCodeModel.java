/*
 * Base model for an SMS-code page. init reads mobile, type, captcha token and session id from the
 * Intent, builds the SendCodeView through ModuleFactory, wires its send, verify and switch
 * listeners, and sets it as the activity's content. Sends and verifies go through the
 * SendCodeManager singleton. sendCallback stores each returned token in sessionId and starts the
 * countdown, and verify later sends that sessionId as the token. Outcomes reach overridable hooks:
 * onVerifySuccess calls sendVerifyCode, onVerifyFailed counts failures, and onSendCodeSuccess and
 * onSendCodeFailed handle sends.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.SendCodeView;

/**
 * 短信验证码页的模型：建页面（ModuleFactory.createSendCodeView），发送和校验验证码
 * （SendCodeManager），结果交给子类的 on* 方法。
 * 带导航事件的构造方法用于验证码已经发出后打开的页面（开始倒计时）；两个参数的构造方法打开页面时发送验证码。
 */
public abstract class SendCodeModel extends BaseModel {

    protected SdkActivity sdkActivity;
    protected SendCodeView view;
    protected String mobile;
    protected int verifyType;
    protected String captchaToken;
    /**
     * Starts as the session_id extra of the Intent and is replaced by each non-empty token a send
     * returns; every verify sends it as the token.
     */
    protected String sessionId;
    /**
     * Counts verify failures over the model's lifetime; nothing here resets it, not even a new
     * send.
     */
    private int verifyFailCount;

    /**
     * Also handed out by getVerifyCallback, so other code can route a verify result into the same
     * hooks.
     */
    private final ResultCallback<MobileCodeKey> verifyCallback = new ResultCallback<MobileCodeKey>() {
        @Override
        public void onSuccess(MobileCodeKey result) {
            onVerifySuccess(result);
        }

        @Override
        public void onFailure(int code, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(sdkActivity, msg);
            }
            onVerifyFailed();
        }
    };

    private final ResultCallback<String> sendCallback = new ResultCallback<String>() {
        @Override
        public void onSuccess(String result) {
            // An empty or null token keeps the previous sessionId, so a reply without data does
            // not wipe out the one from the Intent.
            if (!TextUtils.isEmpty(result)) {
                sessionId = result;
            }
            // The countdown starts before the subclass hook runs, so an override of
            // onSendCodeSuccess cannot stop it.
            view.startCountdown();
            onSendCodeSuccess();
        }

        @Override
        public void onFailure(int code, String msg) {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(sdkActivity, msg);
            }
            onSendCodeFailed(code);
        }
    };

    public SendCodeModel(SdkActivity activity, Intent intent) {
        // Used when the page itself must send the code: the send starts right after the view is
        // built, and no navigation events are recorded.
        init(activity, intent, 0, null, null, 0, null, null);
        sendCode();
    }

    public SendCodeModel(SdkActivity activity, Intent intent, int backCode, String backText, String backEvent,
                         int closeCode, String closeText, String closeEvent) {
        // Used when the code was sent before the page opened, so only the countdown starts and no
        // request is made.
        init(activity, intent, backCode, backText, backEvent, closeCode, closeText, closeEvent);
        view.startCountdown();
    }

    private void init(SdkActivity activity, Intent intent, int backCode, String backText, String backEvent,
                      int closeCode, String closeText, String closeEvent) {
        // Must run before any send or verify, because the callbacks and helpers use sdkActivity
        // and view, which this method sets.
        this.activity = activity;
        this.sdkActivity = activity;
        mobile = intent.getStringExtra("mobile");
        // Type defaults to 1 when the Intent lacks it; mobile, captcha_token and session_id
        // default to null.
        verifyType = intent.getIntExtra("type", 1);
        captchaToken = intent.getStringExtra("captcha_token");
        sessionId = intent.getStringExtra("session_id");
        view = ModuleFactory.getInstance().createSendCodeView(activity, backCode, backText, backEvent,
                closeCode, closeText, closeEvent);
        view.setMobile(mobile);
        view.setSendCodeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendCode();
            }
        });
        // Both NextClickListener overloads verify only the code; the phone argument is ignored and
        // the mobile from the Intent is used.
        view.setVerifyListener(new NextClickListener() {
            @Override
            public void onClick(String code) {
                verify(code);
            }

            @Override
            public void onClick(String code, String phone) {
                verify(code);
            }
        });
        view.setSwitchListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchToPasswordLogin();
            }
        });
        // The cast treats the factory's SendCodeView as a View.
        activity.setContentView((View) view);
    }

    private void sendCode() {
        SendCodeManager.getInstance().sendCode(sdkActivity, mobile, verifyType, captchaToken, sendCallback);
    }

    private void verify(String code) {
        // Empty input is rejected locally with a prompt, and no request is made.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(sdkActivity, "请输入验证码");
            return;
        }
        // captchaToken fills the captchaResult parameter, and sessionId goes in as the SMS token.
        SendCodeManager.getInstance().verifyCode(sdkActivity, mobile, verifyType, code, sessionId, captchaToken,
                verifyCallback);
    }

    public void setSwitchEnabled(boolean enabled) {
        view.setSwitchEnabled(enabled);
    }

    public void setSwitchText(String text) {
        view.setSwitchText(text);
    }

    public void setBackEnabled(boolean enabled) {
        view.setBackEnabled(enabled);
    }

    public void setTip(String tip) {
        view.setTip(tip);
    }

    /**
     * 返回、关闭时上报的事件
     */
    public void setNavigationEvents(int backCode, String backText, String backEvent,
                                    int closeCode, String closeText, String closeEvent) {
        // Takes effect only when the factory view is a BaseLoginView; any other implementation
        // ignores the call.
        if (view instanceof BaseLoginView) {
            ((BaseLoginView) view).setNavigationEvents(backCode, backText, backEvent, closeCode, closeText, closeEvent);
        }
    }

    /**
     * 校验验证码的回调（成功 → onVerifySuccess，失败 → onVerifyFailed）
     */
    public ResultCallback<MobileCodeKey> getVerifyCallback() {
        return verifyCallback;
    }

    /** 验证码校验通过后的操作 */
    public void sendVerifyCode(MobileCodeKey mobileCodeKey) {
    }

    /** 切换到另一种验证方式（如密码登录） */
    public void switchToPasswordLogin() {
    }

    public void onVerifySuccess(MobileCodeKey key) {
        sendVerifyCode(key);
    }

    public void onVerifyFailed() {
        verifyFailCount++;
        // The count is compared with 1 only, so the first failure asks the user to retype, and
        // every later one (2, 3, …) asks for a new code.
        if (verifyFailCount == 1) {
            onVerifyFailedFirst();
        } else {
            onVerifyFailedSecond();
        }
    }

    public void onVerifyFailedFirst() {
        ToastUtils.show(sdkActivity, "验证码错误，请重新输入");
    }

    public void onVerifyFailedSecond() {
        ToastUtils.show(sdkActivity, "验证码错误，请重新获取验证码");
    }

    public void onSendCodeSuccess() {
        ToastUtils.show(sdkActivity, "验证码已发送");
    }

    /**
     * Empty by default. errorCode is the status of the failed send, whose message sendCallback has
     * already toasted if it was non-empty.
     */
    public void onSendCodeFailed(int errorCode) {
    }
}
