/*
 * Holds pre-fetched one-tap login data; most fields are write-only here and appear only in
 * toString. getTitle returns null until load() copies securityPhone into title, so the phone must
 * be set before load is called.
 */
package com.elvano.sdk.platform.entity;

/**
 * 一键登录 (秒验) 预取号的结果: 运营商, 运营商协议名和地址, 标语, 脱敏手机号.
 */
public class SecVerifyConfig {

    private String operator;
    private String privacyName;
    private String privacyUrl;
    private String slogan;
    private String securityPhone;
    private String title;

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setPrivacyName(String privacyName) {
        this.privacyName = privacyName;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setSecurityPhone(String securityPhone) {
        this.securityPhone = securityPhone;
    }

    /**
     * 取各项的当前值, 标题为脱敏手机号.
     */
    public void load() {
        // A copy taken at call time: setting securityPhone again later does not change title until
        // load runs again.
        title = securityPhone;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "SecVerifyConfig{operator=" + operator + ", privacyName=" + privacyName + ", privacyUrl="
                + privacyUrl + ", slogan=" + slogan + ", securityPhone=" + securityPhone + '}';
    }
}
