/*
 * Plain holder for a login session's identifiers, tokens and timestamps. Every field is a string
 * except the int type, and each has a getter and setter. Nothing is validated or parsed, so
 * loginTs and endTime stay as text and action stays a raw string for the caller to interpret.
 */
package com.elvano.sdk.platform.entity;

/**
 * 登录会话. action 是服务器要客户端执行的动作 (交给 AccountManager.handleAction).
 */
public class Session {

    private String uuid;
    private String sessionId;
    private String sessionKey;
    private String username;
    private String nickname;
    private String token;
    private String loginTs;
    private String restoreToken;
    private String endTime;
    private String action;
    /**
     * Defaults to 0 when never set; this class gives its values no meaning.
     */
    private int type;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLoginTs() {
        return loginTs;
    }

    public void setLoginTs(String loginTs) {
        this.loginTs = loginTs;
    }

    public String getRestoreToken() {
        return restoreToken;
    }

    public void setRestoreToken(String restoreToken) {
        this.restoreToken = restoreToken;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lists all eleven fields in declaration order on one line. Unset string fields print as
        // the word null, and type prints as 0 when unset.
        return "Session{uuid=" + uuid + ", sessionId=" + sessionId + ", sessionKey=" + sessionKey
                + ", username=" + username + ", nickname=" + nickname + ", token=" + token
                + ", loginTs=" + loginTs + ", restoreToken=" + restoreToken + ", endTime=" + endTime
                + ", action=" + action + ", type=" + type + '}';
    }
}
