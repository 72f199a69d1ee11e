/*
 * Holds one device login record as strings plus a current flag. Every setter returns this, so a
 * record can be built in one chained expression, such as new
 * LoginLogEntity().setCity(c).setIp(ip).setCurrent(true). No field is checked or parsed, so
 * loginTime keeps whatever text it was set with.
 */
package com.elvano.sdk.platform.entity;

/**
 * 一条设备登录记录. current 表示是本机.
 */
public class LoginLogEntity {

    private String deviceType;
    private String city;
    private String loginTime;
    private String ip;
    private String fingerprint;
    /**
     * Stays false until setCurrent(true) is called.
     */
    private boolean current;

    public String getDeviceType() {
        return deviceType;
    }

    public LoginLogEntity setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public String getCity() {
        return city;
    }

    public LoginLogEntity setCity(String city) {
        this.city = city;
        return this;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public LoginLogEntity setLoginTime(String loginTime) {
        this.loginTime = loginTime;
        return this;
    }

    public String getIp() {
        return ip;
    }

    public LoginLogEntity setIp(String ip) {
        this.ip = ip;
        return this;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public LoginLogEntity setFingerprint(String fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public boolean isCurrent() {
        return current;
    }

    public LoginLogEntity setCurrent(boolean current) {
        this.current = current;
        return this;
    }
}
