/*
 * Collects the SDK's shared compile-time constants in one final class: fully qualified names of UI
 * model classes, lower snake_case keys for stored or passed values, the yz_sdk_ log stream names,
 * and the PascalCase event names reported to those logs. The class holds only static fields, so it
 * acts as a namespace. Java inlines static final constants into every class that reads them, so
 * changing a value here reaches callers only after they are recompiled. Several event fields share
 * the same text, for example guestRegisterFailedEvent and guestRegisterFailedEventAlt, or
 * autoLoginFailedEvent and autoLoginFailedAltEvent, so a logged value alone does not tell which
 * field produced it.
 */
package com.elvano.sdk.platform.common.constants;

/**
 * 描述:配置属性的常量
 *
 */
public final class Constants {

    /**
     * Class names are held as plain strings, so the compiler does not catch a rename or move of
     * the named class; every *ModelClass value below must be kept in step with its class by hand.
     */
    public static final String registMobileModelClass = "com.elvano.sdk.platform.module.regist.RegistMobileModel";
    /**
     * Shares the module.regist package prefix with registMobileModelClass above and
     * registAccountModelClass at the end of the class.
     */
    public static final String registCaptchaModelClass = "com.elvano.sdk.platform.module.regist.RegistCaptchaModel";

    /**
     * 回收资源key
     */
    public static final String hideFlag = "hide";
    /**
     * 区分webview类型
     */
    public static final String webTypeKey = "WebType";

    /**
     * 账号升级
     */
    public static final String upgradeAccountModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeAccountModel";

    /**
     * 游客升级验证码
     */
    public static final String upgradeCaptchaModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel";

    /**
     * 手机升级
     */
    public static final String upgradeMobileModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel";

    /**
     * 绑定新手机
     */
    public static final String changeMobileModelClass = "com.elvano.sdk.platform.module.upgrade.ChangeMobileModel";

    /**
     * 找回账号短信提示
     */
    public static final String findSmsTipModelClass = "com.elvano.sdk.platform.module.upgrade.FindSmsTipModel";

    /**
     * 绑定旧手机
     */
    public static final String reBindMobileModelClass = "com.elvano.sdk.platform.module.upgrade.ReBindMobileModel";
    /**
     * 游客升级-升级成功
     */
    public static final String upgradeGuestSuccessModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel";
    /**
     * 游客升级-账号保护警告
     */
    public static final String upgradeProtectTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeProtectTipsModel";
    /**
     * 游客升级-游客已被绑定
     */
    public static final String upgradeGuestTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeGuestTipsModel";

    /**
     * 游客升级-账号已被绑定
     */
    public static final String upgradeBindedTipsModelClass = "com.elvano.sdk.platform.module.upgrade.UpgradeBindedTipsModel";

    /**
     * First of four names in the module.forgot package; each of the four carries the full package
     * path, so moving that package means editing all of them.
     */
    public static final String forgotAccountModelClass = "com.elvano.sdk.platform.module.forgot.ForgotAccountModel";

    /**
     * Same package as forgotAccountModelClass; only the final class name differs.
     */
    public static final String forgotSetPwdModelClass = "com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel";

    /**
     * Same package as forgotAccountModelClass; only the final class name differs.
     */
    public static final String forgotUnbindModelClass = "com.elvano.sdk.platform.module.forgot.ForgotUnbindModel";

    /**
     * Same package as forgotAccountModelClass; only the final class name differs.
     */
    public static final String forgotCaptchaModelClass = "com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel";

    /**
     * 退出登录
     */
    public static final String logoutModelClass = "com.elvano.sdk.platform.module.exit.LogoutModel";

    /**
     * Lives in module.web, its own subpackage; the subpackage varies across these names, so no
     * single package prefix can be assumed for all model classes.
     */
    public static final String webModelClass = "com.elvano.sdk.platform.module.web.WebModel";

    /**
     * 公告model
     */
    public static final String noticeModelClass = "com.elvano.sdk.platform.module.notice.NoticeModel";

    /**
     * 二维码model
     */
    public static final String perPictureModelClass = "com.elvano.sdk.platform.third.zxing.activity.PerPictureModel";
    /**
     * Like perPictureModelClass above, this sits under third.zxing.activity and not under module,
     * so any check that expects the module package would not match it.
     */
    public static final String captureModelClass = "com.elvano.sdk.platform.third.zxing.activity.CaptureModel";
    /**
     * 隐藏的公告
     */
    public static final String hideNoticeModelClass = "com.elvano.sdk.platform.module.toolbar.HideNoticeModel";
    /**
     * 人脸识别类
     */
    public static final String faceVerifyModelClass = "com.elvano.sdk.platform.module.login.FaceVerifyModel";

    /**
     * 注销账号
     */
    public static final String accountDeleteModelClass = "com.elvano.sdk.platform.module.login.AccountDeleteModel";

    /**
     * sdk版本
     */
    public static final String sdkVersion = "6.2.11";


    /**
     * 验证码过期时间key
     */
    public static final String captchaTimeKey = "captcha_time";

    /**
     * 验证码过期类型为 - 短信验证-选择模块
     */
    public static final String captchaTimeSelectModelKey = "captcha_time_select_model";

    /**
     * 验证码过期类型为 - 短信验证-绑定旧手机模块
     */
    public static final String captchaTimeReBindModelKey = "captcha_time_re_bind_model";

    /**
     * 验证码过期类型为 - 短信验证-手机改绑模块
     */
    public static final String captchaTimeChangeMobileKey = "captcha_time_change_mobile";

    /**
     * 验证码过期类型为 - 短信验证-手机升级模块
     */
    public static final String captchaTimeUpgradeMobileKey = "captcha_time_upgrade_mobile";

    /**
     * 验证码过期类型为 - 短信验证-找回账号模块
     */
    public static final String captchaTimeForgotAccountKey = "captcha_time_forgot_account";

    /**
     * 验证码过期类型为 - 短信验证-手机注册模块
     */
    public static final String captchaTimeRegisterMobileKey = "captcha_time_register_mobile";

    /**
     * Key values here use lower snake_case, while the event names further down use PascalCase;
     * lookups match the exact text, so callers should use these constants rather than retyping the
     * strings.
     */
    public static final String captchaUuidKey = "captcha_uuid";

    /**
     * Its value extends captchaUuidKey's text with a _type suffix, so code that matches key
     * prefixes would see both.
     */
    public static final String captchaUuidTypeKey = "captcha_uuid_type";

    /**
     * Another captcha_ prefixed key; it shares that prefix with captchaTimeKey and the two uuid
     * keys above.
     */
    public static final String captchaPhoneKey = "captcha_phone";

    /**
     * realNameKey and realCardKey share the real_ prefix; realTypeKey and innerRealTypeKey below
     * also contain real_type, so substring matching on key text would mix them up.
     */
    public static final String realNameKey = "real_name";

    /**
     * Snake_case value; it shares the real_ prefix with realNameKey and realTypeKey.
     */
    public static final String realCardKey = "real_card";

    /**
     * Snake_case value; like the other keys it is matched by exact text.
     */
    public static final String idTypeKey = "id_type";

    /**
     * Its text is a substring of innerRealTypeKey's "inner_real_type", so only exact comparison
     * keeps the two apart.
     */
    public static final String realTypeKey = "real_type";

    /**
     * Snake_case value with an is_ prefix, like fullScreenKey's "is_need_full_screen".
     */
    public static final String isAdtypeKey = "is_adtype";

    /**
     * Contains realTypeKey's text as its suffix, so a suffix or contains check would match both
     * keys.
     */
    public static final String innerRealTypeKey = "inner_real_type";

    /**
     * Snake_case value; it sits beside the zxing model class names above but is a plain key, not a
     * class name.
     */
    public static final String qrResultKey = "qr_result";

    /**
     * Its text is a substring of backFromAccountKey's "back_from_account" below, so only exact
     * comparison tells them apart.
     */
    public static final String fromAccountKey = "from_account";


    /**
     * Action names are single lower-case words, unlike the snake_case keys around them.
     */
    public static final String upgradeAction = "upgrade";

    /**
     * Same single lower-case word style as upgradeAction.
     */
    public static final String noticeAction = "notice";

    /**
     * Plain "time"; endTimeKey further down uses "end_time", so the two never collide under exact
     * matching.
     */
    public static final String timeKey = "time";

    /**
     * Contains fromAccountKey's text as its suffix; use exact comparison only.
     */
    public static final String backFromAccountKey = "back_from_account";

    /**
     * The file name ends in ".apk"; apkExtension further down holds the same extension without the
     * dot.
     */
    public static final String pluginApkName = "yzsdk_plugin.apk";

    /**
     * An int, not a string; it differs from defaultRequestCode (22), so the two can be told apart
     * wherever a result is matched by code.
     */
    public static final int pluginRequestCode = 101;

    /**
     * 包名
     */
    public static final String packageName = "com.elvano.sdk.platform";

    /**
     * Same text as Android's Intent.CATEGORY_DEFAULT, written out as a literal.
     */
    public static final String defaultCategory = "android.intent.category.DEFAULT";

    /**
     * 注销账号详情页
     */
    public static final String accountDeleteDetailsModelClass = "com.elvano.sdk.platform.module.login.AccountDeleteDetailsModel";
    /**
     * 个人中心
     */
    public static final String personalCenterModelClass = "com.elvano.sdk.platform.module.login.PersonalCenterModel";

    /**
     * A short generic key; its plain value "class" could clash with any other store that uses the
     * same plain word as a key.
     */
    public static final String classKey = "class";

    /**
     * Plain "account"; fromAccountKey and backFromAccountKey contain this text, so matching must
     * be exact.
     */
    public static final String accountKey = "account";

    /**
     * 记录横竖屏状态的key
     */
    public static final String orientationKey = "orientation";

    /**
     * 记录window信息的key
     */
    public static final String themeDialogKey = "theme_dialog";

    /**
     * 标识是否全屏
     */
    public static final String fullScreenKey = "is_need_full_screen";

    /**
     * controller id key
     */
    public static final String controllerIdKey = "conntroller_id";

    /**
     * gameId key
     */
    public static final String gameIdKey = "gameId";

    /**
     * 登录的方式 key
     */
    public static final String loginActionKey = "login_action";

    /**
     * 记录用户的sessionId的key
     */
    public static final String sessionIdKey = "sessionId";

    /**
     * 记录用户的sessionKey的key
     */
    public static final String sessionKeyKey = "sessionKey";

    /**
     * 所需要使用到的序列号key
     */
    public static final String sequenceKey = "sequence";

    /**
     * token key
     */
    public static final String tokenKey = "token";

    /**
     * sessionId的key
     */
    public static final String sessionIdParamKey = "session_id";

    /**
     * mobile key
     */
    public static final String mobileKey = "mobile";

    /**
     * 用来标示接口返回的mobile_code_key
     */
    public static final String mobileCodeKey = "mobile_code_key";

    /**
     * type key
     */
    public static final String typeKey = "type";

    /**
     * 手机类型
     */
    public static final String mobileTypeKey = "mobile_type";

    /**
     * Plain single-word key, matched by exact text like the others.
     */
    public static final String bindKey = "bind";

    /**
     * 用来判断返回按钮的key
     */
    public static final String backModelKey = "back_model";

    /**
     * Snake_case value with a has_ prefix; readers and writers must agree on this exact text.
     */
    public static final String hasCloseKey = "has_close";

    /**
     * Plain "url"; it shares its lower-case single-word style with bindKey and typeKey.
     */
    public static final String urlKey = "url";

    /**
     * 配置文件名
     */
    public static final String configFileName = "yzsdk_config";

    /**
     * Sits next to abnormalFlagKey; both values end in _flag.
     */
    public static final String loginFlagKey = "login_flag";
    /**
     * 异常标记
     */
    public static final String abnormalFlagKey = "abnormal_flag";

    /**
     * 数据库名
     */
    public static final String dbName = "yzsdk.db";

    /**
     * Snake_case counterpart of timeKey's plain "time".
     */
    public static final String endTimeKey = "end_time";


    // =============================================日志上报事件=================================================
    /**
     * 游客注册失败（客户端访问）
     */
    public static final String guestRegisterFailedEvent = "GuestRegisterFailed";

    /**
     * 游客登录失败（客户端访问）
     */
    public static final String guestLoginFailedEvent = "GuestLoginFailed";

    /**
     * 快捷登录失败（客户端访问）
     */
    public static final String autoLoginFailedEvent = "AutoLoginFailed";

    /**
     * 检查账号状态失败（客户端访问）
     */
    public static final String checkAccountExistFailedEvent = "CheckAccountExsitFailed";

    /**
     * 检查手机状态失败（客户端访问）
     */
    public static final String checkPhoneStatusFailedEvent = "CheckPhoneStatusFailed";

    /**
     * 获取验证码短信失败（客户端访问）
     */
    public static final String getPhoneSmsFailedEvent = "GetPhoneSMSFailed";

    /**
     * 核对手机验证码失败（客户端访问）
     */
    public static final String checkPhoneSmsFailedEvent = "CheckPhoneSMSFailed";

    /**
     * 手机验证码登录失败（客户端访问）
     */
    public static final String mobileCodeLoginFailedEvent = "MobileCodeLoginFailed";

    /**
     * 手机注册账号失败（客户端访问）
     */
    public static final String mobileRegisterFailedEvent = "MobileRegisterFailed";

    /**
     * 绑定手机失败（客户端访问）
     */
    public static final String bindMobileFailedEvent = "BindMobileFailed";

    /**
     * QQ登录失败（客户端访问）
     */
    public static final String qqLoginFailedEvent = "QQLoginFailed";

    /**
     * 微信登录失败（客户端访问）
     */
    public static final String wxLoginFailedEvent = "WXLoginFailed";

    /**
     * TapTap登录失败（客户端访问）
     */
    public static final String tapTapLoginFailedEvent = "TapTapLoginFailed";

    /**
     * 三方验证失败（客户端访问）
     */
    public static final String thirdLoginVerifyFailedEvent = "ThirdLoginVerifyFailed";

    /**
     * 主账号登录失败（客户端访问）
     */
    public static final String accountLoginFailedEvent = "AccountLoginFailed";

    /**
     * 重置密码失败（客户端访问）
     */
    public static final String resetPasswordFailedEvent = "ResetPasswordFailed";

    /**
     * 更换手机号失败（客户端访问）
     */
    public static final String changePhoneFailedEvent = "ChangePhoneFailed";

    /**
     * 获取激活状态失败（客户端访问）
     */
    public static final String getActivateStatusFailedEvent = "GetActivateStatusFailed";

    /**
     * 激活账号失败（客户端访问）
     */
    public static final String activateAccountFailedEvent = "ActivateAccountFailed";
    /**
     * 检查游客FCM失败（客户端访问）
     */
    public static final String checkGuestFcmFailedEvent = "CheckGuestFcmFailed";
    /**
     * 检查充值FCM失败（客户端访问）
     */
    public static final String checkRechargeFcmFailedEvent = "CheckRechargeFcmFailed";

    /**
     * 实名认证失败（客户端访问）
     */
    public static final String checkRealNameFailedEvent = "CheckRealNameFailed";

    /**
     * 账号权限认证失败（客户端访问）
     */
    public static final String authenticateFailedEvent = "AuthenticateFailed";
    /**
     * 二维码授权登录失败（客户端访问）
     */
    public static final String qrAuthLoginFailedEvent = "QrAuthLoginFailed";
    /**
     * 游客升级为账号失败（客户端访问）
     */
    public static final String guestUpgradeToAccountFailedEvent = "GuestUpgradeToAccountFailed";

    /**
     * Compile-time int inlined into each reader, so a change here reaches callers only after they
     * are recompiled.
     */
    public static final int magicCode = 666666;

    /**
     * Compile-time int; it differs from pluginRequestCode (101), which keeps the two codes
     * distinguishable.
     */
    public static final int defaultRequestCode = 22;

    /**
     * 微信对外action
     */
    public static final String wxPayAction = "android.intent.action.WXPAY";
    /**
     * 微信支付参数
     */
    public static final String wxPayParamsKey = "wxpay_params";
    /**
     * These seven keys match, letter for letter, the parameter names of a WeChat app-pay request,
     * so their text must stay exactly as written; appIdKey and appIdExtraKey below share the value
     * "appid".
     */
    public static final String appIdKey = "appid";//公众账号ID
    public static final String partnerIdKey = "partnerid";//商户号
    public static final String prepayIdKey = "prepayid";//预支付ID
    /**
     * Holds the WeChat pay field name "package"; as a string literal it does not conflict with the
     * Java keyword.
     */
    public static final String packageKey = "package";
    public static final String nonceStrKey = "noncestr";//随机数
    public static final String timestampKey = "timestamp";//时间戳
    public static final String signKey = "sign";//签名

    /**
     * Codes "1" to "4" are strings, not ints, so they match only with String equals against text
     * such as "1", never against an int or Integer value.
     */
    public static final String codeOne = "1";
    public static final String codeTwo = "2";
    public static final String codeThree = "3";
    public static final String codeFour = "4";

    /**
     * Same text as appIdKey, so either constant reads or writes the same entry.
     */
    public static final String appIdExtraKey = "appid";

    /**
     * sdk版本key
     */
    public static final String sdkVersionKey = "sdk_version";

    /**
     * Snake_case key; the three event names after it use PascalCase.
     */
    public static final String mellerelFunnelKey = "mellerel_funnel";
    /**
     * One of the funnel event names, written in PascalCase.
     */
    public static final String openLoginEvent = "OpenLogin";
    public static final String sdkLoginVerifyEvent = "SdkLoginVerify";
    /**
     * Its value "Loginsuccess" differs in letter case from loginSucceededEvent's "LoginSuccess",
     * so exact string matching treats them as two different events.
     */
    public static final String loginSuccessEvent = "Loginsuccess";

    /**
     * Plain snake_case key; identitySuccessEvent below is an event name, not a key.
     */
    public static final String identityKey = "identity";


    /**
     * Written all in lower case as "identitysuccess", unlike the PascalCase event names around it,
     * so case-sensitive consumers must use this exact spelling.
     */
    public static final String identitySuccessEvent = "identitysuccess";


    /**
     * Both face keys end in _data, and the two values differ only in their middle words.
     */
    public static final String faceResponseJsonKey = "face_response_json_data";
    public static final String faceAuthInfoKey = "face_auth_info_data";

    /**
     * 是否是恢复操作，恢复的key
     */
    public static final String restoreTokenKey = "restore_token";

    /**
     * One of three log stream names with the yz_sdk_ prefix, along with importantLogName and
     * configLogName; the event names that follow are PascalCase.
     */
    public static final String normalLogName = "yz_sdk_normal";
    /**
     * Event names from here on use PascalCase and are matched as exact text.
     */
    public static final String normalLoginEvent = "NormalLogin";
    public static final String chooseGuestEvent = "ChooseGuest";
    /**
     * Follows the Choose* naming used by chooseGuestEvent and chooseMobileEvent.
     */
    public static final String chooseElvanoEvent = "ChooseElvano";
    public static final String chooseMobileEvent = "ChooseMobile";
    /**
     * chooseTtEvent is "ChooseTT" and chooseTapEvent further down is "ChooseTap"; the two differ
     * only in letter case and length, so they must not be confused.
     */
    public static final String chooseTtEvent = "ChooseTT";

    /**
     * 发送登录手机验证码
     */
    public static final String sendLogVerifiCodeEvent = "SendLogVerifiCode";

    /**
     * 发送登录手机验证码成功
     */
    public static final String sendLogVerifiCodeSuccessEvent = "SendLogVerifiCodeSuccess";

    /**
     * 发送登录手机验证码失败
     */
    public static final String sendLogVerifiCodeFailedEvent = "SendLogVerifiCodeFailed";

    /**
     * 登录手机验证码极验GT
     */
    public static final String yzRgCaptchaGtEvent = "YzRgCaptchaGT";
    /**
     * 登录手机验证码极验GT返回成功
     */
    public static final String yzRgCaptchaGtSuccessEvent = "YzRgCaptchaGTSuccess";
    /**
     * 登录手机验证码极验GT返回失败
     */
    public static final String yzRgCaptchaGtFailedEvent = "YzRgCaptchaGTFailed";
    /**
     * 登录手机验证码校验成功
     */
    public static final String verifiLogVerifiCodeSuccessEvent = "VerifiLogVerifiCodeSuccess";

    /**
     * 登录手机验证码校验失败
     */
    public static final String verifiLogVerifiCodeFailedEvent = "VerifiLogVerifiCodeFailed";

    /**
     * 微信快捷
     */
    public static final String chooseWeChatEvent = "ChooseWeChat";

    /**
     * 一键登录
     */
    public static final String chooseSecVerifyEvent = "ChooseSecVerify";

    /**
     * QQ快捷
     */
    public static final String chooseQqEvent = "ChooseQQ";

    /**
     * TAPTAP快捷
     */
    public static final String chooseTapEvent = "ChooseTap";


    /**
     * 登录成功
     */
    public static final String loginSucceededEvent = "LoginSuccess";

    /**
     * 快捷登录成功
     */
    public static final String autoLoginSuccessEvent = "AutoLoginSuccess";
    /**
     * 游客快捷登录成功
     */
    public static final String autoGuestSuccessEvent = "AutoGuestSuccess";
    /**
     * 用户名快捷登录成功
     */
    public static final String autoElvanoSuccessEvent = "AutoElvanoSuccess";
    /**
     * 手机快捷登录成功
     */
    public static final String autoMobileSuccessEvent = "AutoMobileSuccess";
    /**
     * 微信快捷登录成功
     */
    public static final String autoWeChatSuccessEvent = "AutoWeChatSuccess";
    /**
     * QQ快捷登录成功
     */
    public static final String autoQqSuccessEvent = "AutoQQSuccess";
    /**
     * TAP快捷登录成功
     */
    public static final String autoTapSuccessEvent = "AutoTapSuccess";
    /**
     * TT快捷登录成功
     */
    public static final String autoTtSuccessEvent = "AutoTTSuccess";


    /**
     * 游客升级成手机号失败
     */
    public static final String guestUpgradeToPhoneFailedEvent = "GuestUpgradeToPhoneFailed";

    /**
     * 获取初始化配置失败
     */
    public static final String getInitConfigFailedEvent = "GetInitConfigFailed";

    /**
     * 注销账号失败
     */
    public static final String accountDeleteFailedEvent = "AccountDeleteFailed";

    /**
     * Compile-time int with value 1, inlined into readers like the other int constants.
     */
    public static final int firstValue = 1;
    /**
     * 一键登录拉取界面事件
     */
    public static final String beginLoginEvent = "BeginLogin";
    /**
     * 一键登录事件
     */
    public static final String loginEvent = "Login";
    /**
     * 一键登录隐私政策界面事件
     */
    public static final String privacyEvent = "Privacy";
    /**
     * 一键登录隐私政策事件(默认)
     */
    public static final String loginPrivacyEvent = "LoginPrivacy";
    /**
     * 用户隐私政策跳转事件(默认)
     */
    public static final String openLogUserPrivacyUrlEvent = "OpenLogUserPrivacyUrl";
    /**
     * 登录隐私政策跳转事件(默认)
     */
    public static final String openLogLoginPolicyEvent = "OpenLogLoginPolicy";
    /**
     * 一键登录同意事件(默认)
     */
    public static final String allAgreeLogAgreementEvent = "AllAgreeLogAgreement";
    /**
     * 运营商隐私政策跳转事件(默认)
     */
    public static final String openOperatorsAgreementEvent = "OpenOperatorsAgreement";
    /**
     * 一键登录隐私政策界面事件
     */
    public static final String confirmPrivacyEvent = "ConfirmPrivacy";
    /**
     * 用户隐私政策跳转事件
     */
    public static final String openConfirmUserPrivacyUrlEvent = "OpenConfirmUserPrivacyUrl";
    /**
     * 登录隐私政策跳转事件
     */
    public static final String openConfirmLoginPolicyEvent = "OpenConfirmLoginPolicy";
    /**
     * 运营商隐私政策跳转事件
     */
    public static final String openConfirmOperatorsAgreementEvent = "OpenConfirmOperatorsAgreement";
    /**
     * 一键登录同意事件
     */
    public static final String allAgreeConfirmAgreementEvent = "AllAgreeConfirmAgreement";
    /**
     * 一键登录不同意事件
     */
    public static final String disagreeAgreementEvent = "DisagreeAgreement";
    /**
     * 快捷登录事件
     */
    public static final String autoLoginEvent = "AutoLogin";
    /**
     * 快捷手机登录事件
     */
    public static final String autoMobileEvent = "AutoMobile";
    /**
     * 快捷游族账号登录事件
     */
    public static final String autoElvanoEvent = "AutoElvano";
    /**
     * 快捷游客登录事件
     */
    public static final String autoGuestEvent = "AutoGuest";
    /**
     * 快捷QQ登录事件
     */
    public static final String autoQqEvent = "AutoQQ";
    /**
     * TT快捷登录事件
     */
    public static final String autoTtEvent = "AutoTT";
    /**
     * 快捷WeChat登录事件
     */
    public static final String autoWeChatEvent = "AutoWeChat";
    /**
     * 快捷TAP登录事件
     */
    public static final String autoTapEvent = "AutoTap";


    /**
     * Second yz_sdk_ log stream name; normalLogName and configLogName are the other two.
     */
    public static final String importantLogName = "yz_sdk_important";

    /**
     * TT登录失败
     */
    public static final String ttLoginFailedEvent = "TTLoginFailed";
    /*********************************************************************************************
     * 一键登录事件
     *********************************************************************************************/
    /**
     * 一键登录超时事件
     */
    public static final String overLoginEvent = "OverLogin";

    /**
     * 新账号注册事件
     */
    public static final String registerEvent = "Register";

    /**
     * 手机注册事件
     */
    public static final String mobileRegisterEvent = "MobileRegister";

    /**
     * 打开手机注册窗口
     */
    public static final String startMobileRegisterEvent = "StartMobileRegister";

    /**
     * 用户名被占用事件
     */
    public static final String accountOccupyEvent = "AccountOccupy";
    /**
     * 游客注册事件
     */
    public static final String guestRegisterEvent = "GuestRegister";
    /**
     * 开始游客注册事件
     */
    public static final String startGuestRegisterEvent = "StartGuestRegister";

    /**
     * 账号注册成功事件
     */
    public static final String registrationSuccessEvent = "RegistrationSuccess";
    /**
     * 手机注册成功事件
     */
    public static final String mobileRegisterSuccessEvent = "MobileRegisterSuccess";
    /**
     * 游客注册成功事件
     */
    public static final String guestRegisterSuccessEvent = "GuestRegisterSuccess";

    /**
     * 账号注册失败事件
     */
    public static final String registrationFailedEvent = "RegistrationFailed";
    /**
     * 手机注册失败事件
     */
    public static final String mobileRegisterFailedEventAlt = "MobileRegisterFailed";
    /**
     * 游客注册失败事件
     */
    public static final String guestRegisterFailedEventAlt = "GuestRegisterFailed";

    /**
     * 其它事件
     */
    public static final String otherEvent = "Other";
    /**
     * 客服事件
     */
    public static final String customerServiceEvent = "CustomerService";

    /**
     * 打开在线客服事件
     */
    public static final String openCustomerServiceEvent = "OpenCustomerService";

    /**
     * 关闭在线客服事件
     */
    public static final String closeCustomerServiceEvent = "CloseCustomerService";
    /**
     * 个人中心事件
     */
    public static final String personalCenterEvent = "PersonalCenter";

    /**
     * 打开个人中心事件
     */
    public static final String openPersonalCenterEvent = "OpenPersonalCenter";

    /**
     * 关闭个人中心事件
     */
    public static final String closePersonalCenterEvent = "ClosePersonalCenter";
    /**
     * 登录管理事件
     */
    public static final String loginManagementEvent = "LoginManagement";

    /**
     * 点击重置登录事件
     */
    public static final String startResetLoginEvent = "StartResetLogin";

    /**
     * 打开手机验证码界面事件
     */
    public static final String openMobileVerifyEvent = "OpenMobileVerify";

    /**
     * 安全验证
     */
    public static final String rsLgCaptchaGtEvent = "RsLgCaptchaGT";

    /**
     * 安全验证成功事件
     */
    public static final String rsLgCaptchaGtSuccessEvent = "RsLgCaptchaGTSuccess";

    /**
     * 登录失败事件
     */
    public static final String loginFailedEvent = "LoginFailed";

    /**
     * 快捷登录失败事件
     */
    public static final String autoLoginFailedAltEvent = "AutoLoginFailed";


    /**
     * 游客快捷登录失败事件
     */
    public static final String autoGuestFailedEvent = "AutoGuestFailed";
    /**
     * 用户名快捷登录失败事件
     */
    public static final String autoElvanoFailedEvent = "AutoElvanoFailed";
    /**
     * 手机快捷登录失败事件
     */
    public static final String autoMobileFailedEvent = "AutoMobileFailed";
    /**
     * 微信快捷登录失败事件
     */
    public static final String autoWeChatFailedEvent = "AutoWeChatFailed";
    /**
     * QQ快捷登录失败事件
     */
    public static final String autoQqFailedEvent = "AutoQQFailed";
    /**
     * TAP快捷登录失败事件
     */
    public static final String autoTapFailedEvent = "AutoTapFailed";
    /**
     * TT快捷登录失败事件
     */
    public static final String autoTtFailedEvent = "AutoTTFailed";

    /**
     * 普通登录成功事件
     */
    public static final String normalLoginSuccessEvent = "NormalLoginSuccess";

    /**
     * 游客登录成功事件
     */
    public static final String guestSuccessEvent = "GuestSuccess";
    /**
     * 一键登录成功事件
     */
    public static final String secVerifySuccessEvent = "SecVerifySuccess";
    /**
     * 用户名登录成功事件
     */
    public static final String elvanoSuccessEvent = "ElvanoSuccess";
    /**
     * 手机登录成功事件
     */
    public static final String mobileSuccessEvent = "MobileSuccess";
    /**
     * 微信登录成功事件
     */
    public static final String weChatSuccessEvent = "WeChatSuccess";
    /**
     * QQ登录成功事件
     */
    public static final String qqSuccessEvent = "QQSuccess";
    /**
     * tap登录成功事件
     */
    public static final String tapSuccessEvent = "TapSuccess";
    /**
     * TT登录成功事件
     */
    public static final String ttSuccessEvent = "TTSuccess";

    /**
     * 普通登录失败事件
     */
    public static final String normalLoginFailedEvent = "NormalLoginFailed";
    /**
     * 一键登录失败事件
     */
    public static final String secVerifyLoginFailedEvent = "SecVerifyLoginFailed";

    /**
     * 游客登录失败事件
     */
    public static final String guestLoginFailedEventAlt = "GuestLoginFailed";
    /**
     * 用户名登录失败事件
     */
    public static final String elvanoLoginFailedEvent = "ElvanoLoginFailed";
    /**
     * 手机登录失败事件
     */
    public static final String mobileLoginFailedEvent = "MobileLoginFailed";
    /**
     * 微信登录失败事件
     */
    public static final String weChatLoginFailedEvent = "WeChatLoginFailed";
    /**
     * QQ登录失败事件
     */
    public static final String qqLoginFailedEventAlt = "QQLoginFailed";
    /**
     * TAP登录失败事件
     */
    public static final String tapLoginFailedEvent = "TapLoginFailed";

    /**
     * The extension text without a leading dot; pluginApkName ends in ".apk".
     */
    public static final String apkExtension = "apk";

    /**
     * 发送验证码成功事件
     */
    public static final String sendUpgVerifiCodeSuccessEvent = "SendUpgVerifiCodeSuccess";

    /**
     * 发送验证码失败事件
     */
    public static final String sendUpgVerifiCodeFailedEvent = "SendUpgVerifiCodeFailed";

    /**
     * 验证验证码成功事件
     */
    public static final String verifiUpgVerifiCodeSuccessEvent = "VerifiUpgVerifiCodeSuccess";

    /**
     * 验证验证码失败事件
     */
    public static final String verifiUpgVerifiCodeFailedEvent = "VerifiUpgVerifiCodeFailed";

    /**
     * 账号升级成功事件
     */
    public static final String accountUpgradeSuccessEvent = "AccountUpgradeSuccess";
    /**
     * 游客升级手机成功事件
     */
    public static final String guestUpgradeMobileSuccessEvent = "GuestUpgradeMobileSuccess";
    /**
     * 用户名升级手机成功事件
     */
    public static final String elvanoUpgradeMobileSuccessEvent = "ElvanoUpgradeMobileSuccess";
    /**
     * WeChat升级手机成功事件
     */
    public static final String weChatUpgradeMobileSuccessEvent = "WeChatUpgradeMobileSuccess";
    /**
     * QQ升级手机成功事件
     */
    public static final String qqUpgradeMobileSuccessEvent = "QQUpgradeMobileSuccess";
    /**
     * TAP升级手机成功事件
     */
    public static final String tapUpgradeMobileSuccessEvent = "TapUpgradeMobileSuccess";
    /**
     * TT升级手机成功事件
     */
    public static final String ttUpgradeMobileSuccessEvent = "TTUpgradeMobileSuccess";

    /**
     * 账号升级失败事件
     */
    public static final String accountUpgradeFailedEvent = "AccountUpgradeFailed";
    /**
     * 游客升级手机失败事件
     */
    public static final String guestUpgradeMobileFailedEvent = "GuestUpgradeMobileFailed";
    /**
     * 用户名升级手机失败事件
     */
    public static final String elvanoUpgradeMobileFailedEvent = "ElvanoUpgradeMobileFailed";
    /**
     * WeChat升级手机失败事件
     */
    public static final String weChatUpgradeMobileFailedEvent = "WeChatUpgradeMobileFailed";
    /**
     * QQ升级手机失败事件
     */
    public static final String qqUpgradeMobileFailedEvent = "QQUpgradeMobileFailed";
    /**
     * TAP升级手机失败事件
     */
    public static final String tapUpgradeMobileFailedEvent = "TapUpgradeMobileFailed";
    /**
     * TT升级手机失败事件
     */
    public static final String ttUpgradeMobileFailedEvent = "TTUpgradeMobileFailed";

    /**
     * 手机改绑-变更手机
     */
    public static final String mobileAccountChangeEvent = "MobileAccountChange";

    /**
     * 手机改绑-点击变更手机管理
     */
    public static final String clickChangeMobileAccountEvent = "ClickChangeMobileAccount";

    /**
     * 手机改绑-验证旧手机
     */
    public static final String verifyOldMobileEvent = "VerifyOldMobile";

    /**
     * 手机改绑-发送旧手机验证码
     */
    public static final String sendOldmobileVerifiCodeEvent = "SendOldmobileVerifiCode";

    /**
     * 手机改绑-旧手机极验
     */
    public static final String oldmobileRgCaptchaGtEvent = "OldmobileRgCaptchaGT";
    /**
     * 手机改绑-旧手机极验-成功
     */
    public static final String oldmobileRgCaptchaGtSuccessEvent = "OldmobileRgCaptchaGTSuccess";
    /**
     * 手机改绑-旧手机极验-失败
     */
    public static final String oldmobileRgCaptchaGtFailedEvent = "OldmobileRgCaptchaGTFailed";

    /**
     * 手机改绑-发送旧手机验证码-成功
     */
    public static final String sendOldmobileVerifiCodeSuccessEvent = "SendOldmobileVerifiCodeSuccess";

    /**
     * 安全验证失败事件
     */
    public static final String rsLgCaptchaGtFailedEvent = "RsLgCaptchaGTFailed";

    /**
     * 发送验证码成功事件
     */
    public static final String sendRsLgVerifiCodeSuccessEvent = "SendRsLgVerifiCodeSuccess";

    /**
     * 发送验证码失败事件
     */
    public static final String sendRsLgVerifiCodeFailedEvent = "SendRsLgVerifiCodeFailed";

    /**
     * 验证验证码成功事件
     */
    public static final String verifiRsLgVerifiCodeSuccessEvent = "VerifiRsLgVerifiCodeSuccess";

    /**
     * 验证验证码失败事件
     */
    public static final String verifiRsLgVerifiCodeFailedEvent = "VerifiRsLgVerifiCodeFailed";

    /*********************************************************************************************
     * 手机改绑事件
     *********************************************************************************************/
    /**
     * 手机改绑事件
     */
    public static final String mobileResetEvent = "MobileReset";
    /**
     * 打开实名认证事件
     */
    public static final String openAuthenticationEvent = "OpenAuthentication";

    /**
     * 实名认证成功事件
     */
    public static final String authenticationSuccessEvent = "AuthenticationSuccess";

    /**
     * 实名认证失败事件
     */
    public static final String authenticationFailedEvent = "AuthenticationFailed";


    /**
     * 实名认证改绑成功事件
     */
    public static final String authenticationResetSuccessEvent = "AuthenticationResetSuccess";

    /**
     * 实名认证改绑失败事件
     */
    public static final String authenticationResetFailedEvent = "AuthenticationResetFailed";


    /**
     * 重置登录成功事件
     */
    public static final String resetLoginSuccessEvent = "ResetLoginSuccess";

    /**
     * 重置登录失败事件
     */
    public static final String resetLoginFailedEvent = "ResetLoginFailed";

    /**
     * 关闭重置登录事件
     */
    public static final String closeResetLoginEvent = "CloseResetLogin";

    /**
     * 登录管理查询异常事件
     */
    public static final String loginManagementCheckErrorEvent = "LoginManagementCheckError";

    /*********************************************************************************************
     * 充值事件
     *********************************************************************************************/
    /**
     * 充值事件
     */
    public static final String rechargeEvent = "Recharge";
    /**
     * 官网充值事件
     */
    public static final String webRechargeEvent = "WebRecharge";

    /**
     * 打开官网充值事件
     */
    public static final String openWebRechargeEvent = "OpenWebRecharge";
    /**
     * 关闭官网充值事件
     */
    public static final String closeWebRechargeEvent = "CloseWebRecharge";

    /*********************************************************************************************
     * 账号升级事件
     *********************************************************************************************/
    /**
     * 账号安全事件
     */
    public static final String accountSecurityEvent = "AccountSecurity";
    /**
     * 账号升级事件
     */
    public static final String accountUpgradeEvent = "AccountUpgrade";

    /**
     * 升级手机事件
     */
    public static final String upToMobileEvent = "UpToMobile";

    /**
     * 发送验证码事件
     */
    public static final String sendUpgradeVerifiCodeEvent = "SendUpgradeVerifiCode";

    /**
     * 安全验证
     */
    public static final String upgRgCaptchaGtEvent = "UpgRgCaptchaGT";

    /**
     * 安全验证成功事件
     */
    public static final String upgRgCaptchaGtSuccessEvent = "UpgRgCaptchaGTSuccess";

    /**
     * 安全验证失败事件
     */
    public static final String upgRgCaptchaGtFailedEvent = "UpgRgCaptchaGTFailed";

    /*********************************************************************************************
     * 配置事件
     *********************************************************************************************/
    /**
     * 配置事件
     */
    public static final String configLogName = "yz_sdk_config";

    /*********************************************************************************************
     * 二维码授权登录事件
     *********************************************************************************************/
    /**
     * 使用其它账号登录事件
     */
    public static final String qrCodeOtherAccountEvent = "QrCodeOtherAccount";
    /**
     * 二维码授权登录事件
     */
    public static final String qrCodePaymentEvent = "QrCodePayment";
    /**
     * 打开二维码授权登录事件
     */
    public static final String openQrCodePaymentEvent = "OpenQrCodePayment";
    /**
     * 关闭二维码授权登录事件
     */
    public static final String closeQrCodePaymentEvent = "CloseQrCodePayment";
    /**
     * 二维码授权登录成功事件
     */
    public static final String qrCodePaymentSuccessEvent = "QrCodePaymentSuccess";

    /**
     * 二维码授权登录失败
     */
    public static final String qrCodePaymentFailedEvent = "QrCodePaymentFailed";
    /*********************************************************************************************
     * 激活码兑换事件
     *********************************************************************************************/
    /**
     * 激活码兑换事件
     */
    public static final String activationCodeEvent = "ActivationCode";
    /**
     * 打开激活码兑换事件
     */
    public static final String openActivationCodeEvent = "OpenActivationCode";
    /**
     * 关闭激活码兑换事件
     */
    public static final String closeActivationCodeEvent = "CloseActivationCode";
    /**
     * 激活码兑换成功事件
     */
    public static final String activationCodeSuccessEvent = "ActivationCodeSuccess";
    /**
     * 激活码兑换失败事件
     */
    public static final String activationCodeFailedEvent = "ActivationCodeFailed";
    /*********************************************************************************************
     * FCM强弹窗
     *********************************************************************************************/
    /**
     * FCM强弹窗事件
     */
    public static final String fcmEvent = "Fcm";
    /**
     * 打开Fcm事件
     */
    public static final String openFcmEvent = "OpenFcm";
    /**
     * 确认Fcm事件
     */
    public static final String confirmFcmEvent = "ConfirmFcm";
    /**
     * 历史账号页面事件
     */
    public static final String historyAccountPageEvent = "HistoryAccountPage";
    /**
     * 点击历史账号登录事件
     */
    public static final String enterHistoryPageEvent = "EnterHistoryPage";
    /**
     * 关闭历史账号登录事件
     */
    public static final String closeHistoryPageEvent = "CloseHistoryPage";
    /**
     * 点击更多登录方式事件
     */
    public static final String otherLoginEvent = "OtherLogin";
    /**
     * 账号冷静期事件
     */
    public static final String accountCoolingOffEvent = "AccountCoolingOff";
    /**
     * 打开账号冷静期事件
     */
    public static final String openAccountCoolingOffEvent = "OpenAccountCoolingOff";
    /**
     * 点击查看账号注销须知事件
     */
    public static final String clickDelAccountInstructionsEvent = "ClickDelAccountInstructions";
    /**
     * 打开账号注销须知事件
     */
    public static final String openDelAccountInstructionsEvent = "OpenDelAccountInstructions";
    /**
     * 点击继续登录事件
     */
    public static final String continueToLoginEvent = "ContinueToLogin";

    /**
     * 点击取消登录事件
     */
    public static final String cancelLoginEvent = "CancelLogin";
    /**
     * 关闭账号注销须知事件
     */
    public static final String closeDelAccountInstructionsEvent = "CloseDelAccountInstructions";
    /**
     * 关闭账号冷静期事件
     */
    public static final String closeAccountCoolingOffEvent = "CloseAccountCoolingOff";
    /**
     * 手机改绑-发送旧手机验证码-失败
     */
    public static final String sendOldmobileVerifiCodeFailedEvent = "SendOldmobileVerifiCodeFailed";
    /**
     * 手机改绑-验证旧手机验证码-提交成功
     */
    public static final String verifiOldmobileVerifiCodeSuccessEvent = "VerifiOldmobileVerifiCodeSuccess";
    /**
     * 手机改绑-验证旧手机验证码-提交失败
     */
    public static final String verifiOldmobileVerifiCodeFailedEvent = "VerifiOldmobileVerifiCodeFailed";
    /**
     * 手机改绑-换绑新手机页面
     */
    public static final String changeNewMobileEvent = "ChangeNewMobile";
    /**
     * 手机改绑-发送验证码
     */
    public static final String sendNewMobileVerifiCodeEvent = "SendNewMobileVerifiCode";
    /**
     * 手机改绑-新手机极验
     */
    public static final String newMobileRgCaptchaGtEvent = "NewMobileRgCaptchaGT";
    /**
     * 手机改绑-新手机极验-成功
     */
    public static final String newMobileRgCaptchaGtSuccessEvent = "NewMobileRgCaptchaGTSuccess";
    /**
     * 手机改绑-新手机极验-失败
     */
    public static final String newMobileRgCaptchaGtFailedEvent = "NewMobileRgCaptchaGTFailed";
    /**
     * 手机改绑-发送新手机验证码成功
     */
    public static final String sendNewMobileVerifiCodeSuccessEvent = "SendNewMobileVerifiCodeSuccess";
    /**
     * 手机改绑-发送新手机验证码失败
     */
    public static final String sendNewMobileVerifiCodeFailedEvent = "SendNewMobileVerifiCodeFailed";
    /**
     * 手机改绑-验证新手机验证码-提交成功
     */
    public static final String verifiNewMobileVerifiCodeSuccessEvent = "VerifiNewMobileVerifiCodeSuccess";

    /**
     * 手机改绑-验证新手机验证码-提交失败
     */
    public static final String verifiNewMobileVerifiCodeFailedEvent = "VerifiNewMobileVerifiCodeFailed";

    /**
     * 手机改绑-修改结果-成功
     */
    public static final String mobileChangeSuccessEvent = "MobileChangeSuccess";

    /**
     * 手机改绑-修改结果-失败
     */
    public static final String mobileChangeFailedEvent = "MobileChangeFaliled";


    /**
     * 实名认证事件
     */
    public static final String authenticationEvent = "Authentication";
    /**
     * 打开实名认证界面事件
     */
    public static final String reachAuthenticationPageEvent = "ReachAuthenticationPage";
    /**
     * 实名认证成功
     */
    public static final String authenticationSuccessEventAlt = "AuthenticationSuccess";
    /**
     * 实名认证失败事件
     */
    public static final String authenticationFailedDetailEvent = "AuthenticationfailedDetail";
    /**
     * 关闭实名认证页面事件
     */
    public static final String closeAuthenticationEvent = "CloseAuthentication";
    /**
     * 基础事件
     */
    public static final String basicEvent = "Basic";
    /**
     * 二维码事件
     */
    public static final String qrCodeEvent = "QrCode";
    /**
     * 二维码登录事件
     */
    public static final String qrLoginEvent = "QrLogin";

    /**
     * 二维码登录成功事件
     */
    public static final String qrLoginSuccessEvent = "QrLoginSuccess";

    /**
     * 二维码登录失败事件
     */
    public static final String qrLoginFailedEvent = "QrLoginFailed";
    /**
     * 二维码账号失败事件
     */
    public static final String qrCodeAccountFailedEvent = "QrCodeAccountFailed";

    /**
     * 解析二维码数据失败
     */
    public static final String qrCodeParsingFailedEvent = "QrCodeParsingFailed";

    /**
     * 登录时候公告
     */
    public static final String bulletinModelClass = "com.elvano.sdk.platform.module.login.BulletinModel";

    /*********************************************************************************************
     * 注销登录事件
     *********************************************************************************************/
    /**
     * 注销登录事件
     */
    public static final String logoutEvent = "Logout";
    /**
     * 确定注销事件
     */
    public static final String confirmLogoutEvent = "ConfirmLogout";
    /**
     * 取消注销事件
     */
    public static final String cancelLogoutEvent = "CancelLogout";
    /**
     * 序列号事件
     */
    public static final String sequenceIdEvent = "SequenceId";
    /**
     * 打开序列号事件
     */
    public static final String openSequenceIdEvent = "OpenSequenceId";
    /**
     * 序列号登录成功
     */
    public static final String sequenceIdSuccessEvent = "SequenceIdSuccess";
    /**
     * 序列号登录失败
     */
    public static final String sequenceIdFailedEvent = "SequenceIdFailed";
    /**
     * 关闭序列号事件
     */
    public static final String closeSequenceIdEvent = "CloseSequenceId";

    /**
     * 账号密码登录
     */
    public static final String accountModelClass = "com.elvano.sdk.platform.module.login.AccountModel";

    /**
     * 手机密码登录模块
     */
    public static final String mobilePswModelClass = "com.elvano.sdk.platform.module.login.MobilePswModel";

    /**
     * 快捷登录弹窗
     */
    public static final String verifyModelClass = "com.elvano.sdk.platform.module.login.VerifyModel";

    /**
     * 手机登录列表
     */
    public static final String mobileModelClass = "com.elvano.sdk.platform.module.login.MobileModel";

    /**
     * 登录列表
     */
    public static final String selectModelNewClass = "com.elvano.sdk.platform.module.login.SelectModelNew";

    /**
     * 手机验证码登录模块
     */
    public static final String mobLoginModelClass = "com.elvano.sdk.platform.module.login.MobLoginModel";

    /**
     * 更多登录方式
     */
    public static final String loginModeMoreModelClass = "com.elvano.sdk.platform.module.login.LoginModeMoreModel";

    /**
     * 账号中心
     */
    public static final String changeModelClass = "com.elvano.sdk.platform.module.login.ChangeModel";

    /**
     * cd激活码兑换
     */
    public static final String cdKeyModelClass = "com.elvano.sdk.platform.module.login.CDKeyModel";

    /**
     * 实名认证
     */
    public static final String realNameModelClass = "com.elvano.sdk.platform.module.login.RealNameModel";

    /**
     * 实名认证成功
     */
    public static final String realNameSuccessModelClass = "com.elvano.sdk.platform.module.login.RealNameSuccessModel";

    /**
     * 实名认证拦截
     */
    public static final String realNameInterceptModelClass = "com.elvano.sdk.platform.module.login.RealNameInterceptModel";

    /**
     * 二维码登录
     */
    public static final String qrLoginModelClass = "com.elvano.sdk.platform.module.login.QRLoginModel";

    /**
     * 闪验验证
     */
    public static final String syVerifyModelClass = "com.elvano.sdk.platform.module.login.SYVerifyModel";

    /**
     * 排队中
     */
    public static final String queueModelClass = "com.elvano.sdk.platform.module.login.QueueModel";

    /**
     * 登录管理
     */
    public static final String loginManagementModelClass = "com.elvano.sdk.platform.module.login.LoginManagementModel";

    /**
     * 重置登录-手机验证码验证
     */
    public static final String devicePhoneVerifyModelClass = "com.elvano.sdk.platform.module.login.DevicePhoneVerifyModel";


    /**
     * 重置登录-实名认证
     */
    public static final String deviceRealNameVerifyModelClass = "com.elvano.sdk.platform.module.login.DeviceRealNameVerifyModel";


    /**
     * 账号注册
     */
    public static final String registAccountModelClass = "com.elvano.sdk.platform.module.regist.RegistAccountModel";

}
