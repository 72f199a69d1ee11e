/*
 * Acts as the single entry point a game calls into: init resolves a channel id, starts the
 * optional third-party libraries and stores the configuration. Most later calls first pass
 * isInited and, for account features, check that ConfigManager holds a logged-in Accounts before
 * handing off to AccountManager, BindManager, PayProcessor or WebLauncher. Shared state lives in
 * the ConfigManager, AppContextHolder and AccountManager singletons; this class keeps only two
 * host listeners and a lazily made SdkBaseInterface. Pay and authentication choose between going
 * ahead, querying pay status and showing authentication from the same two config checks. Gift-pack
 * and customer-service pages get a sorted, MD5-signed query string appended to a configured base
 * URL, and scan results and pending logins or binds arrive here only through onActivityResult and
 * onNewIntent.
 */
package com.elvano.sdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import cn.fly.FlySDK;
import cn.fly.verify.FlyVerify;

import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.taptap.services.update.TapUpdate;
import com.tds.common.utils.TapGameUtil;
import com.tencent.tauth.Tencent;
import com.elvano.analysis.AnalysisSDK;
import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.core.AppContextHolder;
import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.PayProcessor;
import com.elvano.sdk.platform.core.TapitkManager;
import com.elvano.sdk.platform.notice.WebLauncher;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.callback.DataReportListener;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.FaceVerifyCallback;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.callback.OnAuthenticationCallback;
import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SuperPayListener;
import com.elvano.sdk.platform.callback.TapTapOpenReviewCallback;
import com.elvano.sdk.platform.callback.TapTapUpdateGameCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.ActivityStackManager;
import com.elvano.sdk.platform.common.util.BalanceStore;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.ScanDecoder;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.util.YZLogType;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.LoginChannel;
import com.elvano.sdk.platform.module.base.SdkBaseInterface;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;
import com.elvano.sdk.platform.third.ThirdPartyLauncher;

import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public final class SdkManager {
    /**
     * Created lazily by getInstance; the constructor is public, so only the instance from
     * getInstance holds the listeners set through the setters below.
     */
    private static SdkManager sSdkManager;
    /**
     * Set by setMelleRelReport; while it is null, melleRelReport does nothing.
     */
    private DataReportListener dataReportListener;
    /**
     * Set by setMelleRelPay; while it is null, melleRelPay drops the request and no result
     * callback is made.
     */
    private SuperPayListener superPayListener;
    /**
     * Assigned a LoginChannel in init; getSdkBaseInterface also creates one if init has not run.
     */
    private SdkBaseInterface mSdkBaseInterface;

    public SdkManager() {
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot each build an
     * instance.
     */
    public static synchronized SdkManager getInstance() {
        if (sSdkManager == null) {
            sSdkManager = new SdkManager();
        }
        return sSdkManager;
    }

    /**
     * Logger is set up first so every later debug line works. A null config only shows a toast and
     * returns, so callback is never called and AppContextHolder is never initialized. The
     * third-party libraries start before ConfigManager.init, and AppContextHolder.init runs last;
     * that holder is what isInited consults.
     */
    public void init(Context context, GameConfig config, InitCallback callback) {
        Logger.init(context);

        if (config == null) {
            ToastUtils.show(context, "请进行必要的初始化配置");
            return;
        }

        // 数据汇报初始化
        DataReporter.init(context);

        // The channel id comes from the APK first; an empty value or "0" falls back to the cached
        // id, and if that is empty too it is built from the app id, so an app id of 1001 gives
        // 1001_0_0. A cached "0" is kept as it is, since only emptiness is checked the second
        // time.
        String cpsId = SdkCommonUtils.getCpsIdFromApk(context);
        if (TextUtils.isEmpty(cpsId) || "0".equals(cpsId)) {
            cpsId = SdkCommonUtils.getCachedCpsId(context);
        }
        if (TextUtils.isEmpty(cpsId)) {
            cpsId = config.getAppId()+"_0_0";
        }
        Logger.debug("cpsId="+cpsId);
        Logger.debug("SDK init-version:6.2.11");
        Logger.debug("SDK init-sdk-type:" + config.getSdkType());
        mSdkBaseInterface = new LoginChannel();
        Tencent.setIsPermissionGranted(true);

        //TapTap
        tapTapInit(context,config);

        //mobsdk初始化
        mobSdkInit();

        //抖音init
        douYinInit(context,config);

        // 保存配置
        config.setChannel(cpsId);
        // Runs after setChannel, so the stored config already carries the resolved cpsId.
        ConfigManager.getInstance().init(config, context);
        // Initialized last; because isInited reads AppContextHolder, the gated calls below pass
        // only once this step has run.
        AppContextHolder.getInstance().init(context, callback);
    }

    public void bind(Context context, boolean isBound, BindCallback callback) {
        if (!isInited(context)) {
            return;
        }
        // getAccounts() returns the logged-in Accounts. Without an account, this returns silently
        // and the callback is never called.
        if (ConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        // Sets a static mode on the login event reporter to GAME before binding, so later login
        // reporting sees that mode too.
        LoginEventReporter.sdkMode = LoginEventReporter.SdkModeType.GAME;
        BindManager.getInstance().bind(context,isBound,callback);
    }

    /**
     * Shorthand for bind with isBound false.
     */
    public void bind(Context context, BindCallback callback) {
        bind(context, false, callback);
    }

    /**
     * Like bind, this returns without calling the callback when the SDK is uninitialized or no
     * account is logged in.
     */
    public void isBind(Context context, BindCallback callback) {
        if (!isInited(context)) {
            return;
        }
        if (ConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        BindManager.getInstance().isBind(context,callback);
    }

    /**
     * Shows the confirm dialog created with flag true, centred vertically and sized in dp. The
     * confirm listener holds the dialog, the caller's listener and the context, and a cancel
     * listener is set as well. Unlike exit, it reports two events first, and no isInited check
     * runs here.
     */
    public void logout(Context context, SingleClickListener singleClickListener) {


        final LoginDialog alertDialog = ModuleFactory.getInstance().createConfirmDialog(context,true);
        EventReporter.getInstance().report("Basic", "基础功能", "11");
        EventReporter.getInstance().report("Logout", "退出登录", "11.6");
        // When the dialog has no window, the sizing step is skipped and the dialog is still shown.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            // copyFrom keeps the window's existing attributes so that only gravity, width and
            // height change.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            // The size is computed from 305 by 132 through DensityUtils.dip2px. exit uses the same
            // values.
            layoutParams.width = DensityUtils.dip2px(context, 305.0F);
            layoutParams.height = DensityUtils.dip2px(context, 132.0F);
            window.setAttributes(layoutParams);
        }
        alertDialog.setConfirmListener(new LogoutConfirmClickListener(this, alertDialog, singleClickListener, context));
        alertDialog.setCancelListener(new LogoutCancelClickListener(this, alertDialog));

        alertDialog.show();
    }

    /**
     * login and guestLogin both require init; login shows the login UI, while guestLogin starts
     * the login directly with the guest flag set to true.
     */
    public void login(Context context, AccountCallback accountCallback) {
        if (isInited(context)) {
            EventReporter.getInstance().report("BeginLogin", "开始登录", "1");
            EventReporter.getInstance().report("Login", "登录", "2");
            AccountManager.getInstance().showLogin(context, accountCallback);
        }
    }

    public void guestLogin(Context context, AccountCallback accountCallback) {
        if (isInited(context)) {
            AccountManager.getInstance().login(context, accountCallback, true);
        }
    }

    /**
     * Unlike login and guestLogin, no isInited check runs here; the guest choice is reported
     * before the guest login starts.
     */
    public void fastLogin(Context context, AccountCallback accountCallback) {
        EventReporter.getInstance().report("BeginLogin", "开始登录", "1");
        EventReporter.getInstance().report("Login", "登录", "2");
        LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
        AccountManager.getInstance().loginAsGuest(context,accountCallback);
    }

    public void changeAccount(Context context) {
        if (isInited(context)) {
            AccountManager.getInstance().showLogin(context, 0);
        }
    }

    public void personalCenter(Context context) {
        if (isInited(context)) {
            AccountManager.getInstance().openPersonalCenter(context);
        }
    }

    public void pay(Context context, String extInfo, String orderId, String username, String serverId, String roleId,
        PayCallback payCallback) {
        // Both gates return silently, so payCallback is never called when the SDK is uninitialized
        // or no one is logged in.
        if (!isInited(context)) {
            return;
        }
        if (ConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        // Payment goes ahead directly when either the ad check or the real-name check passes.
        // Otherwise, if isRealNameVerified() holds, the pay status is queried with a listener that
        // keeps all the order arguments. If not, showAuthentication(context) is called instead.
        if (payableWithAd() || payableWithNormal()) {
            // 已认证
            PayProcessor.pay(context, extInfo, orderId, username, serverId, roleId, payCallback);
        } else {
            if (AccountManager.getInstance().isRealNameVerified()) {
                // 未认证
                AccountManager.getInstance().queryPayStatus(context, extInfo, new ForbidPayCallback(this, context,
                                                                                                                extInfo,
                                                                                                                orderId,
                                                                                                                username,
                                                                                                                serverId,
                                                                                                                roleId,
                                                                                                                payCallback));
            } else {
                AccountManager.getInstance().showAuthentication(context);
            }
        }
    }

    //支付测试
    public void payTest(Context context, String money, PayCallback payCallback) {
        if (!isInited(context)) {
            return;
        }
        if (ConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        if (AccountManager.getInstance().isRealNameVerified()) {
            // 未认证
            AccountManager.getInstance().queryPayStatus(context, "500",
                                                            new PayTestStatusCallback(this, context, money, payCallback));
        } else {
            AccountManager.getInstance().showAuthentication(context);
        }
    }

    /**
     * Messages indexed by the anti-addiction type passed to payTestFactory: index 0 is empty, 1
     * blocks recharging, 2 and 4 cap a single recharge at 50 and 100, and 3 and 5 cap the monthly
     * total at 200 and 400. A type whose single cap is exceeded uses its own entry, and a monthly
     * shortfall uses the next entry.
     */
    String[] payTips = {"", "由于您未满8周岁，已被纳入防沉迷系统，限制充值。", "由于您未满16周岁，已被纳入防沉迷系统，单笔充值金额不可高于50元。",
      "由于您未满16周岁，已被纳入防沉迷系统，月累充最多200元。", "由于您未满18周岁，已被纳入防沉迷系统，单笔充值金额不可高于100元。",
      "由于您未满18周岁，已被纳入防沉迷系统，月累充最多400元。"};

    /**
     * Simulates a recharge limited by anti-addiction rules against a per-account balance kept in
     * BalanceStore. Each path calls payCallback once: code 0 for success, antiType or antiType + 1
     * for a limit, and 6 when the amount or the account is bad.
     */
    final void payTestFactory(Context context, String money,int antiType,PayCallback payCallback){
        try {
            // A non-numeric money throws NumberFormatException, which the catch turns into result
            // code 6.
            int testMoney = Integer.parseInt(money);
            // Type 0 has no limit and never reads or writes the stored balance.
            if (antiType == 0){
                payCallback.payResult(antiType, "支付成功", "0");
            }else {
                if (antiType == 1){
                    ToastUtils.show(context, payTips[antiType]);
                    payCallback.payResult(antiType, payTips[antiType], "0");
                    return;
                }
                // Only types 2 and 4 get a single-recharge cap; for any other type maxMoney stays
                // 0, so any positive amount is refused with that type's own tip.
                int maxMoney = 0;
                if (antiType == 2){
                    maxMoney = 50;
                }else if (antiType == 4){
                    maxMoney = 100;
                }

                if (testMoney > maxMoney){
                    ToastUtils.show(context, payTips[antiType]);
                    payCallback.payResult(antiType, payTips[antiType], "0");
                    return;
                }

                Accounts accounts = ConfigManager.getInstance().getAccounts();
                if (accounts == null || TextUtils.isEmpty(accounts.getUuid())){
                    Logger.error("支付失败，账号为空");
                    ToastUtils.show(context, "支付失败，账号为空");
                    payCallback.payResult(6, "支付失败，账号为空", "0");
                    return;
                }
                // With antiType 2 and no stored balance, the balance starts at 4 × 50 = 200; a
                // test of 30 leaves 170, which is saved. A later test of 50 against a stored 20
                // gives −30 and is refused with payTips[3] and code 3.
                int money4Local = BalanceStore.getBalance(context, accounts.getUuid());
                money4Local = money4Local == BalanceStore.NO_BALANCE ? maxMoney * 4 : money4Local;//-999 时取最大充值金额的4倍
                money4Local = money4Local - testMoney;

                if (money4Local < 0) {
                    ToastUtils.show(context, payTips[antiType + 1]);
                    payCallback.payResult(antiType + 1, payTips[antiType + 1], "0");
                    return;
                }

                // The balance is written only after both checks pass, so a refused attempt leaves
                // the stored value unchanged.
                BalanceStore.saveBalance(context, accounts.getUuid(), money4Local);
                payCallback.payResult(0, "支付成功", "0");
            }

            // Reached only for type 0 and after a balance has been saved; every early return skips
            // this toast.
            ToastUtils.show(context, "支付成功");
        }catch (Exception e){
            e.getStackTrace();
            Logger.error("支付失败");
            ToastUtils.show(context, "支付失败 参数错误");

            payCallback.payResult(6, "支付失败", "0");
        }
    }

    /**
     * A missing allow-pay config counts as payable, so pay and authentication go straight through
     * when it is absent.
     */
    private boolean payableWithNormal() {
        InitConfig config = ConfigManager.getInstance().getAllowPayConfig();
        if (config != null) {
            return config.isReal();
        } else {
            return true;
        }
    }

    /**
     * This is false unless isRealNameRequired() holds. When it holds, a missing InitConfig counts
     * as payable.
     */
    private boolean payableWithAd() {
        if (AccountManager.getInstance().isRealNameRequired()) {
            InitConfig config = ConfigManager.getInstance().getRealNameApiConfig();
            if (config != null) {
                return config.adAuthenticate();
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    public void enterGame(Activity activity) {
    }

    /**
     * Uses the same dialog setup as logout but with flag false, with no event reports and with
     * only a confirm listener, which holds the caller's listener.
     */
    public void exit(Context context, SingleClickListener singleClickListener) {
        final LoginDialog alertDialog = ModuleFactory.getInstance().createConfirmDialog(context,false);
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            final WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.width = DensityUtils.dip2px(context, 305.0F);
            layoutParams.height = DensityUtils.dip2px(context, 132.0F);
            window.setAttributes(layoutParams);
        }

        alertDialog.setConfirmListener(new LogoutClickListener(this, alertDialog, singleClickListener));
        alertDialog.show();
    }

    /**
     * Requires GameConfig; the gift-pack config may be null, in which case the opened URL is only
     * the signed query string.
     */
    public void giftPackCenter(Context context) {
        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        if (gameConfig == null) {
            return;
        }
        InitConfig initConfig = ConfigManager.getInstance().getGiftPackConfig();
        String url = getGiftPackCenterParams(gameConfig, initConfig);
        Logger.debug("giftPackCenterUrl params = url:" + url);
        WebLauncher.getInstance().open(context, url, false, gameConfig.getOrientation(), "hide", false);
    }

    /**
     * TreeMap keeps the keys sorted, so the signed text depends only on the values and not on the
     * order of the puts. Server and role names are URL-encoded before signing, and sign_time is
     * the current time in epoch milliseconds.
     */
    private String getGiftPackCenterParams(GameConfig gameConfig, InitConfig initConfig) {
        Map<String, String> params = new TreeMap<>();
        params.put("game_id", gameConfig.getGameId());
        // With no logged-in account, this value is the fixed prefix followed by nothing.
        params.put("account", "0060015_" + (ConfigManager.getInstance().getAccounts() != null ? ConfigManager.getInstance().getAccounts().getUuid() : ""));
        params.put("op_id", gameConfig.getOpId());
        params.put("server_id", gameConfig.getServerId());
        params.put("server_name", urlEncode(gameConfig.getServerName()));
        params.put("role_id", gameConfig.getRoleId());
        params.put("role_name", urlEncode(gameConfig.getRoleName()));
        params.put("opgame_id", "0");
        params.put("act_id", "0");
        params.put("role_head_id", "0");
        params.put("env", "0");
        params.put("sex", "0");
        params.put("extend", "0");
        params.put("sign_time", System.currentTimeMillis() + "");//准备sign使用

        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // The signed text is the RequestParams string with every '?' removed; if that string has
        // no '?', an empty string is signed instead. The MD5 covers that text with a fixed suffix
        // appended, and the sign is added only afterwards, so it is not part of what it covers.
        String paramsString = requestParams.toString().contains("?") ? requestParams.toString().replace("?", "") : "";
        String sign = CryptUtils.getMD5(paramsString + "GIFT_PACK_SIGN_KEY");
        Logger.debug("Url params = paramsString:" + paramsString + "\n md5:" + sign);
        requestParams.addBodyParameter("sign", sign);

        // A null or empty configured base gives a URL that is only the query string.
        String url = initConfig != null ? initConfig.getValue() : "";
        url = TextUtils.isEmpty(url) ? "" : url;
        url = url + requestParams.toString();
        return url;
    }

    /**
     * gameConfig is not null-checked here. Callers must return first when
     * ConfigManager.getInstance().getGameConfig() is null, as customService does.
     */
    private String getServicesUrl(Map<String, Object> conditionMap) {
        Map<String, String> params = new TreeMap<>();
        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        params.put("account", ConfigManager.getInstance().getAccounts() != null ? ConfigManager.getInstance().getAccounts().getUuid() : "");
        params.put("game_id", gameConfig.getGameId());
        params.put("op_id", gameConfig.getOpId());
        params.put("role_id", gameConfig.getRoleId());
        params.put("server_id", gameConfig.getServerId());
        // Each optional key is copied only when its value is non-empty; values are cast to String,
        // so a value of any other type throws ClassCastException.
        if (conditionMap != null) {
            String clientVersion = (String) conditionMap.get("clientVersion");
            if (!TextUtils.isEmpty(clientVersion)) {
                params.put("clientVersion", clientVersion);
            }
            String serverVersion = (String) conditionMap.get("serverVersion");
            if (!TextUtils.isEmpty(serverVersion)) {
                params.put("serverVersion", serverVersion);
            }
            String expand = (String) conditionMap.get("expand");
            if (!TextUtils.isEmpty(expand)) {
                params.put("expand", expand);
            }
            String phoneModel = (String) conditionMap.get("phoneModel");
            if (!TextUtils.isEmpty(phoneModel)) {
                params.put("phoneModel", phoneModel);
            }
            String netWorkType = (String) conditionMap.get("netWorkType");
            if (!TextUtils.isEmpty(netWorkType)) {
                params.put("netWorkType", netWorkType);
            }
        }

        RequestParams requestParams = new RequestParams();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            requestParams.addBodyParameter(entry.getKey(), entry.getValue());
        }
        // Signed the same way as the gift-pack URL, but with a different fixed suffix.
        String paramsString = requestParams.toString().contains("?") ? requestParams.toString().replace("?", "") : "";
        String sign = CryptUtils.getMD5(paramsString + "SERVICE_SIGN_KEY");
        Logger.debug("Url params = paramsString:" + paramsString + "\n md5:" + sign);
        requestParams.addBodyParameter("sign", sign);

        InitConfig initConfig = ConfigManager.getInstance().getServiceUrlConfig();
        String serviceUrl = initConfig != null ? initConfig.getValue() : "";
        serviceUrl = TextUtils.isEmpty(serviceUrl) ? "" : serviceUrl;
        String url = serviceUrl + requestParams.toString();
        Logger.debug("getServicesUrl: url:" + url + "\n serviceUrl:" + serviceUrl + "\n params:" + requestParams.toString());
        return url;
    }

    /**
     * Returns before building the URL when GameConfig is null, which getServicesUrl depends on;
     * the three events are reported only after the URL is built.
     */
    public void customService(Context context, Map<String, Object> conditionMap) {

        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        if (gameConfig == null) {
            return;
        }
        String url = getServicesUrl(conditionMap);

        EventReporter.getInstance().report("Other", "拓展模块", "8");
        EventReporter.getInstance().report("CustomerService", "使用客服功能", "8.1");
        EventReporter.getInstance().report("OpenCustomerService", "打开客服", "8.1.1");

        WebLauncher.getInstance().open(context, url, false, gameConfig.getOrientation(), "hide", true,"customService");
    }

    /**
     * When the SDK is uninitialized, the data is dropped after isInited shows its toast.
     */
    public void submitExtendData(Context context, YZLogType logType, Map<String, String> data) {
        if (isInited(context)) {
            DataReporter.submitExtendData(context, logType, data);
        }
    }

    /**
     * The callback is not called when either gate fails.
     */
    public void hasRealNameAccount(Context context, RealNameCallback callback) {
        if (!isInited(context)) {
            return;
        }
        if (ConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        AccountManager.getInstance().hasRealName(context, callback);
    }

    /**
     * Unlike the other gated calls, a missing init or login is reported through the callback, with
     * false and a not-logged-in message, rather than being ignored.
     */
    public void realNameAuthentication(Context context, String name, String identityCard,
            ExtRealNameCallback extRealNameCallback) {
        if (isInited(context) && ConfigManager.getInstance().getAccounts() != null) {
            AccountManager.getInstance().submitRealName(context, name, identityCard, extRealNameCallback);
        } else {
            extRealNameCallback.onResult(false, null, null, "当前未登录，请先登录");
        }
    }

    public void showRealNameView(Context context, RealNameCallback callback) {
        if (!isInited(context)) {
            return;
        }
        if (ConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        AccountManager.getInstance().setRealNameCallback(callback);
        AccountManager.getInstance().showRealName(context);
    }

    /**
     * Registers the callback with AccountManager before showing authentication with extInfo; when
     * either gate fails, the callback is not called.
     */
    public void showAuthenticationFore(Context context, String extInfo, RealNameCallback callback) {
        if (!isInited(context)) {
            return;
        }
        if (ConfigManager.getInstance().getAccounts() == null) {
            return;
        }
        AccountManager.getInstance().setRealNameCallback(callback);
        AccountManager.getInstance().showAuthentication(context, extInfo);
    }

    /**
     * Mirrors pay: the same two checks decide between reporting success with code 0, querying pay
     * status through AuthStatusCallback, or showing authentication. Only the success path
     * null-checks callback, and when the SDK is uninitialized or logged out nothing is reported.
     */
    public void authentication(Context context, String extInfo, OnAuthenticationCallback callback) {
        if (isInited(context) && ConfigManager.getInstance().getAccounts() != null) {
            if (payableWithAd() || payableWithNormal()) {
                // 已认证
                if (callback != null) {
                    callback.onResult(0, "");
                }

            } else {
                if (AccountManager.getInstance().isRealNameVerified()) {
                    // 未认证
                    AccountManager.getInstance().queryPayStatus(context, extInfo, new AuthStatusCallback(this, callback));
                } else {
                    AccountManager.getInstance().showAuthentication(context);
                }
            }
        }
    }

    /**
     * Shows a toast when the SDK is not initialized, and pushes the context onto
     * ActivityStackManager in either case, so every gated call records its context even when it
     * then returns.
     */
    private boolean isInited(Context context) {
        boolean inited = AppContextHolder.getInstance().isInited();
        if (!inited) {
            ToastUtils.show(context, "未初始化");
        }
        ActivityStackManager.getInstance().pushActivity(context);
        return inited;
    }

    /**
     * Returns the context kept at init only when it is an Activity; an application context gives
     * null and an error log. The TapTap review and update calls below depend on this.
     */
    public Activity getInitSdkActivity(){
        Context context =  AppContextHolder.getInstance().getContext();
        if(context==null){
            Logger.error("getInitSdkActivity context is null");
            return null;
        }
        Activity activity = null;
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        if(activity==null){
            Logger.error("getInitSdkActivity activity is null");
            return null;
        }

        return activity;
    }

    public void showToast(Context context, String msg) {
        if (context != null) {
            ToastUtils.show(context, msg);
        }
    }

    public void melleRelReport(String userID, String type, String serverID, Map<String, String> data) {
        if (dataReportListener != null) {
            dataReportListener.report(userID, type, serverID, data);
        }
    }

    public void melleRelPay(String qrId, String orderID, String cpOrderID, String extInfo, String money,
            String notifyUrl, String goodName, int count, String serverID, String roleID, String roleName,
            String bizID) {
        if (superPayListener != null) {
            // The result listener carries qrId so the outcome can be tied to the scanned order.
            superPayListener.pay(orderID, cpOrderID, extInfo, money, notifyUrl, goodName, count, serverID, roleID,
                                                           roleName, bizID, new QrPayResultCallback(this, qrId));
        }
    }

    /**
     * Null or empty input gives "", and so does a failed encode. URLEncoder uses form encoding, so
     * "a b&c" becomes "a+b%26c".
     */
    public String urlEncode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        String encoded = "";
        try {
            // The bytes come from the platform default charset and are then read back as UTF-8
            // before encoding.
            encoded = URLEncoder.encode(new String(value.getBytes(), "UTF-8"), "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return encoded;
    }

    public void setMelleRelPay(SuperPayListener superPayListener) {
        this.superPayListener = superPayListener;
    }

    public void setMelleRelReport(DataReportListener dataReportListener) {
        this.dataReportListener = dataReportListener;
    }

    /**
     * Runs without the isInited gate.
     */
    public void checkFCM(Context context, OnChildFCMResultListener listener) {
        AccountManager.getInstance().queryFcmStatus(context, listener);
    }

    public boolean hasTapitk() {
        return TapitkManager.getInstance().hasTapitk();
    }

    public void showTapitk(Activity activity) {
        TapitkManager.getInstance().showTapitk(activity);
    }

    public void setReportEnable(boolean isHttpReport) {
        AnalysisSDK.getInstance().setHttpReport(isHttpReport);
    }

    public void openLoginDeviceMgr(Context context) {
        if (!isInited(context) || (ConfigManager.getInstance().getAccounts() == null)) {
            return;
        }

        AccountManager.getInstance().showLoginManagement(context);
    }

    /**
     * Requires init but not a logged-in account, unlike most account features here.
     */
    public void faceVerify(Context context,FaceVerifyCallback callback){
        if(!isInited(context)){
            return;
        }
        AccountManager.getInstance().startFaceVerify(context,callback);
    }

    public void mobSdkInit(){
        // Each third-party call runs only when SdkCommonUtils.hasMethodWithParams/hasMethodWithContextArgs accepts the named class and
        // method.
        if (SdkCommonUtils.hasMethodWithParams("cn.fly.FlySDK","submitPolicyGrantResult", new Class[]{boolean.class})) {
            FlySDK.submitPolicyGrantResult(true);
        }
        // Class.forName sits inside the try, so a missing callback class is logged at debug level
        // and preVerify is skipped; the policy call above is outside the try.
        try {
            if (SdkCommonUtils.hasMethodWithParams("cn.fly.verify.FlyVerify","preVerify", new Class[]{Class.forName("cn.fly.verify.common.callback.OperationCallback")})) {
                FlyVerify.preVerify(new PreVerifyCallback(this), true);
            }
        }catch (Exception e){
            Logger.debug("mobSdkInit-报错日志："+e);
        }

    }

    /**
     * Calls TapUpdate.init only when SdkCommonUtils finds an init method taking a Context; the
     * client id and token are passed as read from the config.
     */
    private void tapTapInit(final Context context,GameConfig config){
        final String tapClientId = config.getTapTapClientId();
        final String tapClientToken = config.getTapTapClientToken();
        if (SdkCommonUtils.hasMethodWithContextArgs("com.taptap.services.update.TapUpdate", "init")) {
            Logger.debug("TapTap init：{tapClientId:" + tapClientId + ", tapClientToken:" + tapClientToken + "}");
            TapUpdate.init(context, tapClientId, tapClientToken);
        }
    }

    /**
     * Only a null client key skips setup; an empty key still builds and registers a config.
     */
    private void douYinInit(Context context, GameConfig config){
        final String clientKey = config.getDouYinClientKey();
        if(clientKey == null) {
            Logger.debug("DouYinClientKey is null return");
            return;
        }

        DouYinOpenSDKConfig.Builder builder = new DouYinOpenSDKConfig.Builder();
        DouYinOpenSDKConfig douYinOpenSDKConfig = builder
                .context(context)
                .clientKey(clientKey)
                .autoStartTracker(true)
                .build();
        DouYinOpenApiFactory.initConfig(douYinOpenSDKConfig);
    }

    /**
     * Creates a LoginChannel on demand when init has not run, so this method does not return null.
     */
    public SdkBaseInterface getSdkBaseInterface(){
        if(mSdkBaseInterface == null) {
            mSdkBaseInterface = new LoginChannel();
        }
        return mSdkBaseInterface;
    }

    /**
     * Handles only the scan request code, and only with a non-null Intent and extras. result_type
     * 1 decodes the scanned text and passes it to onScanResult; a null decode and result_type 2
     * both call onScanFailed, report the event and send ErrorInfo code 100087, and the second also
     * sets error code 2. Other result types are ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 二维码跳转
        if (requestCode == ThirdPartyLauncher.SCAN_REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }

            if (bundle.getInt("result_type") == 1) {
                // 解析二维码的内容
                String result = bundle.getString("result_string");
                Logger.debug("二维码源码:" + result);
                // 解码扫描结果
                byte[] encode = ScanDecoder.decode(result);
                if (encode == null) {
                    Logger.error("二维码扫码encode为空");
                    //二维码为空
                    AccountManager.getInstance().onScanFailed();
                    EventReporter.getInstance().report("QrCodeParsingFailed", "扫码解析失败", "11.1.3",
                                                                     "errorCode = " +
                                                                             bundle.getInt("result_type"));
                    ErrorInfo errorInfo = new ErrorInfo();
                    errorInfo.setModule("scan");
                    errorInfo.setSource("server");
                    errorInfo.setRole("developer");
                    errorInfo.setCode("100087");
                    errorInfo.setTitle("扫描二维码返回失败");
                    errorInfo.setMessage("扫描二维码返回失败");
                    errorInfo.setDetail("失败详情：【二维码扫码encode为空】");
                    ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
                    return;
                }
                // The decoded bytes are turned into text with the platform default charset.
                String code = new String(encode, 0, encode.length);
                Logger.debug("二维码扫描结果：" + code);
                AccountManager.getInstance().onScanResult(code);
            } else if (bundle.getInt("result_type") == 2) {
                // 扫码 失败
                AccountManager.getInstance().onScanFailed();
                EventReporter.getInstance()
                        .report("QrCodeParsingFailed", "扫码解析失败", "11.1.3", "errorCode = " + bundle.getInt("result_type"));
                ErrorInfo errorInfo = new ErrorInfo();
                errorInfo.setModule("scan");
                errorInfo.setSource("server");
                errorInfo.setRole("developer");
                errorInfo.setCode("100087");
                errorInfo.setTitle("扫描二维码返回失败");
                errorInfo.setMessage("扫描二维码返回失败,code=【" + bundle.getInt("result_type") + "】");
                errorInfo.setDetail("失败详情：扫码登录失败");
                errorInfo.setErrorCode("2");
                ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
            }
        }
    }

    /**
     * A pending login takes precedence; a pending bind is handled only when no login is pending,
     * so at most one of them is handled per intent.
     */
    public void onNewIntent(Intent intent) {
        if (AccountManager.getInstance().pendingLoginType != 0) {
            // 等待处理的请求是登录请求
            AccountManager.getInstance().handlePendingLogin(AccountManager.getInstance().pendingLoginType);
        } else if (AccountManager.getInstance().pendingBindType != 0) {
            AccountManager.getInstance().handlePendingBind();
        }
    }

    /**
     * Requires both the privacy config and GameConfig; the configured value is opened as the URL.
     */
    public void privacy(Context context) {
        InitConfig initConfig = ConfigManager.getInstance().getPrivacyConfig();
        if (initConfig == null) {
            return;
        }

        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        if (gameConfig == null) {
            return;
        }

        WebLauncher.getInstance().open(context, initConfig.getValue(), false, gameConfig.getOrientation(), "show", true);
    }

    /**
     * The scan result comes back through onActivityResult with
     * ThirdPartyLauncher.SCAN_REQUEST_CODE.
     */
    public void scanQRCode(Activity activity) {
        if (isInited(activity)) {
            EventReporter.getInstance().report("Basic", "基础功能", "11");
            EventReporter.getInstance().report("QrCode", "扫码", "11.1");
            ThirdPartyLauncher.startScan(activity);
        } else {
            Logger.error("qrcode is not init");
        }
    }

    /**
     * The first two events are reported before the gate, so they are sent even when the page does
     * not open; a refusal is also recorded through LoginStatReporter.
     */
    public void openCdKeyUI(Activity activity) {
        EventReporter.getInstance().report("Basic", "基础功能", "11");
        EventReporter.getInstance().report("SequenceId", "序列ID", "11.7");
        if (!isInited(activity) || (ConfigManager.getInstance().getAccounts() == null)) {
            Logger.debug("openCdKeyUI-序列ID，callback error, 当前未登录或未初始化调用该接口");
            LoginStatReporter.getInstance().reportSequenceIdUsage(false, "当前未登录或未初始化调用该接口");
            return;
        }
        EventReporter.getInstance().report("OpenSequenceId", "进入序列ID页面", "11.7.1");
        AccountManager.getInstance().openCdKeyPage(activity, "SequenceId");
    }

    /**
     * Calls exactly one of onOpenSuccess or onOpenFailed, including when no Activity is available;
     * both outcomes are logged at error level.
     */
    public void openTapTapCommentArea(String url, final TapTapOpenReviewCallback callback){
        Activity activity = getInitSdkActivity();
        if(activity == null) {
            Logger.error("openTapTapCommentArea activity is null");
            callback.onOpenFailed();
            return;
        }
        String msg;
        boolean result = TapGameUtil.openReviewInTapTap(activity, url);
        if(result) {
            msg = "openTapTapCommentArea 打开Tap评论区成功";
            callback.onOpenSuccess();
        } else {
            msg = "openTapTapCommentArea 打开Tap评论区失败";
            callback.onOpenFailed();
        }
        Logger.error(msg);
    }

    /**
     * Without an init Activity this only logs, and nothing is reported back to the caller.
     */
    public void checkTapTapUpdate(String url){
        Activity activity = getInitSdkActivity();
        if(activity == null) {
            String msg = "checkTapTapUpdate activity is null";
            Logger.error(msg);
        }else {
            TapGameUtil.updateGameAndFailToWebInTapTap(activity, url);
        }
    }

    /**
     * Runs with no init or Activity check; the callback is passed to TapUpdate wrapped in
     * TapUpdateCancelListener.
     */
    public void tapTapUpdateGame(Activity activity, TapTapUpdateGameCallback callback) {
        TapUpdate.updateGame(activity, new TapUpdateCancelListener(this, callback));
    }
}
