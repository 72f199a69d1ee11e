/*
 * Process-wide singleton holding the GameConfig and Context stored by init, the logged-in
 * Accounts, a SecVerifyConfig, and the list of InitConfig entries fetched from the server. The
 * named getters each search that list for one fixed name through find, so they return null until
 * setInitConfigs supplies a matching entry. getUserCenterItems instead collects every entry whose
 * name starts with uc_. refresh hands the stored context to AppContextHolder.init and does nothing
 * before init has run.
 */
package com.elvano.sdk.platform.common.config;

import android.content.Context;

import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.core.AppContextHolder;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.SecVerifyConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置管理：游戏配置、应用 Context、当前登录账号
 */
public class ConfigManager {

    private static final ConfigManager INSTANCE = new ConfigManager();

    private GameConfig gameConfig;
    private Context context;
    private Accounts accounts;
    private SecVerifyConfig secVerifyConfig;
    /** 初始化时从服务端取得的配置项 */
    private List<InitConfig> initConfigs = new ArrayList<InitConfig>();

    /** 用户中心的配置项以此开头 */
    private static final String USER_CENTER_PREFIX = "uc_";

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 保存配置
     */
    public void init(GameConfig gameConfig, Context context) {
        this.gameConfig = gameConfig;
        // Stored as given, unlike DeviceInfo and DbUtils, which switch to the application context.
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

    public SecVerifyConfig getSecVerifyConfig() {
        return secVerifyConfig;
    }

    public void setSecVerifyConfig(SecVerifyConfig secVerifyConfig) {
        this.secVerifyConfig = secVerifyConfig;
    }

    /**
     * Comes from Constants rather than from the game's config.
     */
    public String getSdkVersion() {
        return Constants.sdkVersion;
    }

    public void setInitConfigs(List<InitConfig> initConfigs) {
        // Null is replaced by an empty list so find and getUserCenterItems can loop without a null
        // check. A non-null list is kept as the same object, so later changes made by the caller
        // show up here.
        this.initConfigs = initConfigs == null ? new ArrayList<InitConfig>() : initConfigs;
    }

    /**
     * 重新从服务端获取初始化配置
     */
    public void refresh() {
        if (context != null) {
            // Passes null as the second argument, and is skipped entirely while init has not
            // stored a context.
            AppContextHolder.getInstance().init(context, null);
        }
    }

    /**
     * 用户中心的配置项（调用方自行排序）
     */
    public List<InitConfig> getUserCenterItems() {
        List<InitConfig> items = new ArrayList<InitConfig>();
        for (InitConfig config : initConfigs) {
            // Entries with a null name are skipped; for example, uc_gift is kept and login_qq is
            // not.
            if (config.getName() != null && config.getName().startsWith(USER_CENTER_PREFIX)) {
                items.add(config);
            }
        }
        return items;
    }

    /**
     * 按名称取一项初始化配置，没有时为 null
     */
    private InitConfig find(String name) {
        // Linear search returning the first entry with exactly this name, so with duplicate names
        // the later entries are never returned. Calling equals on the argument means entries with
        // a null name simply do not match.
        for (InitConfig config : initConfigs) {
            if (name.equals(config.getName())) {
                return config;
            }
        }
        return null;
    }

    /**
     * Each getter from here on looks up one fixed entry name and returns null when the server sent
     * no such entry.
     */
    public InitConfig getWechatConfig() {
        return find("login_wechat");
    }

    public InitConfig getQqConfig() {
        return find("login_qq");
    }

    public InitConfig getTapTapConfig() {
        return find("login_taptap");
    }

    public InitConfig getAccountLoginConfig() {
        return find("login_account");
    }

    public InitConfig getLocalNumberConfig() {
        return find("login_local_number");
    }

    public InitConfig getLoginOrderConfig() {
        return find("login_order");
    }

    public InitConfig getOneKeyLoginConfig() {
        return find("login_one_key");
    }

    public InitConfig getPrivacyConfig() {
        return find("privacy_url");
    }

    public InitConfig getUserTermsConfig() {
        return find("user_terms_url");
    }

    public InitConfig getDeleteDetailsConfig() {
        return find("delete_details_url");
    }

    public InitConfig getServiceUrlConfig() {
        return find("service_url");
    }

    public InitConfig getServicePhoneConfig() {
        return find("service_phone");
    }

    public InitConfig getServiceQqConfig() {
        return find("service_qq");
    }

    public InitConfig getNoticeConfig() {
        return find("notice");
    }

    public InitConfig getNoticePollConfig() {
        return find("notice_poll");
    }

    public InitConfig getAuthTypesConfig() {
        return find("auth_types");
    }

    public InitConfig getAllowPayConfig() {
        return find("allow_pay");
    }

    public InitConfig getRealNameApiConfig() {
        return find("real_name_api");
    }

    public InitConfig getGiftPackConfig() {
        return find("gift_pack_url");
    }
}
