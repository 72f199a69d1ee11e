/*
 * Shows the page that lists other login methods (guest, WeChat, QQ, TapTap, Douyin, phone,
 * account) and starts each one. QQ and TapTap read their app ids from ConfigManager JSON and hand
 * off to their SDKs, and QQ results come back through onActivityResult to qqLoginListener. Douyin
 * and WeChat codes enter through the static loginWithDouyinCode and loginWithWechatCode, which use
 * the activity stored by the last constructed page to call AccountManager.thirdLogin. A loading
 * dialog is shown for QQ login and is closed with dismissLoading.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.core.AppContextHolder;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.callback.onThirdLoginListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.loading.dialog.LoadingDialog;
import com.elvano.sdk.platform.module.login.view.base.LoginModeMoreView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 其他登录方式
 */

public class LoginModeMoreModel extends BaseModel {
    private LoadingDialog loadingDialog;
    /**
     * Static so the static code entry points can reach an activity. It holds the activity of the
     * most recently constructed page and is null until one is built.
     */
    private static Activity currentActivity;
    /** the same activity, under the name the page's listeners read */
    SdkActivity context;
    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }
    public LoginModeMoreModel(SdkActivity activity, Intent intent) {
        PageTracker.getInstance().trackPage(LoginModeMoreModel.class.getName());
        this.activity = activity;
        this.context = activity;
        currentActivity = activity;
        LoginModeMoreView loginModeView = ModuleFactory.getInstance().createLoginModeMoreView(this.activity);
        loginModeView.setCloseListener(closeClickListener);
        loginModeView.setGuestListener(new GuestLoginClickListener(this));
        loginModeView.setWechatListener(new WeChatLoginClickListener(this));
        loginModeView.setQqListener(new QqClickListener(this));
        loginModeView.setTapTapListener(new TapLoginModeClickListener(this));
        loginModeView.setDouyinListener(new DouyinLoginClickListener(this));
        loginModeView.setPhoneListener(new MobileLoginClickListener(this));
        loginModeView.setAccountListener(new AccountLoginClickListener(this));
        loginModeView.setAgreementListener(new AgreementClickListener(this));
        this.activity.setContentView((View) loginModeView);
    }
    /**
     * Only the QQ request code is handled. Its result goes to qqLoginListener, the same instance
     * given to tencent.login, and other request codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.error("LoginModeMoreModel-onActivityResult" + resultCode + "," + requestCode);
        // 11101: request code of the QQ login
        if (requestCode == 11101) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
        }
    }
    public static void loginWithDouyinCode(String code) {
        // When no page exists, the code is dropped and a toast is shown only if the application
        // context is available.
        if (currentActivity == null) {
            Context context = AppContextHolder.getInstance().getContext();
            if (context != null) {
                ToastUtils.show(context, "登录失败，请重试");
            }
        } else {
            // The code is wrapped as JSON and sent as a "dyuser" third-party login with no
            // listener. For example, code "abc" gives {"code":"abc"}.
            JSONObject json = new JSONObject();
            try {
                json.put("code", code);
                Logger.error("json=" + json.toString());
                AccountManager.getInstance().thirdLogin(currentActivity, json.toString(), "dyuser", (onThirdLoginListener) null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    public static void loginWithWechatCode(String code, String state) {
        if (currentActivity == null) {
            Context context = AppContextHolder.getInstance().getContext();
            if (context != null) {
                ToastUtils.show(context, "登录失败，请重试");
            }
        } else {
            // Same as the Douyin path, but the JSON carries both code and state, and "wxuser" is
            // the login type.
            JSONObject json = new JSONObject();
            try {
                json.put("code", code);
                json.put("state", state);
                Logger.error("json=" + json.toString());
                AccountManager.getInstance().thirdLogin(currentActivity, json.toString(), "wxuser", (onThirdLoginListener) null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    final void loginWithDouyin() {
        LoginStatReporter.getInstance().reportNormalLoginChoice("DouYin");
        // Asks the Douyin SDK to authorize with the user_info scope. Nothing here waits for the
        // result.
        DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(activity);
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info";
        douYinOpenApi.authorize(request);
    }
    private void showLoading(String msg) {
        if (activity == null) {
            return;
        }
        // A new dialog is created when there is none or the previous one is no longer showing. A
        // visible dialog only has its message replaced, so a second call while one is visible does
        // not create another.
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            loadingDialog = ModuleFactory.getInstance().createLoadingDialog(activity);
            loadingDialog.setCancelable(true);
            loadingDialog.setMessage(msg);
            // While the activity is finishing, the dialog is still created but not shown.
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        } else {
            loadingDialog.setMessage(msg);
        }
    }
    final void loginAsGuest() {
        // Reports the guest choice to both reporters before AccountManager starts the guest login
        // with a null listener.
        LoginEventReporter.reportEvent(activity, "登录方式选择_游客登录", "guest");
        LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
        AccountManager.getInstance().loginAsGuest(activity, null);
    }
    final void loginWithWechat() {
        LoginEventReporter.reportEvent(activity, "登录方式选择_第三方_微信", "wechat");
        AccountManager.getInstance().loginWithWechat(activity);
    }
    final void loginWithQQ() {
        LoginEventReporter.reportEvent(activity, "登录方式选择_第三方_QQ", "qq");
        InitConfig config = ConfigManager.getInstance().getQqConfig();
        // Without QQ config, the user gets a toast and no login starts.
        if (config == null) {
            ToastUtils.show(activity, "获取QQ配置失败");
            return;
        }
        // The Tencent instance is created once, from the app_id in the config JSON, and reused for
        // later QQ logins from this page.
        if (tencent == null) {
            String appId = null;
            try {
                appId = new JSONObject(config.getValue()).getString("app_id");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON error leaves appId null, which this check treats the same as an empty value.
            if (TextUtils.isEmpty(appId)) {
                ToastUtils.show(activity, "获取QQ参数失败");
                return;
            }

            tencent = Tencent.createInstance(appId, activity.getApplicationContext());
        }
        // The dialog is opened before tencent.login. It is cancelable and is otherwise closed
        // through dismissLoading.
        showLoading("加载中...");
        tencent.login(activity, "get_user_info,get_simple_userinfo", qqLoginListener);
    }
    private Tencent tencent;
    final void loginWithTapTap() {
        Logger.error("TapLogin");
        // Unlike QQ, TapTap is initialized and its callback re-registered on every call, using the
        // client_id from the config JSON.
        InitConfig config = ConfigManager.getInstance().getTapTapConfig();
        if (config == null) {
            ToastUtils.show(activity, "获取TapTap配置失败");
            return;
        }
        String appId = null;
        try {
            appId = new JSONObject(config.getValue()).getString("client_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(appId)) {
            ToastUtils.show(activity, "获取TapTap参数失败");
            return;
        }
        TapLoginHelper.init(activity, appId);
        TapLoginHelper.registerLoginCallback(new ModeMoreTapLoginCallback(this));
        // The result goes to ModeMoreTapLoginCallback, which is registered just before the login
        // starts with the public_profile scope.
        TapLoginHelper.startTapLogin(activity, new String[]{"public_profile"});
    }
    private SingleDataClickListener closeClickListener = new LoginModeMoreActionListener(this);

    protected void dismissLoading() {
        // The dialog is dismissed only while the activity is not finishing and the dialog is
        // showing. Any exception is printed and swallowed, so callers need no handling.
        try {
            if (activity == null) {
                return;
            }
            if (!activity.isFinishing() && loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * One instance is shared by tencent.login and onActivityResult, built with this model.
     */
    private IUiListener qqLoginListener = new QqLoginListener(this);
}
