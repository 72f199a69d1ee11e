/*
 * Key-value configuration entry that also carries a description and a screen orientation. The
 * is... predicates compare name against the uc_ constants, while isReal and adAuthenticate both
 * test value against "1". Every test calls equals on the constant or literal, so a null name or
 * value yields false instead of throwing. compareTo lets sorted collections order entries by name.
 */
package com.elvano.sdk.platform.entity;

/**
 * 服务器初始化配置的一项: name 为键, value 为值 (URL, "0"/"1", JSON 等), desc 为说明,
 * orientation 为打开页面的屏幕方向 (空 = 不指定). 个人中心的列表项也是 InitConfig, 其种类由 name 区分.
 */
public class InitConfig implements Comparable<InitConfig> {

    /** 个人中心列表项的 name (个人中心的项都以 "uc_" 开头) */
    public static final String ITEM_ACCOUNT_PROTECT = "uc_account_protect";
    public static final String ITEM_NOTICE = "uc_notice";
    public static final String ITEM_REAL_NAME = "uc_real_name";
    public static final String ITEM_LOGIN_MANAGEMENT = "uc_login_management";
    public static final String ITEM_USER_PRIVACY = "uc_user_privacy";

    private String name;
    private String value;
    private String desc;
    private String orientation;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    /** 账号安全 (游客为账号升级) */
    public boolean isAccountProtect() {
        return ITEM_ACCOUNT_PROTECT.equals(name);
    }

    /** 游戏公告 */
    public boolean isNoticeItem() {
        return ITEM_NOTICE.equals(name);
    }

    /** 实名认证 */
    public boolean isRealNameItem() {
        return ITEM_REAL_NAME.equals(name);
    }

    /** 登录设备管理 */
    public boolean isLoginManagementItem() {
        return ITEM_LOGIN_MANAGEMENT.equals(name);
    }

    /** 用户隐私政策 */
    public boolean isUserPrivacy() {
        return ITEM_USER_PRIVACY.equals(name);
    }

    /** 开关项: 值为 "1" 时开启 */
    public boolean isReal() {
        // Only the exact string "1" counts as on; null, "true" or " 1" all read as off.
        return "1".equals(value);
    }

    /** 开关项: 值为 "1" 时开启 */
    public boolean adAuthenticate() {
        // Same test as isReal: true only when value is exactly "1".
        return "1".equals(value);
    }

    /**
     * 按 name 排序, 没有 name 的排在最后.
     */
    @Override
    public int compareTo(InitConfig other) {
        // Two nameless entries compare equal (0). A nameless entry against a named one returns 1,
        // so it sorts after it. other itself must not be null, since other.name is read.
        if (name == null) {
            return other.name == null ? 0 : 1;
        }
        // A named entry against a nameless one returns -1, which puts the named one first.
        if (other.name == null) {
            return -1;
        }
        // Both named: plain String order, so "uc_notice" sorts before "uc_real_name" because 'n' <
        // 'r'.
        return name.compareTo(other.name);
    }
}
