/*
 * Singleton whose getCurrentAccount reads the account held by ConfigManager, so it returns null
 * until an account has been set there.
 */
package com.elvano.sdk.platform.common.config;

import com.elvano.sdk.platform.entity.Accounts;

/**
 * 当前账号（账号升级时为被升级的账号）
 */
public class AccountConfig {

    private static final AccountConfig INSTANCE = new AccountConfig();

    public static AccountConfig getInstance() {
        return INSTANCE;
    }

    public Accounts getCurrentAccount() {
        return ConfigManager.getInstance().getAccounts();
    }
}
