/*
 * Pairs a login type string with the AccountData it applies to. Through fastjson's JSONField
 * names, the two are read and written under the keys login_type and login_data.
 */
package com.elvano.sdk.platform.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class AccountRestore implements Serializable {

    private static final long serialVersionUID = -792018157579225931L;

    /**
     * Without this name, fastjson would use the Java property name loginType as the key.
     */
    @JSONField(name = "login_type")
    private String loginType;

    @JSONField(name = "login_data")
    private AccountData loginData;

    public String getLoginType() {
        return loginType;
    }

    public void setLoginData(AccountData loginData) {
        this.loginData = loginData;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public AccountData getLoginData() {
        return loginData;
    }

    @Override
    public String toString() {
        // loginData is printed through AccountData.toString and wrapped in quotes.
        return "AccountRestore{"
                + "login_type='" + loginType + '\'' +
                ", login_data='" + loginData + '\'' +
                '}';
    }
}
