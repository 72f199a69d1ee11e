/*
 * Turns login, registration, captcha, privacy, account-upgrade, payment and sequence-ID outcomes
 * into named events sent through the EventReporter singleton. Each method picks an event id, a
 * display name and a dotted code from its arguments, sometimes with a fourth detail value. Where
 * several events are sent, the broader event goes first and the narrower one follows, as in "2.2"
 * then "2.2.1". The class keeps no state of its own: reportAccountUpgrade reads the current
 * account from AccountConfig and the pre-upgrade type from AccountUpgradeState.accountType. The
 * string constants here and in the nested classes are the keys callers pass in to choose a branch.
 */
package com.elvano.sdk.platform.common.util;

import com.elvano.sdk.platform.common.config.AccountConfig;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.account.AccountUpgradeState;

/**
 * 登录业务统计上报工具类
 * 用于上报登录相关的埋点事件
 */
public class LoginStatReporter {

    // 操作场景常量
    public static final String LOGIN = "Login";
    public static final String REGISTER = "Register";
    public static final String BIND = "Bind";
    public static final String REBIND = "ReBind";
    public static final String CHANGE_MOBILE = "ChangeMobile";
    public static final String HISTORY = "History";
    /**
     * LOGIN_MANAGEMENT selects a branch in reportCaptcha, while the _PHONE and _REAL_NAME variants
     * select branches in reportLoginManagementResult.
     */
    public static final String LOGIN_MANAGEMENT = "LoginManagement";
    public static final String LOGIN_MANAGEMENT_PHONE = "LoginManagementPhone";
    public static final String LOGIN_MANAGEMENT_REAL_NAME = "LoginManagementRealName";

    /**
     * Created eagerly when the class is initialized. The class has no instance fields, so any
     * instance behaves the same.
     */
    private static final LoginStatReporter INSTANCE = new LoginStatReporter();

    public static LoginStatReporter getInstance() {
        return INSTANCE;
    }

    /**
     * 上报自动登录类型
     * @param account 当前账号
     */
    public void reportAutoLogin(Accounts account) {
        // The parent "AutoLogin" event is sent before the type is read. A type outside the cases
        // still records it, with no child event. A null account records it and then throws
        // NullPointerException at getType.
        EventReporter.getInstance().report("AutoLogin", "自动登录", "2.2");
        // 账号类型：6 游客，2 游族通行证，1/10 手机号，11 第三方
        switch (account.getType()) {
            case 6:
                EventReporter.getInstance().report("AutoGuest", "自动游客登录", "2.2.1");
                break;
            case 2:
                EventReporter.getInstance().report("AutoElvano", "自动游族通行证登录", "2.2.2");
                break;
            case 1:
            case 10:
                EventReporter.getInstance().report("AutoMobile", "自动手机号账号登录", "2.2.3");
                break;
            case 11:
                // The checks run in this order, so a username containing both "qquser" and
                // "tapuser" counts as "AutoQQ". Any type-11 name matching none of the three
                // substrings, including an empty one, falls to the last branch. A null username
                // throws.
                if (account.getUsername().contains("qquser")) {
                    EventReporter.getInstance().report("AutoQQ", "自动QQ登录", "2.2.7");
                } else if (account.getUsername().contains("tapuser")) {
                    EventReporter.getInstance().report("AutoTap", "自动TAP登录", "2.2.8");
                } else if (account.getUsername().contains("dyuser")) {
                    EventReporter.getInstance().report("AutoTT", "自动抖音登录", "2.2.9");
                } else {
                    EventReporter.getInstance().report("AutoWeChat", "自动微信登录", "2.2.6");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上报登录结果统计
     * @param account 登录账号
     * @param isSuccess 是否登录成功
     * @param loginType 附加信息
     */
    public void reportLoginResult(Accounts account, boolean isSuccess, String loginType) {
        // The overall and auto-login result events are sent for every account type. Successes use
        // codes under 3 and failures under 4. For example, isSuccess false with type 6 sends
        // "LoginFailed"/4, then "AutoLoginFailed"/4.1, then "AutoGuestFailed"/4.1.1 with loginType
        // as the fourth argument.
        EventReporter.getInstance().report(isSuccess ? "LoginSuccess" : "LoginFailed",
                isSuccess ? "登录成功" : "登录失败", isSuccess ? "3" : "4");
        EventReporter.getInstance().report(isSuccess ? "AutoLoginSuccess" : "AutoLoginFailed",
                isSuccess ? "自动登录成功" : "自动登录失败", isSuccess ? "3.1" : "4.1");

        String userName = account.getUsername();
        Logger.debug("VerifyModel account.getType() = " + account.getType() + ",userName = " + userName);
        // Same type-to-event mapping and substring order as reportAutoLogin. A change to one
        // switch needs the matching change in the other, or start and result events will disagree.
        switch (account.getType()) {
            case 6:
                EventReporter.getInstance().report(isSuccess ? "AutoGuestSuccess" : "AutoGuestFailed",
                        isSuccess ? "自动游客登录成功" : "自动游客登录失败", isSuccess ? "3.1.1" : "4.1.1", loginType);
                break;
            case 2:
                EventReporter.getInstance().report(isSuccess ? "AutoElvanoSuccess" : "AutoElvanoFailed",
                        isSuccess ? "自动游族通行证登录成功" : "自动游族通行证登录失败", isSuccess ? "3.1.2" : "4.1.2", loginType);
                break;
            case 1:
            case 10:
                EventReporter.getInstance().report(isSuccess ? "AutoMobileSuccess" : "AutoMobileFailed",
                        isSuccess ? "自动手机号账号登录成功" : "自动手机号账号登录失败", isSuccess ? "3.1.3" : "4.1.3", loginType);
                break;
            case 11:
                if (userName.contains("qquser")) {
                    EventReporter.getInstance().report(isSuccess ? "AutoQQSuccess" : "AutoQQFailed",
                            isSuccess ? "自动QQ登录成功" : "自动QQ登录失败", isSuccess ? "3.1.7" : "4.1.7", loginType);
                } else if (userName.contains("tapuser")) {
                    EventReporter.getInstance().report(isSuccess ? "AutoTapSuccess" : "AutoTapFailed",
                            isSuccess ? "自动Tap登录成功" : "自动Tap登录失败", isSuccess ? "3.1.8" : "4.1.8", loginType);
                } else if (userName.contains("dyuser")) {
                    EventReporter.getInstance().report(isSuccess ? "AutoTTSuccess" : "AutoTTFailed",
                            isSuccess ? "自动抖音登录成功" : "自动抖音登录失败", isSuccess ? "3.1.9" : "4.1.9", loginType);
                } else {
                    EventReporter.getInstance().report(isSuccess ? "AutoWeChatSuccess" : "AutoWeChatFailed",
                            isSuccess ? "自动微信登录成功" : "自动微信登录失败", isSuccess ? "3.1.6" : "4.1.6", loginType);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上报登录选择的方式
     * @param loginType 登录方式
     */
    public void reportNormalLoginChoice(String loginType) {
        // "NormalLogin" is sent before the switch. A null loginType therefore records it and then
        // throws NullPointerException in the String switch. An unrecognized value records only
        // this parent event.
        EventReporter.getInstance().report("NormalLogin", "普通登录", "2.3");
        // Matching is exact and case-sensitive against LoginTypes, so "guest" does not match
        // GUEST.
        switch (loginType) {
            case LoginTypes.GUEST:
                EventReporter.getInstance().report("ChooseGuest", "选择游客登录", "2.3.1");
                break;
            case LoginTypes.ELVANO:
                EventReporter.getInstance().report("ChooseElvano", "选择游族通行证账号登录", "2.3.2");
                break;
            case LoginTypes.PHONE:
                EventReporter.getInstance().report("ChooseMobile", "选择手机号账号登录", "2.3.3");
                break;
            case LoginTypes.MOB_LOGIN:
                EventReporter.getInstance().report("ChooseSecVerify", "选择秒验登录", "2.3.4");
                break;
            case LoginTypes.WECHAT:
                EventReporter.getInstance().report("ChooseWeChat", "选择微信登录", "2.3.6");
                break;
            case LoginTypes.QQ:
                EventReporter.getInstance().report("ChooseQQ", "选择QQ登录", "2.3.7");
                break;
            case LoginTypes.TAPTAP:
                EventReporter.getInstance().report("ChooseTap", "选择Tap登录", "2.3.8");
                break;
            case LoginTypes.DOUYIN:
                EventReporter.getInstance().report("ChooseTT", "选择抖音登录", "2.3.9");
                break;
            default:
                break;
        }
    }

    /**
     * 上报注册入口统计
     * @param loginCode 当前登录界面的code
     * @param type 1:手机号注册入口；其他:发送手机号登录验证码
     */
    public void reportLoginEntry(String loginCode, int type) {
        // Calling equals on the constant means a null loginCode just reports nothing. Any code
        // other than LOGIN is ignored. With type 1 the three registration events go out from the
        // broadest to the narrowest; any other type sends only the single verification-code event.
        if (LOGIN.equals(loginCode)) {
            if (1 == type) {
                EventReporter.getInstance().report("Register", "注册", "5");
                EventReporter.getInstance().report("MobileRegister", "手机号账号注册", "5.1");
                EventReporter.getInstance().report("StartMobileRegister", "开始手机号账号注册", "5.1.1");
            } else {
                EventReporter.getInstance().report("SendLogVerifiCode", "发送手机号登录验证码", "2.3.3.1");
            }
        }
    }

    /**
     * 上报登录管理相关操作结果
     * @param loginCode 当前登录界面的code
     * @param suffix Success:成功;其他:失败
     */
    public void reportLoginManagementResult(String loginCode, String suffix) {
        // Only the exact string "Success" counts as success; anything else, null included, is
        // treated as failure. If loginCode matches neither branch, the event is still sent, with
        // id "MobileReset" and an empty name and code.
        boolean isSuccess = "Success".equals(suffix);
        String eventId = "MobileReset";
        String eventName = "";
        String eventCode = "";
        if (LOGIN_MANAGEMENT_PHONE.equals(loginCode)) {
            // Both branches build the same id, so only the name and code tell the phone and
            // ID-card resets apart. For example, LOGIN_MANAGEMENT_PHONE with "Failed" sends
            // "MobileResetFailed" with code 8.4.2.9. A null suffix is concatenated as the text
            // "null".
            eventId = "MobileReset" + suffix;
            eventName = isSuccess ? "手机重置成功" : "手机重置失败";
            eventCode = isSuccess ? "8.4.2.8" : "8.4.2.9";
        } else if (LOGIN_MANAGEMENT_REAL_NAME.equals(loginCode)) {
            eventId = "MobileReset" + suffix;
            eventName = isSuccess ? "身份证重置成功" : "身份证重置失败";
            eventCode = isSuccess ? "8.4.3.3" : "8.4.3.4";
        }
        EventReporter.getInstance().report(eventId, eventName, eventCode);
    }

    /**
     * 上报验证码相关操作结果
     * @param type 操作类型 Login:登录；LoginManagement:登录管理;Bind:绑定手机号;ReBind:重置手机重新绑定;ChangeMobile:修改手机号
     * @param code 描述
     * @param ruleId 事件编号后缀
     * @param status Success:成功;其他:失败
     */
    public void reportCaptcha(String type, String code, String ruleId, String status) {
        Logger.debug("reportCaptchaForType() = {type:" + type + ",desc:" + code + ",num:" + ruleId + ",status" + status + "}");
        String eventId = "";
        String eventCode = "";
        // Case labels need compile-time constants, which is why LOGIN and the others are static
        // final literals. A type matching no case still reaches report with an empty id
        // and code. A null type throws NullPointerException.
        switch (type) {
            case LOGIN:
                eventId = "YzRgCaptchaGT" + status;
                eventCode = "2.3.3." + ruleId;
                break;
            case LOGIN_MANAGEMENT:
                boolean isSuccess = "Success".equals(status);
                // This branch ignores ruleId. The suffix is "1" whenever code is exactly
                // "调用极验验证码", whatever the status. Otherwise it is "2" on success and "3" on
                // failure, so code "x" with status "Failed" gives 8.4.2.3.
                String addCode = "调用极验验证码".equals(code) ? "1" : (isSuccess ? "2" : "3");
                eventId = "RsLgCaptchaGT" + status;
                eventCode = "8.4.2." + addCode;
                break;
            case BIND:
                eventId = "UpgRgCaptchaGT" + status;
                eventCode = "10.1.1." + ruleId;
                break;
            case REBIND:
                eventId = "OldmobileRgCaptchaGT" + status;
                eventCode = "10.4.2." + ruleId;
                break;
            case CHANGE_MOBILE:
                eventId = "NewMobileRgCaptchaGT" + status;
                eventCode = "10.4.3." + ruleId;
                break;
            default:
                break;
        }
        // The code argument doubles as the event name here, unlike the other methods, which use
        // fixed names.
        EventReporter.getInstance().report(eventId, code, eventCode);
    }

    /**
     * 隐私协议点击上报
     * @param clickType 点击类型
     * @param confirm 是否二次确认
     * @param isLoginPage 是否登录页
     */
    public void reportPrivacyAgreement(String clickType, boolean confirm, boolean isLoginPage) {
        // The login-page flag takes precedence: on the login page, confirm and clickType are
        // ignored and two events are sent.
        if (isLoginPage) {
            EventReporter.getInstance().report("Privacy", "隐私协议", "2.1");
            EventReporter.getInstance().report("LoginPrivacy", "登录页隐私协议", "2.1.1");
        } else {
            // When confirm is true, only the generic second-confirmation event is sent and
            // clickType is not examined.
            if (confirm) {
                EventReporter.getInstance().report("ConfirmPrivacy", "二次确认隐私协议", "2.1.2");
            } else {
                // There is no default, so an unrecognized clickType sends nothing. A null
                // clickType throws NullPointerException.
                switch (clickType) {
                    case PrivacyClickEvents.LOGIN_ALL_PRIVACY:
                        EventReporter.getInstance().report("AllAgreeLogAgreement", "点击登录页全部同意", "2.1.1.3");
                        break;
                    case PrivacyClickEvents.LOGIN_USER_PRIVACY:
                        EventReporter.getInstance().report("OpenLogUserPrivacyUrl", "点击并查看登录页用户协议", "2.1.1.1");
                        break;
                    case PrivacyClickEvents.LOGIN_PRIVACY:
                        EventReporter.getInstance().report("OpenLogLoginPolicy", "点击并查看登录页登录政策", "2.1.1.2");
                        break;
                    case PrivacyClickEvents.LOGIN_OPERATORS_PRIVACY:
                        EventReporter.getInstance().report("OpenOperatorsAgreement", "点击并查看登录页运营商协议", "2.1.1.4");
                        break;
                    case PrivacyClickEvents.DIALOG_LOGIN_ALL_PRIVACY:
                        EventReporter.getInstance().report("AllAgreeConfirmAgreement", "点击二次确认全部同意", "2.1.2.3");
                        break;
                    case PrivacyClickEvents.DIALOG_LOGIN_USER_PRIVACY:
                        EventReporter.getInstance().report("OpenConfirmUserPrivacyUrl", "点击并查看二次确认用户协议", "2.1.2.1");
                        break;
                    case PrivacyClickEvents.DIALOG_LOGIN_PRIVACY:
                        EventReporter.getInstance().report("OpenConfirmLoginPolicy", "点击并查看二次确认登录政策", "2.1.2.2");
                        break;
                    case PrivacyClickEvents.DIALOG_LOGIN_OPERATORS_PRIVACY:
                        EventReporter.getInstance().report("OpenConfirmOperatorsAgreement", "点击并查看二次确认运营商协议", "2.1.2.5");
                        break;
                    case PrivacyClickEvents.DIALOG_DISAGREE:
                        EventReporter.getInstance().report("DisagreeAgreement", "点击二次确认我再想想", "2.1.2.4");
                        break;
                }
            }
        }
    }

    /**
     * 账号升级结果统计
     * @param isSuccess 是否成功
     * @param loginType 附加信息
     */
    public void reportAccountUpgrade(boolean isSuccess, String loginType) {
        // The two parent events are sent before the account is read. The detailed event depends on
        // the current account rather than an argument.
        EventReporter.getInstance().report("AccountSecurity", "账号安全", "10");
        EventReporter.getInstance().report(isSuccess ? "AccountUpgradeSuccess" : "AccountUpgradeFailed",
                isSuccess ? "账号升级成功" : "账号升级失败", isSuccess ? "10.2" : "10.3");

        AccountConfig currentUser = AccountConfig.getInstance();
        // The account comes from the AccountConfig singleton at call time, so it must already be
        // set. A null account or username throws after the parent events have gone out.
        Accounts account = currentUser.getCurrentAccount();
        // The substrings are checked in this order, and this method looks for "wxuser" explicitly.
        // Names matching none of the four fall through to the pre-upgrade type check below.
        if (account.getUsername().contains("qquser")) {
            EventReporter.getInstance().report(isSuccess ? "QQUpgradeMobileSuccess" : "QQUpgradeMobileFailed",
                    isSuccess ? "QQ升级为手机号账号成功" : "QQ升级为手机号账号失败", isSuccess ? "10.2.5" : "10.3.5", loginType);
        } else if (account.getUsername().contains("wxuser")) {
            EventReporter.getInstance().report(isSuccess ? "WeChatUpgradeMobileSuccess" : "WeChatUpgradeMobileFailed",
                    isSuccess ? "微信升级为手机号账号成功" : "微信升级为手机号账号失败", isSuccess ? "10.2.4" : "10.3.4", loginType);
        } else if (account.getUsername().contains("tapuser")) {
            EventReporter.getInstance().report(isSuccess ? "TapUpgradeMobileSuccess" : "TapUpgradeMobileFailed",
                    isSuccess ? "Tap升级为手机号账号成功" : "Tap升级为手机号账号失败", isSuccess ? "10.2.6" : "10.3.6", loginType);
        } else if (account.getUsername().contains("dyuser")) {
            EventReporter.getInstance().report(isSuccess ? "TTUpgradeMobileSuccess" : "TTUpgradeMobileFailed",
                    isSuccess ? "抖音升级为手机号账号成功" : "抖音升级为手机号账号失败", isSuccess ? "10.2.7" : "10.3.7", loginType);
        } else {
            // 升级前账号类型：2 游族通行证，1 游客
            if (AccountUpgradeState.accountType == 2) {
                EventReporter.getInstance().report(isSuccess ? "ElvanoUpgradeMobileSuccess" : "ElvanoUpgradeMobileFailed",
                        isSuccess ? "游族通行证升级为手机号账号成功" : "游族通行证升级为手机号账号失败", isSuccess ? "10.2.2" : "10.3.2", loginType);
            } else if (AccountUpgradeState.accountType == 1) {
                EventReporter.getInstance().report(isSuccess ? "GuestUpgradeMobileSuccess" : "GuestUpgradeMobileFailed",
                        isSuccess ? "游客升级为手机号账号成功" : "游客升级为手机号账号失败", isSuccess ? "10.2.1" : "10.3.1", loginType);
            }
        }
    }

    /**
     * 扫码支付上报
     * @param payMethod 支付方法
     */
    public void reportQrCodePayment(String payMethod) {
        // Only the exact method names "pay" and "payV2" are reported. Calling equals on the
        // literals keeps a null payMethod from throwing.
        if ("pay".equals(payMethod) || "payV2".equals(payMethod)) {
            EventReporter.getInstance().report("QrCodePayment", "扫码支付", "11.1.2");
        }
    }

    /**
     * 序列ID使用统计
     * @param isSuccess 是否成功
     * @param errorMsg 错误信息
     */
    public void reportSequenceIdUsage(boolean isSuccess, String errorMsg) {
        // Only the failure event carries a detail, which is the error message appended to a fixed
        // prefix. A null errorMsg becomes the text "null".
        if (isSuccess) {
            EventReporter.getInstance().report("SequenceIdSuccess", "序列ID使用成功", "11.7.2");
        } else {
            EventReporter.getInstance().report("SequenceIdFailed", "序列ID使用失败", "11.7.3", "报错信息：" + errorMsg);
        }
    }

    // 内部常量类
    public static class LoginTypes {
        public static final String GUEST = "Guest";
        public static final String ELVANO = "ElvaNo";
        public static final String PHONE = "Phone";
        public static final String MOB_LOGIN = "MobLogin";
        public static final String WECHAT = "WeChat";
        public static final String QQ = "QQ";
        public static final String TAPTAP = "TapTap";
        public static final String DOUYIN = "DouYin";
    }

    /**
     * These are the clickType keys for reportPrivacyAgreement. All of them, including the DIALOG_
     * ones, are examined only when isLoginPage and confirm are both false.
     */
    public static class PrivacyClickEvents {
        public static final String LOGIN_USER_PRIVACY = "clickLoginUserPrivacy";
        public static final String LOGIN_PRIVACY = "clickLoginPrivacy";
        public static final String LOGIN_OPERATORS_PRIVACY = "clickLoginOperatorsPrivacy";
        public static final String LOGIN_ALL_PRIVACY = "clickLoginAllPrivacy";
        public static final String DIALOG_LOGIN_USER_PRIVACY = "clickDialogLoginUserPrivacy";
        public static final String DIALOG_LOGIN_PRIVACY = "clickDialogLoginPrivacy";
        public static final String DIALOG_LOGIN_OPERATORS_PRIVACY = "clickDialogLoginOperatorsPrivacy";
        public static final String DIALOG_LOGIN_ALL_PRIVACY = "clickDialogLoginAllPrivacy";
        public static final String DIALOG_DISAGREE = "clickDialogDisagree";
    }
}
