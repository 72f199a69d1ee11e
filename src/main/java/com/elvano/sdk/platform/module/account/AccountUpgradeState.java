package com.elvano.sdk.platform.module.account;

/**
 * 账号升级状态
 */
public class AccountUpgradeState {

    /**
     * 升级前账号类型：2 游族通行证，1 游客
     */
    public static int accountType;
}
