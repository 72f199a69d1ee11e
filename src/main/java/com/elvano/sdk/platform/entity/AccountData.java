/*
 * Holds one account's login result as nine String properties, each read and written through a
 * plain getter and setter with no checks or conversion. Serializable lets the whole record be
 * stored or passed on as one object, and toString prints every field.
 */
package com.elvano.sdk.platform.entity;

import java.io.Serializable;

public class AccountData implements Serializable {

    /**
     * Fixed so that a serialized AccountData keeps matching this class; changing it makes
     * instances serialized before the change fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1086733115265319345L;

    private String uuid;
    private String username;
    private String sessionId;
    private String sessionKey;
    private String loginTs;
    private String token;
    private String extendParam;
    private String googleRefundOrders;
    /**
     * Kept as a String like every other field, so the setter stores any value it receives,
     * including null, exactly as given.
     */
    private String isResetLock;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getLoginTs() {
        return loginTs;
    }

    public void setLoginTs(String loginTs) {
        this.loginTs = loginTs;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExtendParam() {
        return extendParam;
    }

    public void setExtendParam(String extendParam) {
        this.extendParam = extendParam;
    }

    public String getGoogleRefundOrders() {
        return googleRefundOrders;
    }

    public void setGoogleRefundOrders(String googleRefundOrders) {
        this.googleRefundOrders = googleRefundOrders;
    }

    public String getIsResetLock() {
        return isResetLock;
    }

    public void setIsResetLock(String isResetLock) {
        this.isResetLock = isResetLock;
    }


    @Override
    public String toString() {
        // The last three fields are labelled in snake_case while the first six use the Java field
        // names; a null field prints as the text null inside the quotes.
        return "AccountData{" +
                "uuid='" + uuid + '\'' +
                ", username='" + username + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", sessionKey='" + sessionKey + '\'' +
                ", loginTs='" + loginTs + '\'' +
                ", token='" + token + '\'' +
                ", extend_param='" + extendParam + '\'' +
                ", google_refund_orders='" + googleRefundOrders + '\'' +
                ", is_reset_lock='" + isResetLock + '\'' +
                '}';
    }
}
