/*
 * Drives the login-method picker. The constructor reads the saved account state and the game
 * config, builds a LoginSwitchView, and wires each button to a listener object that calls back
 * into this model's package-visible methods. Each login method reports its choice to
 * LoginStatReporter, then starts that provider's flow through AccountManager or the provider SDK.
 * WeChat and DouYin codes come back through static methods that use the static currentActivity set
 * in the constructor, so only the most recently built picker receives them. onResume refreshes
 * guest visibility and closes any loading dialog left open by a QQ login.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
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
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.core.AppContextHolder;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ActivityStackManager;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.loading.dialog.LoadingDialog;
import com.elvano.sdk.platform.module.login.view.base.LoginSwitchView;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectModelNew extends BaseModel {
  LoginSwitchView loginView;
  /**
   * True when no account is saved. The guest button is shown only while this is true and the
   * config enables guests.
   */
  private boolean needLogin = true;
  private LoadingDialog loadingDialog;
  /**
   * verifyPhoneCode passes these to verifyCode, but this class never writes them. They are
   * package-visible and stay null and 0 until something in the package sets them.
   */
  String verifyToken;
  int verifyType;
  private String mobileNumber;

  public SelectModelNew(SdkActivity activity, Intent intent) {
    PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.login.SelectModelNew");
    LoginStatReporter.getInstance().reportPrivacyAgreement("", false, true);

    this.activity = activity;
    // Stored statically so that loginWeChatWithCode and loginDouYinWithCode, which have no
    // instance, can reach an activity; nothing in this class clears it.
    currentActivity = activity;
    mobileNumber = intent.getStringExtra("mobile");
    // 判断配置
    GameConfig config = ConfigManager.getInstance().getGameConfig();
    // 判断账号是否有效
    needLogin = !AccountManager.getInstance().hasAccount(this.activity);
    boolean guestEnabled = false;
    if (config != null) {
      guestEnabled = config.enableGuest();
    }
    loginView = ModuleFactory.getInstance().createLoginSwitchView(activity);
    // 匿名登录
    loginView.setGuestVisible(guestEnabled && needLogin);
    loginView.setMobileNumber(mobileNumber);
    // 首个页面不需要查看历史账号
    boolean s = PageTracker.getInstance().getPageStack() != null
        && PageTracker.getInstance().getPageStack().size() <= 1;
    // s is true when the page stack holds at most one entry, which hides the account list on the
    // first page. A stack of two pages shows the list, and a null stack leaves s false, so the
    // list is also shown.
    loginView.setAccountListVisible(!s);
    // 监听
    loginView.setElvanoLoginClickListener(elvanoLoginClickListener);
    loginView.setGuestClickListener(guestClickListener);
    loginView.setElvanoClickListener(elvanoClickListener);
    loginView.setWeChatClickListener(weChatClickListener);
    loginView.setDouYinClickListener(douYinClickListener);
    loginView.setTapTapClickListener(tapTapClickListener);
    loginView.setExtraClickListener(extraClickListener);
    loginView.setMobileClickListener(mobileClickListener);
    loginView.setGuestSingleClickListener(guestSingleClickListener);
    loginView.setPhoneSingleClickListener(phoneSingleClickListener);
    loginView.setQqClickListener(qqClickListener);
    loginView.setNextClickListener(nextClickListener);
    loginView.setNextCodeListener(nextCodeListener);
    loginView.setSendCodeListener(sendCodeListener);

    this.activity.setContentView((View) loginView);
  }

  private NextClickListener nextClickListener = new NextClickHandler(this);

  private NextClickListener nextCodeListener = new SendCodeNextListener(this);

  private View.OnClickListener qqClickListener = new QqLoginClickListener(this);

  private SingleDataClickListener phoneSingleClickListener = new PrivacyClickListener(this);

  private SingleDataClickListener guestSingleClickListener = new SelectUserPrivacyClickListener(this);

  private View.OnClickListener elvanoClickListener = new YooZooLoginClickListener(this);

  private View.OnClickListener guestClickListener = new GuestClickListener(this);

  private View.OnClickListener elvanoLoginClickListener = new ReopenModelClickListener(this);

  // 微信登录
  private View.OnClickListener weChatClickListener = new WxLoginClickListener(this);

  // 抖音登录
  private View.OnClickListener douYinClickListener = new DyLoginClickListener(this);

  // TapTap登录
  private View.OnClickListener tapTapClickListener = new TapLoginClickListener(this);

  // 手机号登录
  private View.OnClickListener mobileClickListener = new MobLoginClickListener(this);

  private View.OnClickListener extraClickListener = new PrivacyAllClickListener(this);

  private SingleDataClickListener sendCodeListener = new SelectSendCodeListener(this);

  private Tencent tencent;

  /**
   * 用来标示启动它的act(因为是类变量，所以一次只能被一个activity“持有”)
   */
  private static Activity currentActivity;

  /**
   * Without a sec-verify config, the tap only calls mobSdkInit and shows a network toast; the user
   * has to tap again later. Otherwise it opens the mobile login page and passes this class's name.
   */
  final void checkNetworkAndLogin() {
    boolean cucc = ConfigManager.getInstance().getSecVerifyConfig() == null;
    if (cucc) {
      SdkManager.getInstance().mobSdkInit();
      ToastUtils.show(activity, "移动网络不给力，请稍后再试");
    } else {
      AccountManager.getInstance().openMobLogin(activity, "com.elvano.sdk.platform.module.login.SelectModelNew");
    }
  }

  /**
   * Builds {"code": code} and sends it to thirdLogin with type dyuser on the stored activity. If
   * no activity is stored, it only shows a failure toast, and only when an application context is
   * available.
   */
  public static void loginDouYinWithCode(String code) {
    if (currentActivity == null) {
      if (AppContextHolder.getInstance().getContext() != null) {
        ToastUtils.show(AppContextHolder.getInstance().getContext(), "登录失败，请重试");
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      json.put("code", code);
      Logger.error("json=" + json.toString());
      AccountManager.getInstance()
          .thirdLogin(currentActivity, json.toString(), "dyuser", null);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * A dialog that is already showing is reused with the new message. Otherwise a new cancelable
   * dialog is created, and showing it is skipped while the activity is finishing.
   */
  private void showLoadingDialog(String message) {
    if (activity == null) {
      return;
    }
    if (loadingDialog != null && loadingDialog.isShowing()) {
      loadingDialog.setMessage(message);
    } else {
      loadingDialog = ModuleFactory.getInstance().createLoadingDialog(activity);
      loadingDialog.setCancelable(true);
      loadingDialog.setMessage(message);
      if (!activity.isFinishing()) {
        loadingDialog.show();
      }
    }
  }

  /**
   * Takes the same path as loginDouYinWithCode, except that the JSON carries both code and state
   * and the login type is wxuser.
   */
  public static void loginWeChatWithCode(String code, String state) {
    if (currentActivity == null) {
      if (AppContextHolder.getInstance().getContext() != null) {
        ToastUtils.show(AppContextHolder.getInstance().getContext(), "登录失败，请重试");
      }
      return;
    }
    JSONObject json = new JSONObject();
    try {
      json.put("code", code);
      json.put("state", state);
      Logger.error("json=" + json.toString());
      AccountManager.getInstance()
          .thirdLogin(currentActivity, json.toString(), "wxuser", null);
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  final void loginWithElvaNo() {
    LoginStatReporter.getInstance().reportNormalLoginChoice("ElvaNo");
    AccountManager.getInstance().openElvanoLogin(activity, "com.elvano.sdk.platform.module.login.SelectModelNew");
  }

  final void loginAsGuest() {
    LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
    AccountManager.getInstance().loginAsGuest(activity, null);
  }

  final void loginWithWeChat() {
    LoginStatReporter.getInstance().reportNormalLoginChoice("WeChat");
    AccountManager.getInstance().loginWithWechat(activity);
  }

  /**
   * openApi.authorize only starts authorization with the user_info scope; nothing in this method
   * handles its result.
   */
  final void loginWithDouYin() {
    LoginStatReporter.getInstance().reportNormalLoginChoice("DouYin");
    DouYinOpenApi openApi = DouYinOpenApiFactory.create(activity);
    Authorization.Request request = new Authorization.Request();
    request.scope = "user_info";
    openApi.authorize(request);
  }

  /**
   * The choice is reported before any config check, so it is counted even when login stops because
   * the TapTap config or client_id is missing.
   */
  final void loginWithTapTap() {
    LoginStatReporter.getInstance().reportNormalLoginChoice("TapTap");
    InitConfig config = ConfigManager.getInstance().getTapTapConfig();
    if (config == null) {
      ToastUtils.show(activity, "获取TapTap配置失败");
      return;
    }
    String clientId = null;
    try {
      // A config value that is not valid JSON, or that lacks client_id, is caught here and leaves
      // clientId null. The empty check below then turns that into a toast.
      clientId = new JSONObject(config.getValue()).getString("client_id");
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (TextUtils.isEmpty(clientId)) {
      ToastUtils.show(activity, "获取TapTap参数失败");
      return;
    }
    TapLoginHelper.init(activity, clientId);
    // A new TapLoginResultHandler is registered on every call before startTapLogin runs.
    TapLoginHelper.registerLoginCallback(new TapLoginResultHandler(this));
    TapLoginHelper.startTapLogin(activity, new String[]{"public_profile"});
  }

  final void loginWithQQ() {
    LoginStatReporter.getInstance().reportNormalLoginChoice("QQ");
    InitConfig config = ConfigManager.getInstance().getQqConfig();
    if (config == null) {
      ToastUtils.show(activity, "获取QQ配置失败");
      return;
    }
    // The Tencent instance is created once per model and then reused. If the app_id lookup fails,
    // nothing is stored, so the next tap retries the lookup.
    if (tencent == null) {
      String appId = null;
      try {
        appId = new JSONObject(config.getValue()).getString("app_id");
      } catch (JSONException e) {
        e.printStackTrace();
      }

      if (TextUtils.isEmpty(appId)) {
        ToastUtils.show(activity, "获取QQ参数失败");
        return;
      }
      tencent = Tencent.createInstance(appId, activity.getApplicationContext());
    }
    // The dialog stays open until dismissLoadingDialog runs, for example from onResume.
    showLoadingDialog("加载中...");
    tencent.login(activity, "get_user_info,get_simple_userinfo", qqUiListener);
  }

  /**
   * Both tencent.login and onActivityResult use this one listener, so the result that Tencent
   * forwards arrives at the same handler that started the login.
   */
  private IUiListener qqUiListener = new SelectQqLoginListener(this);

  /**
   * Nothing is dismissed while the activity is finishing, and any exception from dismiss is caught
   * and only printed.
   */
  protected void dismissLoadingDialog() {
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

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Logger.error("SelectModelNew-onActivityResult：" + resultCode + "," + requestCode);
    // Only request code 11101 is handed to Tencent; every other result is logged and ignored.
    if (requestCode == 11101) {
      Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
    }
  }

  // 发送短信验证码
  public void sendVerifyCode(final String mobile, int bizType, String optType) {
    // The send result goes to SendMobileCodeCallback, which holds this model.
    SendCodeManager.getInstance().sendCode(activity, mobile, bizType, optType, new SendMobileCodeCallback(this));
  }

  // 校验短信验证码
  public void verifyPhoneCode(String code, final String phone) {
    // A null or empty code stops here with a toast and an event. A code made only of spaces passes
    // and is sent trimmed to an empty string.
    if (code == null || TextUtils.isEmpty(code)) {
      ToastUtils.show(activity, "请输入验证码");
      EventReporter.getInstance()
          .report("VerifiLogVerifiCodeFailed",
              "验证手机号登录验证码失败",
              "2.3.3.8",
              "未输入验证码");
      return;
    }

    // phone is trimmed before the call, so it must not be null. VerifyMobileCodeCallback receives
    // the untrimmed phone.
    SendCodeManager.getInstance().verifyCode(activity, phone.trim(), verifyType, code.trim(), verifyToken, null,
        new VerifyMobileCodeCallback(this, phone));
  }

  @Override
  protected String getPageName() {
    return PageTracker.getInstance().getCurrentPage();
  }

  @Override
  public void onResume() {
    ActivityStackManager.getInstance().pushActivity(activity);
    boolean guestEnabled = false;
    GameConfig config = ConfigManager.getInstance().getGameConfig();
    // needLogin is recomputed on every resume, so the guest button follows the account state at
    // that moment; a null config keeps guest hidden.
    needLogin = !AccountManager.getInstance().hasAccount(activity);
    if (config != null) {
      guestEnabled = config.enableGuest();
    }
    if (loginView != null) {
      loginView.setGuestVisible(guestEnabled && needLogin);
    }
    dismissLoadingDialog();
  }
}
