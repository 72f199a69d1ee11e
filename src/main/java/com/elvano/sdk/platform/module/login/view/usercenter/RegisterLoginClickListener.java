/*
 * Handles CaptchaLoginView's next-step click. It checks the phone number, then the code, then
 * whether a code was requested, and stops at the first check that fails. Only then, and only if
 * checkClickInterval("next") allows it, does it call the NextClickListener, passing the code as
 * the first argument and the number as the second.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;

//点击“下一步”按钮事件
class RegisterLoginClickListener implements View.OnClickListener {
    final CaptchaLoginView owner;
    final NextClickListener listener;


    RegisterLoginClickListener(CaptchaLoginView owner, NextClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    //点击事件响应
    @Override
    public void onClick(View v) {
        //获取输入的手机号码
        String phoneNumber = owner.phoneInput.getText();
        //验证输入的手机号码的合法性,验证成功返回true
        if (!SdkCommonUtils.validatePhoneNumber(owner.context, phoneNumber)) {
            return;
        }
        //获取输入的验证码
        String verifyCode = owner.captchaInput.getText();
        //验证输入的验证码的合法性,验证成功返回true
        if (!SdkCommonUtils.validateVerifyCode(owner.context, verifyCode)) {
            return;
        }
        /*验证码未发送时不继续*/
        if (!owner.captchaSent) {
            ToastUtils.show(owner.context, "请先获取验证码");
            return;
        }
        /*检查“下一步”按钮当前是否允许点击*/
        if (owner.checkClickInterval("next")) {
            //短信登录回调
            listener.onClick(verifyCode, phoneNumber);
        }
    }

}
