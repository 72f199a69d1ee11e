/*
 * Serializable record for one saved account. It carries credentials, session values, the type
 * code, a separate guest flag, the ticket counter and the last login time, behind plain getters
 * and setters.
 */
package com.elvano.sdk.platform.entity;

import java.io.Serializable;

/**
 * 本机保存的一个账号 (数据库 yzsdk.db 的 Accounts 表, 主键 uuid, loginTime 存在列 login_time).
 * type: 6 游客, 2 通行证账号, 1/10 手机号, 11 第三方. sequence 是个人中心 ticket 的计数.
 */
public class Accounts implements Serializable {

    /**
     * Fixed at 1 so Java serialization can keep reading instances written with this value;
     * changing it makes earlier serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String uuid;
    private String username;
    private String password;
    private String sessionId;
    private String sessionKey;
    /**
     * type and guest are stored independently and setting one never updates the other, so callers
     * must keep a guest type and the guest flag in step.
     */
    private int type;
    private boolean guest;
    /**
     * Starts at 0 in a new object; nothing in this class increments it.
     */
    private int sequence;
    private long loginTime;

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

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }
}
