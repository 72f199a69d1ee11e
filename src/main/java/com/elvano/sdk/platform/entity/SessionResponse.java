/*
 * Extends StatusResponse with a Session and four boolean flags, each false until set, so a reply
 * that never sets a flag reads as false. toString wraps the parent's "status=..., desc=..." text
 * and appends the session through Session.toString. For example: SessionResponse{status=0,
 * desc=null, session=null, cdKey=false, ...}.
 */
package com.elvano.sdk.platform.entity;

/**
 * 登录应答: 会话和几个标记 (需要 CD-Key, 账号在注销冷静期, 需要图形验证, 游客密码错误).
 */
public class SessionResponse extends StatusResponse {

    /**
     * Null until setSession is called, so check for null before use.
     */
    private Session session;
    private boolean cdKey;
    private boolean accountDelete;
    private boolean needCaptcha;
    private boolean guestPasswordError;

    public Session getSession() {
        return session;
    }

    public void setSession(Session session) {
        this.session = session;
    }

    public boolean isCdKey() {
        return cdKey;
    }

    public void setCdKey(boolean cdKey) {
        this.cdKey = cdKey;
    }

    public boolean isAccountDelete() {
        return accountDelete;
    }

    public void setAccountDelete(boolean accountDelete) {
        this.accountDelete = accountDelete;
    }

    public boolean isNeedCaptcha() {
        return needCaptcha;
    }

    public void setNeedCaptcha(boolean needCaptcha) {
        this.needCaptcha = needCaptcha;
    }

    public boolean isGuestPasswordError() {
        return guestPasswordError;
    }

    public void setGuestPasswordError(boolean guestPasswordError) {
        this.guestPasswordError = guestPasswordError;
    }

    @Override
    public String toString() {
        // super.toString() supplies the status and desc part; a null session prints as null.
        return "SessionResponse{" + super.toString() + ", session=" + session + ", cdKey=" + cdKey
                + ", accountDelete=" + accountDelete + ", needCaptcha=" + needCaptcha
                + ", guestPasswordError=" + guestPasswordError + '}';
    }
}
