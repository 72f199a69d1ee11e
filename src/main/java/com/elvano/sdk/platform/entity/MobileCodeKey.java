/*
 * Holds a single string key. ForgotCaptchaModel passes it on to the reset-password page.
 */
package com.elvano.sdk.platform.entity;

/**
 * 短信验证码校验通过后服务器给的 key.
 */
public class MobileCodeKey {

    private String mobileCodeKey;

    public String getMobileCodeKey() {
        return mobileCodeKey;
    }

    public void setMobileCodeKey(String mobileCodeKey) {
        this.mobileCodeKey = mobileCodeKey;
    }
}
