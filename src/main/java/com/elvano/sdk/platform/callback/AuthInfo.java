/*
 * Value object for a login: token, uuid and login timestamp are fixed at construction. A separate
 * guest flag can be changed afterwards.
 */
package com.elvano.sdk.platform.callback;

/**
 * 登录成功后交给游戏的信息.
 */
public class AuthInfo {

    private final String token;
    private final String uuid;
    private final String loginTs;
    /**
     * Not a constructor argument, so it stays false unless setGuest is called.
     */
    private boolean guest;

    public AuthInfo(String token, String uuid, String loginTs) {
        this.token = token;
        this.uuid = uuid;
        this.loginTs = loginTs;
    }

    public String getToken() {
        return token;
    }

    public String getUuid() {
        return uuid;
    }

    public String getLoginTs() {
        return loginTs;
    }

    public boolean isGuest() {
        return guest;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    @Override
    public String toString() {
        return "AuthInfo{token=" + token + ", uuid=" + uuid + ", loginTs=" + loginTs + ", guest=" + guest + '}';
    }
}
