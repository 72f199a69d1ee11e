package com.elvano.sdk.platform.common.config;

import android.content.Context;

import com.elvano.sdk.platform.entity.Accounts;

/**
 * 配置管理：游戏配置、应用 Context、当前登录账号
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private GameConfig gameConfig;
    private Context context;
    private Accounts accounts;

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 保存配置
     */
    public void init(GameConfig gameConfig, Context context) {
        this.gameConfig = gameConfig;
        this.context = context;
    }

    /**
     * init 之前为 null
     */
    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 当前登录账号，未登录时为 null
     */
    public Accounts getAccounts() {
        return accounts;
    }

    public void setAccounts(Accounts accounts) {
        this.accounts = accounts;
    }
}
