/*
 * Mutable bean the game fills in and hands to the SDK. It holds app, game and operator ids, a
 * signing key, channel and SDK type, the current server and role details, and keys for third-party
 * login, captcha, risk control and face services. It also holds the screen orientation and
 * switches for device id, guest mode and third-party login. Nothing is validated and no defaults
 * are set beyond Java's: strings start as null, flags as false, and orientation as 0, which is
 * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE. Every property is a plain field read by a getter and
 * written by a setter.
 */
package com.elvano.sdk.platform.common.config;

/**
 * 游戏配置，由游戏填写后传给 SdkManager.init
 */
public class GameConfig {

    /** 应用 id */
    private String appId;
    /** 签名密钥 */
    private String appKey;
    /** 游戏 id */
    private String gameId;
    /** 运营 id */
    private String opId;
    /** 渠道（cps id，init 时写入） */
    private String channel;
    /** SDK 类型，决定界面风格 */
    private String sdkType;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    /** 角色等级 */
    private String grade;
    private String vipGrade;
    private String ticket;
    private String tapTapClientId;
    private String tapTapClientToken;
    /** 为 null 时不初始化抖音 */
    private String douYinClientKey;
    private String mobAppKey;
    private String mobSecret;
    /** 极验验证码 id */
    private String gtCaptchaAppId;
    /** 极验风控 id */
    private String gtRiskControlAppId;
    /** 刷脸 id */
    private String faceAppId;
    /** 刷脸 licence */
    private String faceKeyLicence;
    /** 屏幕方向（ActivityInfo.SCREEN_ORIENTATION_*） */
    private int orientation;
    /** false 时设备 id 为 0_0_0 */
    private boolean enableDevice;
    private boolean enableGuest;
    private boolean thirdLogin;

    public String getAppId() {
        return appId;
    }

    /**
     * Setters store values as given, with no trimming or null check, so an empty string stays
     * distinct from null.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getOpId() {
        return opId;
    }

    public void setOpId(String opId) {
        this.opId = opId;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getVipGrade() {
        return vipGrade;
    }

    public void setVipGrade(String vipGrade) {
        this.vipGrade = vipGrade;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getTapTapClientId() {
        return tapTapClientId;
    }

    public void setTapTapClientId(String tapTapClientId) {
        this.tapTapClientId = tapTapClientId;
    }

    public String getTapTapClientToken() {
        return tapTapClientToken;
    }

    public void setTapTapClientToken(String tapTapClientToken) {
        this.tapTapClientToken = tapTapClientToken;
    }

    public String getDouYinClientKey() {
        return douYinClientKey;
    }

    public void setDouYinClientKey(String douYinClientKey) {
        this.douYinClientKey = douYinClientKey;
    }

    public String getMobAppKey() {
        return mobAppKey;
    }

    public void setMobAppKey(String mobAppKey) {
        this.mobAppKey = mobAppKey;
    }

    public String getMobSecret() {
        return mobSecret;
    }

    public void setMobSecret(String mobSecret) {
        this.mobSecret = mobSecret;
    }

    public String getGtCaptchaAppId() {
        return gtCaptchaAppId;
    }

    public void setGtCaptchaAppId(String gtCaptchaAppId) {
        this.gtCaptchaAppId = gtCaptchaAppId;
    }

    public String getGtRiskControlAppId() {
        return gtRiskControlAppId;
    }

    public void setGtRiskControlAppId(String gtRiskControlAppId) {
        this.gtRiskControlAppId = gtRiskControlAppId;
    }

    public String getFaceAppId() {
        return faceAppId;
    }

    public void setFaceAppId(String faceAppId) {
        this.faceAppId = faceAppId;
    }

    public String getFaceKeyLicence() {
        return faceKeyLicence;
    }

    public void setFaceKeyLicence(String faceKeyLicence) {
        this.faceKeyLicence = faceKeyLicence;
    }

    public int getOrientation() {
        return orientation;
    }

    /**
     * Accepts any int; nothing checks it against the ActivityInfo constants.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public boolean isEnableDevice() {
        return enableDevice;
    }

    public void setEnableDevice(boolean enableDevice) {
        this.enableDevice = enableDevice;
    }

    /**
     * Named without the is or get prefix, unlike the other flags, so JavaBeans-style introspection
     * does not see it as the reader of enableGuest.
     */
    public boolean enableGuest() {
        return enableGuest;
    }

    public void setEnableGuest(boolean enableGuest) {
        this.enableGuest = enableGuest;
    }

    public boolean isThirdLogin() {
        return thirdLogin;
    }

    public void setThirdLogin(boolean thirdLogin) {
        this.thirdLogin = thirdLogin;
    }
}
