package com.elvano.sdk.platform.callback;

/**
 * 注册页的提交: 账号, 密码, 图形验证码和它的 key (没有时为空).
 */
public interface RegisterListener {

    void onRegister(String account, String password, String captcha, String captchaKey);
}
