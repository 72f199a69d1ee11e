/*
 * Plain holder for a status reply, with getters and setters only and no validation or cross-checks
 * between fields.
 */
package com.elvano.sdk.platform.entity;

/**
 * 账号/手机号状态: 是否存在, 是否绑定手机, 绑定的手机号, 短信会话 (超出发送次数时为空), 实名信息.
 */
public class AccountStatus {

    /**
     * Booleans default to false and strings to null until set, so an unfilled object reads as an
     * absent, unbound, unverified account with no mobile or session.
     */
    private boolean exist;
    private boolean hasBind;
    private String mobile;
    private String sessionId;
    private boolean real;
    private String realName;
    private String card;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }

    public boolean hasBind() {
        return hasBind;
    }

    public void setHasBind(boolean hasBind) {
        this.hasBind = hasBind;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
