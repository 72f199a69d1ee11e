package com.elvano.sdk.platform.module.account;

/**
 * 账号升级状态
 */
public class AccountUpgradeState {

    /**
     * 升级前账号类型：2 通行证账号，1 游客
     */
    public static int accountType;
}
