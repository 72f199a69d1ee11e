/*
 * Picks, for each screen or dialog of the SDK, one of two concrete implementations according to
 * the SDK type string in the game config, and returns it as the base type or interface callers
 * use. Callers go through getInstance, which also caches the GameConfig from ConfigManager. Each
 * create method then asks isElvanoSdk first and isQiZSdk second, and builds the matching view from
 * the arguments it was given. A type string in neither family makes every create method return
 * null, while showScanView ignores the type. Apart from the cached instance and config the factory
 * keeps no state, so each call builds a new object.
 */
package com.elvano.sdk.platform.module;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.view.sendcode.QzSendCodeLayout;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeLayout;
import com.elvano.sdk.platform.module.forgot.ui.view.QzAccountStepLayout;
import com.elvano.sdk.platform.module.forgot.ui.view.QzResetPasswordLayout;
import com.elvano.sdk.platform.module.forgot.view.qz.QzForgotView;
import com.elvano.sdk.platform.module.forgot.view.yz6.Yz6ForgotView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6BulletinView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6LoginTipView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzBulletinView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzLoginTipView;
import com.elvano.sdk.platform.module.regist.view.qz.QzRegistOptionView;
import com.elvano.sdk.platform.module.regist.view.yz6.Yz6RegistOptionView;
import com.elvano.sdk.platform.module.forgot.ui.contract.AccountStepContract;
import com.elvano.sdk.platform.module.forgot.view.base.ForgotView;
import com.elvano.sdk.platform.module.forgot.view.base.ResetPasswordView;
import com.elvano.sdk.platform.module.forgot.ui.view.AccountStepLayout;
import com.elvano.sdk.platform.module.forgot.ui.view.ResetPasswordLayout;
import com.elvano.sdk.platform.module.loading.dialog.LoadingDialog;
import com.elvano.sdk.platform.module.login.view.base.AccountDeleteDetailsView;
import com.elvano.sdk.platform.module.login.view.base.AccountView;
import com.elvano.sdk.platform.module.login.view.base.BindPhoneView;
import com.elvano.sdk.platform.module.login.view.base.BindView;
import com.elvano.sdk.platform.module.login.view.base.BulletinView;
import com.elvano.sdk.platform.module.login.view.base.ChangeView;
import com.elvano.sdk.platform.module.login.view.base.DevicePhoneVerifyView;
import com.elvano.sdk.platform.module.login.view.base.DeviceRealNameView;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;
import com.elvano.sdk.platform.module.login.view.base.LoginHintView;
import com.elvano.sdk.platform.module.login.view.base.LoginManagementView;
import com.elvano.sdk.platform.module.login.view.base.LoginModeMoreView;
import com.elvano.sdk.platform.module.login.view.base.LoginStepView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6LoginStepView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzLoginStepView;
import com.elvano.sdk.platform.module.login.view.base.LoginSwitchView;
import com.elvano.sdk.platform.module.login.view.base.LoginTipView;
import com.elvano.sdk.platform.module.login.view.base.LoginView;
import com.elvano.sdk.platform.module.login.view.base.PasswordView;
import com.elvano.sdk.platform.module.login.view.base.PopupView;
import com.elvano.sdk.platform.module.login.view.base.QRLoginLayout;
import com.elvano.sdk.platform.module.login.view.base.SendCodeView;
import com.elvano.sdk.platform.module.login.view.base.SwitchView;
import com.elvano.sdk.platform.module.login.view.base.TipView;
import com.elvano.sdk.platform.module.login.view.base.UserCenterCallback;
import com.elvano.sdk.platform.module.login.view.usercenter.QzAccountDeleteDetailsView;
import com.elvano.sdk.platform.module.login.view.usercenter.AccountLoginView;
import com.elvano.sdk.platform.module.login.view.usercenter.LoadingHintView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzBindView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzChangeView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzDevicePhoneVerifyView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzDeviceRealNameView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzLoginHintView;
import com.elvano.sdk.platform.module.login.view.usercenter.LoginMethodView;
import com.elvano.sdk.platform.module.login.view.usercenter.LoginRecordView;
import com.elvano.sdk.platform.module.login.view.usercenter.CaptchaLoginView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzLoginView;
import com.elvano.sdk.platform.module.login.view.usercenter.LoadingView;
import com.elvano.sdk.platform.module.login.view.usercenter.QzQRLoginLayout;
import com.elvano.sdk.platform.module.login.view.usercenter.QzSwitchView;
import com.elvano.sdk.platform.module.login.view.panel.LoginRecordPanel;
import com.elvano.sdk.platform.module.login.view.panel.UserCenterView;
import com.elvano.sdk.platform.module.login.view.panel.DeleteAccountView;
import com.elvano.sdk.platform.module.login.view.panel.LoginFormView;
import com.elvano.sdk.platform.module.login.view.panel.LoginProgressView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6BindView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6ChangeView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6DevicePhoneVerifyView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6DeviceRealNameView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6LoginHintView;
import com.elvano.sdk.platform.module.login.view.panel.LoginMethodDialog;
import com.elvano.sdk.platform.module.login.view.panel.PhoneLoginView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6LoginView;
import com.elvano.sdk.platform.module.login.view.panel.MobileLoginDialog;
import com.elvano.sdk.platform.module.login.view.panel.QueueWaitView;
import com.elvano.sdk.platform.module.login.view.panel.Yz6QRLoginLayout;
import com.elvano.sdk.platform.module.login.view.panel.Yz6SwitchView;
import com.elvano.sdk.platform.module.login.view.panel.RealNameView;
import com.elvano.sdk.platform.module.regist.phone.contract.RegisterActions;
import com.elvano.sdk.platform.module.regist.view.base.RegistStepView;
import com.elvano.sdk.platform.module.regist.phone.qz.QzPhoneRegisterView;
import com.elvano.sdk.platform.module.regist.phone.yz6.Yz6PhoneRegisterView;
import com.elvano.sdk.platform.module.upgrade.view.base.DownloadView;
import com.elvano.sdk.platform.module.upgrade.view.base.InstallView;
import com.elvano.sdk.platform.module.upgrade.view.base.NoticeView;
import com.elvano.sdk.platform.module.upgrade.view.base.ProgressView;
import com.elvano.sdk.platform.module.upgrade.view.base.UpgradeView;
import com.elvano.sdk.platform.module.upgrade.contract.ChangeMobileContract;
import com.elvano.sdk.platform.module.upgrade.view.BindMobileView;
import com.elvano.sdk.platform.module.upgrade.view.SecurityNoticeView;
import com.elvano.sdk.platform.module.upgrade.view.qz.QzNoticeView;
import com.elvano.sdk.platform.module.upgrade.view.qz.QzUpgradeView;
import com.elvano.sdk.platform.module.upgrade.view.MobileUpgradeView;
import com.elvano.sdk.platform.module.upgrade.view.yz6.Yz6DownloadView;
import com.elvano.sdk.platform.module.upgrade.view.yz6.Yz6InstallView;
import com.elvano.sdk.platform.module.upgrade.view.yz6.Yz6NoticeView;
import com.elvano.sdk.platform.module.upgrade.view.yz6.Yz6UpgradeView;
import com.elvano.sdk.platform.module.upgrade.changemobile.ChangeMobileView;
import com.elvano.sdk.platform.module.web.view.base.WebPageView;
import com.elvano.sdk.platform.module.web.view.qz.QzMenuWebPageView;
import com.elvano.sdk.platform.module.web.view.qz.QzWebPageView;
import com.elvano.sdk.platform.module.web.view.yz6.Yz6MenuWebPageView;
import com.elvano.sdk.platform.module.web.view.yz6.Yz6WebPageView;

/**
 * Creates the view implementation matching the SDK type of the game config.
 */
public class ModuleFactory {

    /**
     * Created lazily by getInstance. The class declares no constructor, so the default public one
     * also exists, and an instance made with it never triggers the config load that the create
     * methods depend on.
     */
    private static ModuleFactory instance;
    /**
     * Static, and read by every create method through isElvanoSdk and isQiZSdk. Once a non-null
     * config is cached it is never reloaded, so a later change to the SDK type is not seen.
     */
    private static GameConfig gameConfig;

    /**
     * Both checks run on every call. The instance is made once, but the config is fetched again on
     * each call for as long as ConfigManager keeps returning null. The first call that gets a
     * non-null config fixes the SDK type from then on.
     */
    public static ModuleFactory getInstance() {
        if (instance == null) {
            instance = new ModuleFactory();
        }
        if (gameConfig == null) {
            gameConfig = ConfigManager.getInstance().getGameConfig();
        }
        return instance;
    }

    /**
     * Exact, case-sensitive match against "ElvaNo6.0" or "YQX". It needs gameConfig to have been
     * set by getInstance, and a null gameConfig throws NullPointerException here.
     */
    private boolean isElvanoSdk() {
        // For example, an SDK type of "yqx" or "ElvaNo 6.0" fails both equals tests here, and
        // unless it also matches a QiZ-family string, every create method returns null.
        return ("ElvaNo6.0".equals(gameConfig.getSdkType()) || ("YQX").equals(gameConfig.getSdkType()));
    }

    /**
     * These are the five QiZ-family types. Every create method tests the ElvaNo family first and
     * returns null for a type in neither list.
     */
    private boolean isQiZSdk() {
        // getSdkType is called once per comparison, up to five times, and the || chain stops at
        // the first match; a type of "DS" returns true after two calls.
        return ("QiZ".equals(gameConfig.getSdkType()) || "DS".equals(gameConfig.getSdkType()) || "LYL".equals(gameConfig.getSdkType()))
                || "PLY".equals(gameConfig.getSdkType()) || "CX".equals(gameConfig.getSdkType());
    }


    /**
     * The two dialog classes share their simple name with the imported LoadingDialog return type,
     * so both are written with their full package names: the dark one for ElvaNo types and the
     * light one for QiZ types.
     */
    public LoadingDialog createLoadingDialog(Activity activity) {
        if (isElvanoSdk()) {
            return new com.elvano.sdk.platform.module.loading.dark.LoadingDialog(activity);
        }
        if (isQiZSdk()) {
            return new com.elvano.sdk.platform.module.loading.light.LoadingDialog(activity);
        }
        return null;
    }

    // ***************************************** User *****************************************
    public ResetPasswordView createResetPasswordView(SdkActivity activity, String className, int backCode, String backText, String backTag, int closeCode, String closeText, String closeTag) {
        // All arguments pass unchanged to the family's reset-password layout.
        if (isElvanoSdk()) {
            return new ResetPasswordLayout(activity, className, backCode, backText, backTag, closeCode, closeText, closeTag);
        }
        // QzResetPasswordLayout receives the same eight arguments in the same order, so a change
        // to one layout's constructor signature has to be matched in both calls.
        if (isQiZSdk()) {
            return new QzResetPasswordLayout(activity, className, backCode, backText, backTag, closeCode, closeText, closeTag);
        }
        return null;
    }

    /**
     * The username is handed to either view's constructor without a null or empty check.
     */
    public LoginView createLoginView(SdkActivity activity, String username) {
        if (isElvanoSdk()) {
            return new Yz6LoginView(activity, username);
        }
        if (isQiZSdk()) {
            return new QzLoginView(activity, username);
        }
        return null;
    }

    /**
     * The int type is forwarded as is; which values are accepted is decided in the two views'
     * constructors.
     */
    public ChangeView createChangeView(SdkActivity activity, int type) {
        if (isElvanoSdk()) {
            return new Yz6ChangeView(activity, type);
        }
        if (isQiZSdk()) {
            return new QzChangeView(activity, type);
        }
        return null;
    }

    /**
     * Takes a plain Context rather than an SdkActivity; ElvaNo types get LoginMethodDialog and QiZ
     * types get LoginMethodView.
     */
    public LoginModeMoreView createLoginModeMoreView(Context context) {
        if (isElvanoSdk()) {
            return new LoginMethodDialog(context);
        }
        if (isQiZSdk()) {
            return new LoginMethodView(context);
        }
        return null;
    }

    /**
     * phoneResultType is a varargs parameter and reaches both views as a String array; a call that
     * lists no trailing strings passes an empty array, not null.
     */
    public BindView createBindView(SdkActivity activity, boolean isBack, String source, String... phoneResultType) {
        if (isElvanoSdk()) {
            return new Yz6BindView(activity, isBack, source, phoneResultType);
        }
        if (isQiZSdk()) {
            return new QzBindView(activity, isBack, source, phoneResultType);
        }
        return null;
    }

    /**
     * The ElvaNo view is SendCodeLayout from the common view package, not a Yz6 class.
     */
    public SendCodeView createSendCodeView(SdkActivity activity, int codeType, String phoneCode, String title, int refresh, String callback, String ticket) {
        if (isElvanoSdk()) {
            return new SendCodeLayout(activity, codeType, phoneCode, title, refresh, callback, ticket);
        }
        // QzSendCodeLayout, from the same common package, takes the identical seven arguments in
        // the same order.
        if (isQiZSdk()) {
            return new QzSendCodeLayout(activity, codeType, phoneCode, title, refresh, callback, ticket);
        }
        return null;
    }

    /**
     * Two choices are made here: the SDK family picks the Yz6 or Qz classes, and isMenuItem picks
     * the menu variant within that family. For example, an ElvaNo type with isMenuItem false
     * yields Yz6WebPageView.
     */
    public WebPageView createWebView(Context context, boolean isMenuItem) {
        if (isElvanoSdk()) {
            if(isMenuItem) {
                return new Yz6MenuWebPageView(context);
            }else{
                return new Yz6WebPageView(context);
            }
        }
        if (isQiZSdk()) {
            if(isMenuItem) {
                return new QzMenuWebPageView(context);
            }else{
                return new QzWebPageView(context);
            }
        }
        return null;
    }

    /**
     * Unlike the create methods, this runs no SDK type test and returns nothing: it only
     * constructs a CaptureView for the activity and drops the reference, so whatever the scan view
     * does starts in that constructor. Because gameConfig is never read here, this works even when
     * no config has been loaded.
     */
    public void showScanView(SdkActivity activity) {
        new com.elvano.sdk.platform.third.zxing.view.CaptureView(activity);
    }

    /**
     * The logout (logout true) or exit confirmation; the flag is forwarded as given to both family
     * dialogs.
     */
    public LoginDialog createConfirmDialog(Context context, boolean logout) {
        // Both branches construct the same common.view.yz6 LoadingDialog class, so the type test
        // here only decides between returning that dialog and returning null.
        if (isElvanoSdk()) {
            return new com.elvano.sdk.platform.common.view.yz6.LoadingDialog(context, logout);
        }
        if (isQiZSdk()) {
            return new com.elvano.sdk.platform.common.view.yz6.LoadingDialog(context, logout);
        }
        return null;
    }

    /**
     * ElvaNo types get LoginRecordPanel and QiZ types get LoginRecordView; both are built from the
     * Context alone.
     */
    public LoginManagementView createLoginManagementView(Context context) {
        if (isElvanoSdk()) {
            return new LoginRecordPanel(context);
        }
        if (isQiZSdk()) {
            return new LoginRecordView(context);
        }
        return null;
    }

    // ***************************************** Upgrade *****************************************

    public UpgradeView createUpgradeView(SdkActivity activity) {
        // Both upgrade views take only the activity, so the choice rests entirely on the cached
        // SDK type.
        if (isElvanoSdk()) {
            return new Yz6UpgradeView(activity);
        }
        if (isQiZSdk()) {
            return new QzUpgradeView(activity);
        }
        return null;
    }

    /**
     * Takes a Context, so it can be called without an SdkActivity; the two family views receive it
     * unchanged.
     */
    public DevicePhoneVerifyView createDevicePhoneVerifyView(Context context) {
        if (isElvanoSdk()) {
            return new Yz6DevicePhoneVerifyView(context);
        }
        if (isQiZSdk()) {
            return new QzDevicePhoneVerifyView(context);
        }
        return null;
    }


    /**
     * The QiZ branch returns BindMobileView from the upgrade view package as its DownloadView,
     * while ElvaNo types get Yz6DownloadView.
     */
    public DownloadView createDownloadView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6DownloadView(activity);
        }
        if (isQiZSdk()) {
            return new BindMobileView(activity);
        }
        return null;
    }

    /**
     * Yz6DeviceRealNameView serves ElvaNo types and QzDeviceRealNameView serves QiZ types; each is
     * given only the Context.
     */
    public DeviceRealNameView createDeviceRealNameView(Context context) {
        if (isElvanoSdk()) {
            return new Yz6DeviceRealNameView(context);
        }
        if (isQiZSdk()) {
            return new QzDeviceRealNameView(context);
        }
        return null;
    }

    /**
     * For QiZ types the InstallView is SecurityNoticeView, not a Qz-prefixed class; ElvaNo types
     * get Yz6InstallView.
     */
    public InstallView createInstallView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6InstallView(activity);
        }
        if (isQiZSdk()) {
            return new SecurityNoticeView(activity);
        }
        return null;
    }

    /**
     * The QiZ class is written with its full usercenter package because the imported
     * PhoneLoginView is the panel class, which createLoginSwitchView returns for ElvaNo types.
     */
    public PasswordView createPasswordView(Context context) {
        if (isElvanoSdk()) {
            return new MobileLoginDialog(context);
        }
        if (isQiZSdk()) {
            return new com.elvano.sdk.platform.module.login.view.usercenter.PhoneLoginView(context);
        }
        return null;
    }

    /**
     * Two classes named PhoneInputView are used, hence the full names: the ElvaNo branch takes the
     * one in upgrade.changemobile and the QiZ branch the one in upgrade.view.
     */
    public ProgressView createProgressView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new com.elvano.sdk.platform.module.upgrade.changemobile.PhoneInputView(activity);
        }
        if (isQiZSdk()) {
            return new com.elvano.sdk.platform.module.upgrade.view.PhoneInputView(activity);
        }
        return null;
    }

    /**
     * Yz6NoticeView or QzNoticeView, built from the activity alone.
     */
    public NoticeView createNoticeView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6NoticeView(activity);
        }
        if (isQiZSdk()) {
            return new QzNoticeView(activity);
        }
        return null;
    }

    /**
     * Returns the ChangeMobileContract interface rather than a view base class. ElvaNo types get
     * ChangeMobileView and QiZ types get MobileUpgradeView, so both have to implement it for this
     * to compile.
     */
    public ChangeMobileContract createChangeMobileView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new ChangeMobileView(activity);
        }
        if (isQiZSdk()) {
            return new MobileUpgradeView(activity);
        }
        return null;
    }

    // ***************************************** Register *****************************************

    public RegistStepView createRegistStepView(SdkActivity activity) {
        // Both register step views are phone register classes from the regist.phone packages.
        if (isElvanoSdk()) {
            return new Yz6PhoneRegisterView(activity);
        }
        if (isQiZSdk()) {
            return new QzPhoneRegisterView(activity);
        }
        return null;
    }

    /**
     * Like createChangeMobileView, this returns an interface, RegisterActions, which both
     * RegistOptionView classes implement.
     */
    public RegisterActions createRegistOptionView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6RegistOptionView(activity);
        }
        if (isQiZSdk()) {
            return new QzRegistOptionView(activity);
        }
        return null;
    }

    // ***************************************** Forgot *****************************************

    public ForgotView createForgotView(SdkActivity activity) {
        // Yz6ForgotView and QzForgotView come from the forgot.view packages, while the step views
        // of createForgotStepView come from forgot.ui.
        if (isElvanoSdk()) {
            return new Yz6ForgotView(activity);
        }
        if (isQiZSdk()) {
            return new QzForgotView(activity);
        }
        return null;
    }

    /**
     * Returns AccountStepContract: AccountStepLayout for ElvaNo types and QzAccountStepLayout for
     * QiZ types.
     */
    public AccountStepContract createForgotStepView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new AccountStepLayout(activity);
        }
        if (isQiZSdk()) {
            return new QzAccountStepLayout(activity);
        }
        return null;
    }


    // ***************************************** Bind Phone *****************************************

    public BindPhoneView createBindPhoneView(SdkActivity activity) {
        // The BindPhoneView is LoginProgressView for ElvaNo types and LoadingHintView for QiZ
        // types; neither name carries a family prefix.
        if (isElvanoSdk()) {
            return new LoginProgressView(activity);
        }
        if (isQiZSdk()) {
            return new LoadingHintView(activity);
        }
        return null;
    }

    // ***************************************** Switch *****************************************

    public SwitchView createSwitchView(SdkActivity activity) {
        // Yz6SwitchView or QzSwitchView, built from the activity. As with every create method, an
        // unknown type gives null, and the caller has to check before use.
        if (isElvanoSdk()) {
            return new Yz6SwitchView(activity);
        }
        if (isQiZSdk()) {
            return new QzSwitchView(activity);
        }
        return null;
    }


    // ***************************************** tip *****************************************

    public TipView createTipView(SdkActivity activity) {
        // The imported RealNameView is the panel class used for ElvaNo types; the QiZ one lives in
        // the usercenter package and is named in full.
        if (isElvanoSdk()) {
            return new RealNameView(activity);
        }
        if (isQiZSdk()) {
            return new com.elvano.sdk.platform.module.login.view.usercenter.RealNameView(activity);
        }
        return null;
    }

    /**
     * The PopupView is QueueWaitView for ElvaNo types and LoadingView for QiZ types.
     */
    public PopupView createPopupView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new QueueWaitView(activity);
        }
        if (isQiZSdk()) {
            return new LoadingView(activity);
        }
        return null;
    }

    /**
     * Yz6QRLoginLayout or QzQRLoginLayout, both returned as the QRLoginLayout base type.
     */
    public QRLoginLayout createQrLoginView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6QRLoginLayout(activity);
        }
        if (isQiZSdk()) {
            return new QzQRLoginLayout(activity);
        }
        return null;
    }


    // ***************************************** Login *****************************************

    public LoginTipView createLoginTipView(SdkActivity activity) {
        // Yz6LoginTipView or QzLoginTipView, each built from the activity alone.
        if (isElvanoSdk()) {
            return new Yz6LoginTipView(activity);
        }
        if (isQiZSdk()) {
            return new QzLoginTipView(activity);
        }
        return null;
    }

    /**
     * Yz6LoginStepView is imported from the panel package and QzLoginStepView from usercenter.
     */
    public LoginStepView createLoginStepView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6LoginStepView(activity);
        }
        if (isQiZSdk()) {
            return new QzLoginStepView(activity);
        }
        return null;
    }

    /**
     * Yz6LoginHintView serves ElvaNo types and QzLoginHintView serves QiZ types.
     */
    public LoginHintView createLoginHintView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6LoginHintView(activity);
        }
        if (isQiZSdk()) {
            return new QzLoginHintView(activity);
        }
        return null;
    }

    /**
     * Yz6BulletinView comes from the panel package and QzBulletinView from usercenter.
     */
    public BulletinView createBulletinView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new Yz6BulletinView(activity);
        }
        if (isQiZSdk()) {
            return new QzBulletinView(activity);
        }
        return null;
    }

    /**
     * The AccountView is LoginFormView for ElvaNo types and AccountLoginView for QiZ types.
     */
    public AccountView createAccountView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new LoginFormView(activity);
        }
        if (isQiZSdk()) {
            return new AccountLoginView(activity);
        }
        return null;
    }

    /**
     * DeleteAccountView serves ElvaNo types and QzAccountDeleteDetailsView serves QiZ types.
     */
    public AccountDeleteDetailsView createAccountDeleteDetailsView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new DeleteAccountView(activity);
        }
        if (isQiZSdk()) {
            return new QzAccountDeleteDetailsView(activity);
        }
        return null;
    }

    /**
     * The imported panel PhoneLoginView serves ElvaNo types and CaptchaLoginView serves QiZ types.
     */
    public LoginSwitchView createLoginSwitchView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new PhoneLoginView(activity);
        }
        if (isQiZSdk()) {
            return new CaptchaLoginView(activity);
        }
        return null;
    }

    /**
     * Both UserCenterView classes, the imported panel one and the fully named usercenter one, are
     * built with the same fixed arguments, false and an empty string, so callers cannot set those
     * values through this method.
     */
    public UserCenterCallback createUserCenterView(SdkActivity activity) {
        if (isElvanoSdk()) {
            return new UserCenterView(activity, false, "");
        }
        if (isQiZSdk()) {
            return new com.elvano.sdk.platform.module.login.view.usercenter.UserCenterView(activity, false, "");
        }
        return null;
    }

}
