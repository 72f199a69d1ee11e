/*
 * Owns the login flow: the game's login entry points, the login requests (each reply is handled
 * by one of the callbacks of this package, which read the fields below), the locally stored
 * accounts, the real-name / anti-addiction checks and the pages of SdkActivity that these flows
 * open. Every page is opened by putting the model's class name into the "model" extra of an
 * Intent for SdkActivity.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.callback.ExtRealNameCallback;
import com.elvano.sdk.platform.callback.FaceVerifyCallback;
import com.elvano.sdk.platform.callback.OnChildFCMResultListener;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.RealNameCallback;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.callback.onThirdLoginListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AccountData;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.Action;
import com.elvano.sdk.platform.entity.FCMPayStatus;
import com.elvano.sdk.platform.entity.GuestModeFCMStatus;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;
import com.elvano.sdk.platform.module.login.LoginManager;

import org.json.JSONException;

import cn.fly.verify.FlyVerify;
import cn.fly.verify.common.callback.OperationCallback;
import cn.fly.verify.common.exception.VerifyException;
import cn.fly.verify.pure.entity.VerifyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that keeps the login state in public mutable fields. The callback classes
 * of this package read and write these fields, and most entry points overwrite context with their
 * own argument, so the last caller decides which context later pages and reports use. Only
 * getInstance is synchronized.
 */
public class AccountManager {

    /** 登录选择页 */
    static final String SELECT_MODEL = "com.elvano.sdk.platform.module.login.SelectModelNew";
    /**
     * Page simple names are appended to this prefix. For example, MODEL_PACKAGE + "VerifyModel"
     * gives the full class name that hasModel looks up and that goes into the SdkActivity model
     * extra.
     */
    private static final String MODEL_PACKAGE = "com.elvano.sdk.platform.module.login.";
    /** the session action of a busy server: the user waits on the queue page, then logs in again */
    static final String QUEUE_ACTION = "queue";

    /** 服务器路径（ApiUrls 之外的请求） */
    static final String PATH_MOBILE_LOGIN = "/user/mobile_login";
    /**
     * Each path is appended to ApiUrls.getBaseUrl(); the base URL followed by
     * "/user/verify_session" is the session check posted by verifySession. Login requests that use
     * their own ApiUrls getters do not use these paths.
     */
    static final String PATH_VERIFY_SESSION = "/user/verify_session";
    static final String PATH_ACCOUNT_STATUS = "/user/account_status";
    static final String PATH_MOBILE_CHECK = "/user/mobile_check";
    static final String PATH_REAL_NAME = "/user/real_name";
    static final String PATH_FCM_STATUS = "/user/fcm_status";
    static final String PATH_LOGIN_LOG = "/user/login_log";
    static final String PATH_SMS_SEND = "/sms/send";
    static final String PATH_CAPTCHA_VALIDATE = "/captcha/validate";
    static final String PATH_PAY_STATUS = "/pay/status";
    static final String PATH_RESET_LOGIN = "/user/reset_login";
    static final String PATH_QR_LOGIN = "/user/qr_login";
    static final String PATH_FACE_VERIFY = "/user/face_verify";
    static final String PATH_FACE_ORDER = "/user/face_order";

    /**
     * Keys in the SharedPreferences file Constants.configFileName. setLoginState writes the
     * logged-in flag, saveUuid writes the uuid and its guest flag in one edit, and storeLoginType
     * writes the type. This class only writes them and never reads them back.
     */
    private static final String PREFS_LOGGED_IN = "logged_in";
    private static final String PREFS_UUID = "login_uuid";
    private static final String PREFS_UUID_GUEST = "login_uuid_guest";
    private static final String PREFS_LOGIN_TYPE = "login_type";

    /**
     * Created lazily on the first getInstance call and never replaced after that.
     */
    private static AccountManager instance;

    /**
     * 付费状态查询结果
     */
    public interface PayStatusListener {
        /**
         * queryPayStatus passes isResult true exactly when status is non-null, which needs a
         * successful reply that carries a data object.
         */
        void onPayStatus(boolean isResult, FCMPayStatus status);
    }

    /**
     * 提交实名成功
     */
    public interface AuthCallback {
        /**
         * submitRealName hands this to RealNameAuthCallback together with the submitted name.
         */
        void onSuccess();
    }

    /**
     * 账号状态查询结果（status 为 null 表示请求失败）
     */
    public interface AccountStatusListener {
        /**
         * In queryAccountStatus, status is non-null only for a successful reply with a data
         * object, so success can be true while status is null.
         */
        void onStatus(boolean success, AccountStatus status);
    }

    /** 登录入口传入的 context，保存账号和上报都用它 */
    public Context context;
    /** 游戏的登录回调 */
    public AccountCallback loginCallback;
    /** 0 未登录, 1 游客, 2 账号/注册, 3 手机验证码, 4 第三方（或实名类型 "1"）, 5 其他 */
    public int loginState;
    /** completeLogin 的登录类型：账号、游客、手机验证码（取账号类型码） */
    public int accountLoginType = 2;
    /**
     * Matches the type value 6 that saveSession stores for guest accounts and that loginAsGuest
     * filters on.
     */
    public int guestLoginType = 6;
    public int phoneLoginFlag = 1;
    /**
     * Stored by showAccountRestore when the restore page opens. It stays set after the flow ends.
     */
    public AccountRestoreCallback restoreCallback;
    /**
     * Holds the DbUtils from the latest db(ctx) call and is replaced on every call.
     */
    public DbUtils db;
    /**
     * autoLogin increments this after each post. At 0 it picks AutoLoginCallback, otherwise
     * AutoLoginRetryCallback with the count. Nothing in this class resets it.
     */
    public int retryCount;
    /** 当前账号的 uuid，用于成年核验时间 */
    public String userKey;
    /**
     * Taken from each account status reply, set true by the game's submitRealName on success, and
     * cleared by clearAccount.
     */
    public boolean realNameVerified;
    /**
     * Set true only by the game's submitRealName on success. It is cleared whenever a status reply
     * shows the account has no real name.
     */
    public boolean realNameRequired;
    public int realType;
    public int realNameState;
    public int faceVerifying;
    public int resultCode;
    /** 实名页显示的账号 */
    public String accountName;
    /** 等待处理的登录 / 绑定（0 = 无） */
    public int pendingLoginType;
    /**
     * Read and reset to 0 by handlePendingBind before the bind page opens.
     */
    public int pendingBindType;

    /**
     * In-memory copy of the flag that setLoginState persists. handlePendingLogin reads it to
     * decide whether to fall back to the login selection page.
     */
    private boolean loggedIn;
    /**
     * Set by the game. notifyRealNameResult does nothing while it is null.
     */
    private RealNameCallback realNameCallback;
    /**
     * Replaced by every startFaceVerify call and invoked by onFaceVerifyResult, so only the newest
     * face check gets the result.
     */
    private FaceVerifyCallback faceVerifyCallback;
    /**
     * Set by setAccountSelectListener just before its request and read by LoginLogCallback when
     * the reply arrives. A second call before the first reply replaces the first listener.
     */
    private SingleDataClickListener accountSelectListener;

    /**
     * Double checks are unnecessary because the whole method is synchronized on the class.
     */
    public static synchronized AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    // ------------------------------------------------------------------ pages

    /**
     * Opens a model in SdkActivity.
     */
    public void openActivity(Context ctx, String modelClass) {
        // Passes null extras, so the overload below creates a fresh Intent.
        openActivity(ctx, modelClass, null);
    }

    /**
     * Opens a model in SdkActivity with the extras of the given intent (may be null).
     */
    public void openActivity(Context ctx, String modelClass, Intent extras) {
        // Context fallback order: the argument, then the context field, then the context held by
        // ConfigManager. If all are null, nothing opens.
        if (ctx == null) {
            ctx = appContext();
        }
        if (ctx == null) {
            Logger.error("openActivity: no context for " + modelClass);
            return;
        }
        // Checking the class first means that a page missing from this build only logs, and no
        // SdkActivity opens with nothing to show.
        if (!hasModel(modelClass)) {
            // 没有这个页面时不打开空白的 SdkActivity
            Logger.error("openActivity: no model " + modelClass);
            return;
        }
        // When extras are given, that same Intent object is modified: its target class and model
        // extra are set on the caller's instance.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(ctx, SdkActivity.class);
        intent.putExtra(SdkActivity.MODEL_EXTRA_KEY, modelClass);
        // Starting an activity from a non-Activity context, such as the application context, needs
        // FLAG_ACTIVITY_NEW_TASK or startActivity throws.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    /**
     * Whether the model class is in this build.
     */
    public static boolean hasModel(String modelClass) {
        try {
            // initialize is false, so the class is only looked up and its static initializers do
            // not run. It uses this class's own loader.
            Class.forName(modelClass, false, AccountManager.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * 从 SdkActivity 的一页进入下一页：当前页关闭，返回时由下一页按 PageTracker 重新打开它。
     */
    private void openNextPage(Context from, String modelClass, Intent extras) {
        // The next page is started before the current one finishes. Only an SdkActivity is
        // finished; any other context, such as the game's activity, stays open.
        openActivity(from, modelClass, extras);
        if (from instanceof SdkActivity) {
            ((SdkActivity) from).finish();
        }
    }

    /** 游戏直接打开的页面：页面栈从它开始 */
    private void openRootPage(Context ctx, String modelClass, Intent extras) {
        // Clearing the tracker first makes the opened page the bottom of the SDK page stack, with
        // nothing behind it to return to.
        PageTracker.getInstance().clear();
        openActivity(ctx, modelClass, extras);
    }

    /**
     * Builds an Intent with a single string extra, e.g. extras("back_model", backModel) for the
     * page openers below.
     */
    private Intent extras(String key, String value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        return intent;
    }

    /**
     * Returns null when neither the field nor ConfigManager holds a context. Callers such as prefs
     * and openActivity then receive that null.
     */
    Context appContext() {
        if (context != null) {
            return context;
        }
        return ConfigManager.getInstance().getContext();
    }

    // ------------------------------------------------------------------ login entry points

    /**
     * 登录：有保存的账号时自动登录（VerifyModel），否则打开登录选择页。callback 为 null（内部在自动登录
     * 失败后调用）时保留原回调并直接打开登录选择页。
     */
    public void showLogin(Context ctx, AccountCallback callback) {
        // context and loginState are reset on every call, even on the internal call that passes a
        // null callback.
        context = ctx;
        loginState = 0;
        // A null callback comes from the internal retry after an automatic login fails. It keeps
        // the existing loginCallback and skips the saved-session lookup, so a failed auto login
        // cannot lead straight back into VerifyModel.
        if (callback == null) {
            openRootPage(ctx, SELECT_MODEL, null);
            return;
        }
        loginCallback = callback;
        // Picks the most recently used account of any type. It auto logs in only when that account
        // has a non-empty session id; an account saved with an empty session goes to loginPage
        // instead.
        Accounts last = lastAccount(ctx);
        if (last != null && !TextUtils.isEmpty(last.getSessionId())) {
            Intent intent = new Intent();
            intent.putExtra("account", last);
            openRootPage(ctx, MODEL_PACKAGE + "VerifyModel", intent);
        } else {
            openRootPage(ctx, loginPage(), null);
        }
    }

    /**
     * 一键登录可用（mobSecVerify、Mob 参数齐全、已取到本机号码）时先打开一键登录页（MobLoginModel），此时
     * 登录选择页不显示其他登录方式；否则打开登录选择页。
     */
    private String loginPage() {
        InitConfig oneKey = ConfigManager.getInstance().getOneKeyLoginConfig();
        GameConfig config = ConfigManager.getInstance().getGameConfig();
        // All four conditions must hold: the one-key config value is exactly "mobSecVerify", the
        // game config exists with both Mob key and secret non-empty, and a sec-verify config has
        // been fetched. If any is missing, the login selection page opens.
        boolean oneClick = oneKey != null && "mobSecVerify".equals(oneKey.getValue()) && config != null
                && !TextUtils.isEmpty(config.getMobAppKey()) && !TextUtils.isEmpty(config.getMobSecret())
                && ConfigManager.getInstance().getSecVerifyConfig() != null;
        return oneClick ? MODEL_PACKAGE + "MobLoginModel" : SELECT_MODEL;
    }

    /**
     * 切换账号：当前账号登出（通知游戏），再打开登录选择页。
     */
    public void showLogin(Context ctx, int loginMode) {
        context = ctx;
        // The logout and game notification happen only while a current account is set, so a second
        // switch in a row does not call onLogoutSuccess again.
        if (ConfigManager.getInstance().getAccounts() != null) {
            ConfigManager.getInstance().setAccounts(null);
            setLoginState(ctx, false);
            LoginStateHolder.getInstance().setNewNotice(false);
            if (loginCallback != null) {
                loginCallback.onLogoutSuccess();
            }
        }
        // loginMode is stored after the logout, so it is the state the login pages see.
        loginState = loginMode;
        openRootPage(ctx, SELECT_MODEL, null);
    }

    public void login(Context ctx, AccountCallback callback, boolean guest) {
        // A guest login goes straight to the saved or new guest account. Otherwise the normal
        // saved-account or selection flow runs.
        if (guest) {
            loginAsGuest(ctx, callback);
        } else {
            showLogin(ctx, callback);
        }
    }

    /**
     * 游客登录：本机有游客账号时用它登录，否则注册新游客。callback 为 null 时用已保存的回调。
     */
    public void loginAsGuest(Context ctx, AccountCallback callback) {
        context = ctx;
        // A null callback keeps the previous loginCallback. That may still be null if no login
        // entry point has stored one yet.
        if (callback != null) {
            loginCallback = callback;
        }
        Accounts guest = null;
        try {
            // Newest guest row, found by type 6 and login_time descending. A DbException leaves
            // guest null, which leads to registering a new guest.
            guest = db(ctx).findFirst(Selector.from(Accounts.class).where("type", "=", 6)
                    .orderBy("login_time", true));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // A guest row without a stored password cannot log in again, so a new guest is registered
        // instead.
        if (guest != null && !TextUtils.isEmpty(guest.getPassword())) {
            loginGuest(ctx, new User(guest.getUsername(), guest.getPassword()), loginCallback);
        } else {
            new LoginManager().registerGuest(ctx, loginCallback);
        }
    }

    /**
     * 保存的游客账号重新登录，应答由 GuestLoginCallback 处理。
     */
    public void loginGuest(Context ctx, User user, AccountCallback callback) {
        // Device and channel parameters go first and the credentials after. post appends the
        // signature parameters last.
        RequestParams params = deviceParams(ctx);
        params.addBodyParameter("username", user.getUsername());
        params.addBodyParameter("password", user.getPassword());
        post(ApiUrls.getLoginUrl(), params,
                new GuestLoginCallback(this, ctx, "正在登录...", ctx, callback, user));
    }

    /**
     * 自动登录（VerifyModel 延时后调用）：用保存的账号会话登录。
     */
    public void autoLogin(Activity activity, Accounts accounts) {
        context = activity;
        // The stored session id and username replace a password for this request.
        RequestParams params = deviceParams(activity);
        params.addBodyParameter("sessionId", accounts.getSessionId());
        params.addBodyParameter("username", accounts.getUsername());
        // Refreshes the shared db field from this activity before the reply callbacks run.
        db(activity);
        // On the first call the retry count is 0 and AutoLoginCallback is used. Later calls, for
        // example with count 1, use AutoLoginRetryCallback with the "正在重新登录..." progress text and
        // the current count.
        if (retryCount == 0) {
            post(ApiUrls.getAutoLoginUrl(), params,
                    new AutoLoginCallback(this, activity, activity, accounts, params, accounts.getType()));
        } else {
            post(ApiUrls.getAutoLoginUrl(), params, new AutoLoginRetryCallback(this, activity,
                    "正在重新登录...", activity, params, accounts, accounts.getType(), retryCount));
        }
        retryCount++;
    }

    /**
     * 账号密码登录，应答由 PasswordLoginCallback 处理。
     */
    public void loginWithAccount(Context ctx, String account, String password, String captchaId,
                                 String captchaToken, boolean isPhone, int loginType,
                                 onLoginErrorListener listener) {
        // A null verifyToken means the verify_token parameter is left out.
        loginWithVerifyToken(ctx, account, password, captchaId, captchaToken, isPhone, loginType, null, listener);
    }

    /**
     * 账号密码登录，带极验的 verify_token 重试。
     */
    public void loginWithVerifyToken(Context ctx, String account, String password, String captchaId,
                                     String captchaToken, boolean isPhone, int loginType,
                                     String verifyToken, onLoginErrorListener listener) {
        context = ctx;
        RequestParams params = deviceParams(ctx);
        params.addBodyParameter("username", account);
        params.addBodyParameter("password", password);
        // The optional parameters are added only when non-empty. For example, passwordLogin passes
        // "" as captchaId, so no captcha field is sent.
        if (!TextUtils.isEmpty(captchaId)) {
            params.addBodyParameter("captcha", captchaId);
        }
        if (!TextUtils.isEmpty(captchaToken)) {
            params.addBodyParameter("captcha_key", captchaToken);
        }
        if (!TextUtils.isEmpty(verifyToken)) {
            params.addBodyParameter("verify_token", verifyToken);
        }
        // The callback gets the same params object and the raw inputs, along with isPhone and
        // loginType, so it can see exactly what this request sent.
        post(ApiUrls.getAccountLoginUrl(), params, new PasswordLoginCallback(this, ctx, "正在登录...", isPhone, ctx,
                account, loginType, params, password, captchaId, captchaToken, listener));
    }

    /**
     * 手机号密码登录：账号为空时用手机号。
     */
    public void passwordLogin(Activity activity, String mobile, String password, String captchaToken,
                              String account, onLoginErrorListener listener) {
        // If account is empty, the mobile number is used as the username. The login is flagged as
        // a phone login with loginType 0 and no captcha id.
        String username = TextUtils.isEmpty(account) ? mobile : account;
        loginWithAccount(activity, username, password, "", captchaToken, true, 0, listener);
    }

    /**
     * 手机验证码登录（号码没有账号时服务器新建），应答由 PhoneLoginCallback 处理。
     */
    public void mobileLogin(Context ctx, String mobile, String mobileCodeKey, onLoginErrorListener listener) {
        context = ctx;
        RequestParams params = deviceParams(ctx);
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("mobile_code_key", mobileCodeKey);
        // mobile_code_key is the value from the verified SMS code. PhoneLoginCallback receives the
        // mobile number and the params.
        post(ApiUrls.getBaseUrl() + PATH_MOBILE_LOGIN, params,
                new PhoneLoginCallback(this, ctx, "正在登录...", ctx, mobile, params));
    }

    /**
     * 第三方登录：json 为第三方 SDK 的授权结果，应答由 ThirdLoginCallback 处理。
     */
    public void thirdLogin(Context ctx, String json, String accountType, onThirdLoginListener listener) {
        context = ctx;
        RequestParams params = deviceParams(ctx);
        // accountType is sent as "type" and the third-party result as "payload". The listener and
        // type go to ThirdLoginCallback, which handles the reply.
        params.addBodyParameter("type", accountType);
        params.addBodyParameter("payload", json);
        post(ApiUrls.getThirdLoginUrl(), params,
                new ThirdLoginCallback(this, ctx, "正在登录...", ctx, listener, accountType, params));
    }

    /**
     * 微信登录：打开宿主的 WXEntryActivity，结果由 loginWeChatWithCode 回到 thirdLogin("wxuser")。
     */
    public void loginWithWechat(Context ctx) {
        context = ctx;
        // The pending type is set before leaving the app so handlePendingLogin can see that a
        // login was under way.
        pendingLoginType = 6;
        Intent intent = new Intent();
        // The component is built from the host package; for a package com.game it targets
        // com.game.wxapi.WXEntryActivity.
        intent.setClassName(ctx.getPackageName(), ctx.getPackageName() + ".wxapi.WXEntryActivity");
        intent.putExtra("wxFlag", true);
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // If the host has no such activity, startActivity throws. The pending login is then
        // cleared and a toast is shown instead.
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            pendingLoginType = 0;
            ToastUtils.show(ctx, "未安装微信登录组件");
        }
    }

    /**
     * 一键登录（秒验）：token 为运营商取号结果，应答由 LoginResponseCallback 处理。
     */
    public void secVerifyLogin(Activity activity, String token, String opToken, String operator, String mobile) {
        context = activity;
        RequestParams params = deviceParams(activity);
        // The carrier token, its op token and the operator name go to the server together with the
        // mobile number.
        params.addBodyParameter("token", token);
        params.addBodyParameter("op_token", opToken);
        params.addBodyParameter("operator", operator);
        params.addBodyParameter("mobile", mobile);
        post(ApiUrls.getSecVerifyUrl(), params,
                new LoginResponseCallback(this, activity, "正在登录...", params, activity));
    }

    /**
     * 返回游戏时（onNewIntent）还在等待的登录：没有登录结果时回到登录选择页。
     */
    public void handlePendingLogin(int type) {
        // The pending type is cleared first, and type is only logged. The selection page reopens
        // only when no login has finished and a context is known.
        pendingLoginType = 0;
        if (!loggedIn && context != null) {
            Logger.debug("pending login " + type + " not finished");
            openActivity(context, SELECT_MODEL);
        }
    }

    public void handlePendingBind() {
        // Reading and clearing before use means a second call passes 0 to openBind.
        int type = pendingBindType;
        pendingBindType = 0;
        if (context != null) {
            BindManager.getInstance().openBind(context, type);
        }
    }

    // ------------------------------------------------------------------ page openers

    public void openElvanoLogin(Activity activity, String backModel) {
        // back_model records the page to return to; openNextPage closes the current SdkActivity.
        openNextPage(activity, MODEL_PACKAGE + "AccountModel", extras("back_model", backModel));
    }

    /**
     * 打开一键登录页；没有取号配置时重新初始化一键登录 SDK。
     */
    public void openMobLogin(Context ctx, String backModel) {
        // Re-initialising starts the one-key SDK again, but the page opens right away without
        // waiting for it.
        if (ConfigManager.getInstance().getSecVerifyConfig() == null) {
            SdkManager.getInstance().mobSdkInit();
        }
        openNextPage(ctx, MODEL_PACKAGE + "MobLoginModel", extras("back_model", backModel));
    }

    /**
     * 一键登录页的登录按钮：一键登录 SDK 取运营商 token 后登录（secVerifyLogin）；取不到时提示换用其他方式。
     */
    public void openMobLogin(final Activity activity) {
        if (ConfigManager.getInstance().getSecVerifyConfig() == null) {
            SdkManager.getInstance().mobSdkInit();
        }
        // On success the carrier token, op token and operator go to secVerifyLogin with an empty
        // mobile number. On failure the user only sees a toast and stays on the page.
        FlyVerify.verify(new OperationCallback<VerifyResult>() {
            @Override
            public void onComplete(VerifyResult result) {
                secVerifyLogin(activity, result.getToken(), result.getOpToken(), result.getOperator(), "");
            }

            @Override
            public void onFailure(VerifyException e) {
                Logger.error("one-click login: " + e.getCode() + " " + e.getMessage());
                ToastUtils.show(activity, "移动网络不给力，请使用其他方式登录");
            }
        });
    }

    public void openAccountLogin(Activity activity, String backModel) {
        // Moves from the current page to the login selection page and records where to come back
        // to.
        openNextPage(activity, SELECT_MODEL, extras("back_model", backModel));
    }

    public void showMoreLogin(Activity activity, String backModel) {
        // Same page change as above, to the page with the other login methods.
        openNextPage(activity, MODEL_PACKAGE + "LoginModeMoreModel", extras("back_model", backModel));
    }

    public void reopen(Activity activity, String modelClass) {
        // Opens modelClass without extras and closes the current page.
        openNextPage(activity, modelClass, null);
    }

    public void openUserCenter(Activity activity, String backModel) {
        // Same page change as above, to the user center.
        openNextPage(activity, MODEL_PACKAGE + "ChangeModel", extras("back_model", backModel));
    }

    public void openPersonalCenter(Context ctx) {
        // Opened as a root page, so the page stack starts at the personal center.
        context = ctx;
        openRootPage(ctx, Constants.personalCenterModelClass, null);
    }

    /**
     * 改用验证码登录：发送短信验证码（SendCodeCallback），打开验证码登录页。
     */
    public void showCodeLogin(Activity activity, String mobile) {
        // The SMS request is sent asynchronously and its result goes to SendCodeCallback. The code
        // login page opens at once without waiting, and the intent's type is the int 4, matching
        // the string "4" in the request.
        final SendCodeCallback sendCodeCallback = new SendCodeCallback(this, activity);
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("type", "4");
        params.addBodyParameter("scene", "Login");
        post(ApiUrls.getBaseUrl() + PATH_SMS_SEND, params, new DataRequestCallback(activity, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                if (success) {
                    sendCodeCallback.onSuccess(null);
                } else {
                    sendCodeCallback.onFailure(status, desc);
                }
            }
        });
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", 4);
        openNextPage(activity, MODEL_PACKAGE + "MobileModel", intent);
    }

    public void openPasswordLogin(Activity activity, String mobile, int verifyType, Object verifyCallback) {
        // verifyType is passed as the page's "type" extra.
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", verifyType);
        openNextPage(activity, MODEL_PACKAGE + "MobilePswModel", intent);
    }

    /**
     * "History"：没有当前账号时回到登录选择页；其他名字为 CDKeyModel 的类型。
     */
    public void openPage(String page) {
        // Pages other than "History" open CDKeyModel with the name as its type extra, e.g. "CdKey"
        // as used by showCdKey.
        if ("History".equals(page)) {
            openActivity(appContext(), SELECT_MODEL);
        } else {
            openActivity(appContext(), MODEL_PACKAGE + "CDKeyModel", extras("type", page));
        }
    }

    public void openCdKeyPage(Activity activity, String type) {
        context = activity;
        // Root page: the tracker is cleared before the page opens.
        openRootPage(activity, MODEL_PACKAGE + "CDKeyModel", extras("type", type));
    }

    public void showCdKey(Context ctx) {
        // Not a root page and no tracker reset; the CDKeyModel page opens on top of the current
        // one.
        openActivity(ctx, MODEL_PACKAGE + "CDKeyModel", extras("type", "CdKey"));
    }

    public void showBoundAccount(Context ctx, String mobile) {
        // The mobile number is passed through to the verify page, and the current SDK page closes.
        openNextPage(ctx, MODEL_PACKAGE + "DevicePhoneVerifyModel", extras("mobile", mobile));
    }

    public void showBindAccount(Context ctx) {
        // Opens the verify page without extras and closes the current SDK page.
        openNextPage(ctx, MODEL_PACKAGE + "DeviceRealNameVerifyModel", null);
    }

    public void showLoginManagement(Context ctx) {
        // Root page, so the page stack starts at login management.
        context = ctx;
        openRootPage(ctx, MODEL_PACKAGE + "LoginManagementModel", null);
    }

    /**
     * 实名认证入口：先查账号状态，已实名的账号看到它的实名信息（并交给 RealNameCallback），否则打开实名认证页。
     */
    public void showRealName(final Context ctx) {
        context = ctx;
        // A failed request also reaches this listener with a null status, so a network failure
        // opens the real-name page the same way as an account without a real name.
        queryAccountStatus(ctx, new AccountStatusListener() {
            @Override
            public void onStatus(boolean success, AccountStatus status) {
                if (status == null || !status.isReal()) {
                    openRealNamePage(ctx, 2);
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("real_name", status.getRealName());
                intent.putExtra("real_card", status.getCard());
                // The tracker is cleared only when the game opened this directly, not from an
                // SdkActivity page.
                if (!(ctx instanceof SdkActivity)) {
                    // 游戏直接打开：页面栈从它开始；从个人中心打开时保留个人中心，页面显示返回按钮
                    PageTracker.getInstance().clear();
                }
                // The page opens first, then the game's RealNameCallback gets the stored name and
                // card.
                openActivity(ctx, Constants.realNameSuccessModelClass, intent);
                notifyRealNameResult(true, status.getRealName(), status.getCard());
            }
        });
    }

    public void showAuthentication(Context ctx) {
        context = ctx;
        // Always opens the real-name page with type 2 and skips the status query.
        openRealNamePage(ctx, 2);
    }

    /**
     * 查询实名状态：已实名时交给 RealNameCallback，否则打开实名认证页。
     */
    public void showAuthentication(final Context ctx, String extInfo) {
        context = ctx;
        // The status callback is built before the request so it can see the reply first.
        final RealNameStatusCallback statusCallback = new RealNameStatusCallback(this, ctx, extInfo);
        queryAccountStatus(ctx, new AccountStatusListener() {
            @Override
            public void onStatus(boolean success, AccountStatus status) {
                // RealNameStatusCallback sees every reply first. The page opens only when the
                // request succeeded and the account has no real name, and a failed request opens
                // nothing here.
                statusCallback.onStatus(success, status);
                if (success && (status == null || !status.isReal())) {
                    // RealNameStatusCallback 已按类型选出 4 或 5
                    openRealNamePage(ctx, loginState);
                }
            }
        });
    }

    private void openRealNamePage(Context ctx, int type) {
        Accounts accounts = ConfigManager.getInstance().getAccounts();
        // accountName is what the real-name page shows. It is "" when no account is current.
        accountName = accounts == null ? "" : accounts.getUsername();
        Intent intent = new Intent();
        intent.putExtra("real_type", type);
        // Opened as a root page, which clears the tracker.
        openRootPage(ctx, MODEL_PACKAGE + "RealNameModel", intent);
    }

    /**
     * 实名页的“实名认证”按钮（游客模式）：打开可关闭的实名认证页。
     */
    public void startRealNameAuth(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra("real_type", 2);
        // Unlike openRealNamePage, this keeps the current SDK page in the stack by using
        // openNextPage with type 2.
        openNextPage(activity, MODEL_PACKAGE + "RealNameModel", intent);
    }

    /**
     * 排队 / 实名步骤结束：关闭页面。
     */
    public void finishLogin(Activity activity) {
        activity.finish();
    }

    public void finishQueue(Context ctx, String msg) {
        // The toast is shown only for a non-empty message, and the page is finished only when ctx
        // is an Activity.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(ctx, msg);
        }
        if (ctx instanceof Activity) {
            finishLogin((Activity) ctx);
        }
    }

    /**
     * 个人中心的注销：清掉当前账号并通知游戏。
     */
    public void logout(Activity activity) {
        // Order matters: the account, the persisted flag and the notice flag are cleared before
        // the game is told, so the game sees a logged-out SDK.
        ConfigManager.getInstance().setAccounts(null);
        setLoginState(activity, false);
        LoginStateHolder.getInstance().setNewNotice(false);
        loginState = 0;
        // Clears the page stack so the next page opened starts fresh.
        PageTracker.getInstance().clear();
        if (loginCallback != null) {
            loginCallback.onLogoutSuccess();
        }
        activity.finish();
    }

    // ------------------------------------------------------------------ session store

    DbUtils db(Context ctx) {
        // DbUtils keeps one instance per application context
        db = DbUtils.create(ctx != null ? ctx : appContext(), Constants.dbName);
        return db;
    }

    private Accounts lastAccount(Context ctx) {
        try {
            // Newest row by login_time, which fillSession sets on every save. A DbException gives
            // null, the same as having no saved accounts.
            return db(ctx).findFirst(Selector.from(Accounts.class).orderBy("login_time", true));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 本机是否登录过账号。
     */
    public boolean hasAccount(Context ctx) {
        // True when at least one account row exists; a DbException counts as no account.
        return lastAccount(ctx) != null;
    }

    /**
     * 保存登录结果：写入本地账号表并设为当前账号。
     */
    public void saveSession(Session session, User user, boolean isGuest) throws DbException {
        DbUtils dbUtils = db(appContext());
        // Rows are matched by uuid, so a second login of the same account updates its row instead
        // of adding one.
        Accounts accounts = dbUtils.findFirst(Selector.from(Accounts.class).where("uuid", "=", session.getUuid()));
        if (accounts == null) {
            accounts = new Accounts();
            accounts.setUuid(session.getUuid());
        }
        String username = user.getUsername();
        // The session username fills in when the User has none.
        if (TextUtils.isEmpty(username)) {
            username = session.getUsername();
        }
        accounts.setUsername(username);
        // A null password keeps the stored one, so session-only saves do not wipe a guest
        // password.
        if (user.getPassword() != null) {
            accounts.setPassword(user.getPassword());
        }
        fillSession(accounts, session);
        accounts.setGuest(isGuest);
        // Guests are stored as 6. Other accounts use the session type if it is non-zero, otherwise
        // 2; for example, a session type of 0 gives 2 and a session type of 4 gives 4.
        accounts.setType(isGuest ? 6 : (session.getType() != 0 ? session.getType() : 2));
        dbUtils.saveOrUpdate(accounts);
        // Becomes the current account only after saveOrUpdate succeeds. A DbException reaches the
        // caller before this line.
        ConfigManager.getInstance().setAccounts(accounts);
    }

    /**
     * 自动登录成功后更新保存的账号；本机没有该账号时返回 false。
     */
    public boolean saveSession(String username, Session session, int mode) {
        try {
            DbUtils dbUtils = db(appContext());
            // Unlike the method above, this looks up the row by username. A missing row or a null
            // session returns false and saves nothing.
            Accounts accounts = dbUtils.findFirst(Selector.from(Accounts.class).where("username", "=", username));
            if (accounts == null || session == null) {
                return false;
            }
            // When the server returns a different non-empty uuid, the old row is deleted and saved
            // again under the new uuid. For example, stored "a" and returned "b" leaves only a row
            // for "b". An empty uuid keeps the row as it is.
            if (!TextUtils.isEmpty(session.getUuid()) && !session.getUuid().equals(accounts.getUuid())) {
                dbUtils.delete(accounts);
                accounts.setUuid(session.getUuid());
            }
            fillSession(accounts, session);
            // The stored type is replaced by mode even for an existing row.
            accounts.setType(mode);
            dbUtils.saveOrUpdate(accounts);
            ConfigManager.getInstance().setAccounts(accounts);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void fillSession(Accounts accounts, Session session) {
        accounts.setSessionId(session.getSessionId());
        accounts.setSessionKey(session.getSessionKey());
        // The login time is set to the current time, so this account becomes the first one found
        // by lastAccount and, for guests, by loginAsGuest.
        accounts.setLoginTime(System.currentTimeMillis());
    }

    static Session convertToSession(AccountManager manager, AccountData data) {
        Session session = new Session();
        session.setUuid(data.getUuid());
        session.setUsername(data.getUsername());
        // The nickname is set to the username.
        session.setNickname(data.getUsername());
        session.setSessionId(data.getSessionId());
        session.setSessionKey(data.getSessionKey());
        session.setLoginTs(data.getLoginTs());
        session.setToken(data.getToken());
        return session;
    }

    private SharedPreferences prefs(Context ctx) {
        Context c = ctx != null ? ctx : appContext();
        // Falls back to appContext when ctx is null.
        return c.getSharedPreferences(Constants.configFileName, Context.MODE_PRIVATE);
    }

    public void setLoginState(Context ctx, boolean loggedIn) {
        // The field and the persisted flag are set together.
        this.loggedIn = loggedIn;
        prefs(ctx).edit().putBoolean(PREFS_LOGGED_IN, loggedIn).apply();
    }

    public void saveUuid(Context ctx, String uuid, boolean isGuest) {
        // userKey is updated together with the stored uuid and guest flag.
        userKey = uuid;
        prefs(ctx).edit().putString(PREFS_UUID, uuid).putBoolean(PREFS_UUID_GUEST, isGuest).apply();
    }

    public void storeLoginType(Context ctx, int type) {
        // Persists the login type in the same preferences file as the keys above.
        prefs(ctx).edit().putInt(PREFS_LOGIN_TYPE, type).apply();
    }

    /**
     * 账号未实名：登录照常完成，清掉实名标记（支付等再走实名认证）。
     */
    public void clearAccount(AccountCallback callback) {
        // The login still succeeds for the game: onLoginSuccess gets null, and only the real-name
        // flag is cleared.
        realNameVerified = false;
        if (callback != null) {
            callback.onLoginSuccess(null);
        }
    }

    // ------------------------------------------------------------------ login completion

    public void completeLogin(String sessionId, Session session, Accounts accounts, AccountCallback callback,
                              boolean guestFlag, String userName, int loginType) {
        // Stores the name for the real-name page, then checks the session with the app context and
        // without a username or extInfo.
        accountName = userName;
        verifySession(appContext(), sessionId, null, null,
                new LoginResultCallback(this, loginType, accounts, session, userName, callback, guestFlag));
    }

    static void finishLogin(AccountManager manager, String sessionId, Session session, Accounts accounts,
                            AccountCallback callback, boolean guestFlag, String userName, int loginType) {
        // Static helper that forwards all its arguments unchanged to completeLogin.
        manager.completeLogin(sessionId, session, accounts, callback, guestFlag, userName, loginType);
    }

    /**
     * 校验会话，再查实名与防沉迷状态；通过后 callback.onLoginSuccess。
     */
    public void verifySession(final Context ctx, String sessionId, String username, String extInfo,
                              final AccountCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId);
        // username and ext_info are sent only when non-empty, so completeLogin's call sends only
        // the session id.
        if (!TextUtils.isEmpty(username)) {
            params.addBodyParameter("username", username);
        }
        if (!TextUtils.isEmpty(extInfo)) {
            params.addBodyParameter("ext_info", extInfo);
        }
        post(ApiUrls.getBaseUrl() + PATH_VERIFY_SESSION, params, new VerifySessionCallback(this, ctx, callback));
    }

    /**
     * 会话校验的应答：有效时接着查账号实名状态（AccountStatusCallback）。
     */
    static class VerifySessionCallback extends RequestCallBack<SessionResponse> {
        /**
         * Holds the manager, context and game callback so the follow-up account status query can
         * report to the same callback.
         */
        final AccountManager manager;
        final Context context;
        final AccountCallback callback;

        VerifySessionCallback(AccountManager manager, Context context, AccountCallback callback) {
            this.manager = manager;
            this.context = context;
            this.callback = callback;
        }

        @Override
        public void onSuccess(SessionResponse response) {
            // A valid session leads to the account status query. The game callback runs later,
            // from AccountStatusCallback, not from here.
            if (response != null && response.isSuccess()) {
                manager.queryAccountStatus(context, new AccountStatusCallback(manager, callback, context));
            } else if (callback != null) {
                // A null response is reported as RESPONSE_FAILED with a fixed message. Otherwise
                // the server's status and desc are passed on unchanged.
                callback.onLoginFailed(response == null ? ErrorCodes.RESPONSE_FAILED : response.getStatus(),
                        response == null ? "服务器返回数据异常" : response.getDesc());
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // Transport failures are reported to the game as NETWORK_ERROR with the library's
            // message.
            if (callback != null) {
                callback.onLoginFailed(ErrorCodes.NETWORK_ERROR, msg);
            }
        }
    }

    public void reportLoginResult(boolean success, String accountType, String msg, int code) {
        // A success goes only to EventReporter. A failure goes to both reporters, the
        // EventReporter entry carrying the type and the message.
        if (success) {
            EventReporter.getInstance().report("ThirdLoginSuccess", "第三方登录成功", "3.2.5", accountType);
        } else {
            EventReporter.getInstance().report("ThirdLoginFailed", "第三方登录失败", "4.2.5",
                    accountType + ": " + msg);
            ReportUtil.getInstance().report("ThirdLoginFailed", "第三方登录失败", code, msg);
        }
    }

    public void reportRealName(boolean success, String accountType, String realName) {
        // The event name, text and code are all chosen by success, with accountType as the detail.
        EventReporter.getInstance().report(success ? "AuthenticationSuccess" : "AuthenticationFailed",
                success ? "实名认证成功" : "实名认证失败", success ? "10.7.2" : "10.7.3", accountType);
    }

    // ------------------------------------------------------------------ errors and server actions

    /**
     * 登录请求失败（网络）：记录并上报。
     */
    public void handleLoginError(Context ctx, String msg, int code) {
        // Only logs and reports; the game callback is not called here.
        Logger.error("login request failed: " + code + " " + msg);
        ReportUtil.getInstance().report("LoginFailed", "登录失败", code, msg);
    }

    static void showError(AccountManager manager, Context ctx, String msg, int code) {
        // Static helper that forwards to handleLoginError.
        manager.handleLoginError(ctx, msg, code);
    }

    /**
     * 游客登录失败时的处理；处理了返回 true。密码失效的游客账号重新注册，失效账号（298）从本机删除。
     */
    public boolean handleGuestError(Context ctx, String username, AccountCallback callback, SessionResponse response) {
        // A null response counts as not handled, leaving the error to the caller.
        if (response == null) {
            return false;
        }
        // Both a guest password error and status 298 delete the local row for this username. A
        // DbException is only printed and the handling continues.
        if (response.isGuestPasswordError() || response.getStatus() == 298) {
            try {
                Accounts accounts = db(ctx).findFirst(Selector.from(Accounts.class).where("username", "=", username));
                if (accounts != null) {
                    db(ctx).delete(accounts);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
            // A password error registers a new guest silently. Status 298 shows the server text
            // and fails the login. For example, status 298 without a password error leads to a
            // toast, onLoginFailed(298, desc) and a true return.
            if (response.isGuestPasswordError()) {
                new LoginManager().registerGuest(ctx, callback);
                return true;
            }
            ToastUtils.show(ctx, response.getDesc());
            if (callback != null) {
                callback.onLoginFailed(response.getStatus(), response.getDesc());
            }
            return true;
        }
        return false;
    }

    /**
     * 服务器在会话里下发的动作："upgrade" 打开账号升级，"queue" 打开排队页，其他非空内容作为公告打开 BulletinModel。
     * 返回 true 表示动作已处理。
     */
    public boolean handleAction(Context ctx, String action, boolean isGuest) {
        // An empty action is not handled, so the caller goes on with the login.
        if (TextUtils.isEmpty(action)) {
            return false;
        }
        // Checked in order: upgrade, then queue. Any other non-empty text, whatever it says, is
        // shown as a bulletin, so every non-empty action returns true.
        if (Constants.upgradeAction.equals(action)) {
            // Guests get bind type 1 and other accounts bind type 2.
            BindManager.getInstance().openBind(ctx, isGuest ? 1 : 2);
            return true;
        }
        if (QUEUE_ACTION.equals(action)) {
            openActivity(ctx, Constants.queueModelClass, null);
            return true;
        }
        Action loginAction = new Action();
        loginAction.setActionContent(action);
        Intent intent = new Intent();
        intent.putExtra("login_action", loginAction);
        openActivity(ctx, MODEL_PACKAGE + "BulletinModel", intent);
        return true;
    }

    /**
     * 账号在删号冷静期：打开恢复页，恢复成功后交给 callback。
     */
    public void showAccountRestore(Context ctx, String restoreToken, String endTime, AccountRestoreCallback callback) {
        // Kept in the field until the restore page reports back.
        restoreCallback = callback;
        Intent intent = new Intent();
        intent.putExtra("restore_token", restoreToken);
        intent.putExtra("end_time", endTime);
        openActivity(ctx, Constants.accountDeleteModelClass, intent);
    }

    /**
     * 恢复页的确认：恢复账号，应答由 AccountDeleteCallback 处理。
     */
    public void confirmRestore(SdkActivity activity, String restoreToken) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("restore_token", restoreToken);
        // The activity is passed both as context and as page so AccountDeleteCallback can close
        // the page.
        post(ApiUrls.getAccountDeleteUrl(), params, new AccountDeleteCallback(this, activity, params, activity));
    }

    public void showBindDialog() {
        // Shows the toast and then opens the phone bind page with type 2.
        ToastUtils.show(appContext(), "请先绑定手机号");
        BindManager.getInstance().openBind(appContext(), 2);
    }

    public void showMinorDialog() {
        // Only a toast; it does not log out or close any page.
        ToastUtils.show(appContext(), "由于您是未成年人，根据国家防沉迷系统的要求，您在此时段无法进行游戏");
    }

    // ------------------------------------------------------------------ real name and anti-addiction

    public boolean isRealNameVerified() {
        // Holds whatever the last status reply or real-name submit set.
        return realNameVerified;
    }

    public boolean isRealNameRequired() {
        return realNameRequired;
    }

    public void setRealNameCallback(RealNameCallback callback) {
        // Replaces any earlier callback.
        realNameCallback = callback;
    }

    public void notifyRealNameResult(boolean success, String name, String card) {
        // Does nothing when no callback was set.
        if (realNameCallback != null) {
            realNameCallback.onResult(success, name, card);
        }
    }

    private String sessionId() {
        // Null when no account is current. The requests below still send a sessionId parameter,
        // with a null value.
        Accounts accounts = ConfigManager.getInstance().getAccounts();
        return accounts == null ? null : accounts.getSessionId();
    }

    /**
     * 当前账号的状态（实名等）。
     */
    void queryAccountStatus(Context ctx, final AccountStatusListener listener) {
        // Shared by every status check in this class: showRealName, showAuthentication,
        // hasRealName, refreshRealName and the login chain.
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        post(ApiUrls.getBaseUrl() + PATH_ACCOUNT_STATUS, params, new DataRequestCallback(ctx, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                AccountStatus accountStatus = null;
                // The flags are updated only when the reply has data. A failed request leaves them
                // as they were.
                if (success && reply.getJSONObject("data") != null) {
                    accountStatus = reply.getJSONObject("data").toJavaObject(AccountStatus.class);
                    realNameVerified = accountStatus.isReal();
                    if (!realNameVerified) {
                        // 未实名的账号（如切换后的账号）：之前账号的实名结果不再算数
                        realNameRequired = false;
                    }
                }
                // The listener is called for every reply that reaches onResult, with a null status
                // whenever no data was parsed.
                listener.onStatus(success, accountStatus);
            }
        });
    }

    public void refreshRealName(Context ctx, AccountStatusListener listener) {
        // Same request as queryAccountStatus; the listener gets the result unchanged.
        queryAccountStatus(ctx, listener);
    }

    public void hasRealName(Context ctx, final RealNameCallback callback) {
        queryAccountStatus(ctx, new AccountStatusListener() {
            @Override
            public void onStatus(boolean success, AccountStatus status) {
                // The name and card are passed only for accounts with a real name. Otherwise both
                // are null and the result is false, which also covers a failed request.
                boolean real = status != null && status.isReal();
                callback.onResult(real, real ? status.getRealName() : null, real ? status.getCard() : null);
            }
        });
    }

    /**
     * 实名认证页的提交，应答由 RealNameAuthCallback 处理。
     */
    public void submitRealName(Activity activity, String name, String idNumber, int idType, AuthCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        params.addBodyParameter("name", name);
        params.addBodyParameter("id_number", idNumber);
        params.addBodyParameter("id_type", String.valueOf(idType));
        Accounts accounts = ConfigManager.getInstance().getAccounts();
        // The account type is sent as a string, "" when no account is current.
        String accountType = accounts == null ? "" : String.valueOf(accounts.getType());
        post(ApiUrls.getBaseUrl() + PATH_REAL_NAME, params,
                new RealNameAuthCallback(this, activity, callback, activity, accountType, name));
    }

    /**
     * 游戏提交实名信息。
     */
    public void submitRealName(Context ctx, final String name, final String idCard, final ExtRealNameCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        params.addBodyParameter("name", name);
        params.addBodyParameter("id_number", idCard);
        post(ApiUrls.getBaseUrl() + PATH_REAL_NAME, params, new DataRequestCallback(ctx, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // A success sets both flags, so isRealNameRequired becomes true only through this
                // path.
                if (success) {
                    realNameVerified = true;
                    realNameRequired = true;
                }
                // The game gets its own name and id back with the server desc, on failure as well
                // as success.
                callback.onResult(success, name, idCard, desc);
            }
        });
    }

    /**
     * 防沉迷状态查询。
     */
    public void queryFcmStatus(Context ctx, final OnChildFCMResultListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        post(ApiUrls.getBaseUrl() + PATH_FCM_STATUS, params, new DataRequestCallback(ctx, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // Starts with an empty list, so the listener never gets null even when the reply
                // has no data array.
                List<GuestModeFCMStatus> list = new ArrayList<GuestModeFCMStatus>();
                JSONArray data = reply == null ? null : reply.getJSONArray("data");
                if (data != null) {
                    list = data.toJavaList(GuestModeFCMStatus.class);
                }
                listener.onResult(success, list);
            }
        });
    }

    /**
     * 充值前的防沉迷限额查询，extInfo 为金额。
     */
    public void queryPayStatus(Context ctx, String extInfo, final PayStatusListener listener) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        // extInfo is sent as "amount". The true flag passed to DataRequestCallback differs from
        // the plain status queries, which pass false.
        params.addBodyParameter("amount", extInfo);
        post(ApiUrls.getBaseUrl() + PATH_PAY_STATUS, params, new DataRequestCallback(ctx, true) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                FCMPayStatus payStatus = null;
                if (success && reply.getJSONObject("data") != null) {
                    payStatus = reply.getJSONObject("data").toJavaObject(FCMPayStatus.class);
                }
                // Uses the parsed status, not the request's success, as the result flag.
                listener.onPayStatus(payStatus != null, payStatus);
            }
        });
    }

    // ------------------------------------------------------------------ captcha and mobile checks

    /**
     * 手机号检查（是否有账号、是否已绑定），需要时再做极验；listener 收到的 JSON 含 exist、hasBind、
     * type 和（验证过时）verify_token。
     */
    public void verifyCaptcha(final Context ctx, String mobile, final String gtAppId, final boolean captcha,
                              final SingleDataClickListener listener, final String event) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        // 掩码的号码（已绑定的手机）由服务器按当前会话取
        params.addBodyParameter("sessionId", sessionId());
        post(ApiUrls.getBaseUrl() + PATH_MOBILE_CHECK, params, new DataRequestCallback(ctx, true) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // On failure the listener is never called, and a toast appears only when the
                // server sent a reply.
                if (!success) {
                    if (reply != null) {
                        ToastUtils.show(ctx, desc);
                    }
                    return;
                }
                // The server's exist, hasBind and type fields are copied as strings into an
                // org.json object, which is what the listener receives.
                org.json.JSONObject requestJson = new org.json.JSONObject();
                try {
                    requestJson.put("exist", reply.getString("exist"));
                    requestJson.put("hasBind", reply.getString("hasBind"));
                    requestJson.put("type", reply.getString("type"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // With captcha true, the JSON goes through the captcha check before reaching the
                // listener; otherwise the listener gets it right away.
                if (captcha) {
                    verifyCaptcha(ctx, gtAppId, requestJson, true, event, listener);
                } else {
                    listener.onClick(requestJson.toString());
                }
            }
        });
    }

    /**
     * 极验校验：应答由 GeetestValidateCallback 处理，它把 verify_token 放进 requestJson 交给 listener。
     */
    public void verifyCaptcha(Context ctx, String gtAppId, org.json.JSONObject requestJson, boolean captcha,
                              String event, SingleDataClickListener listener) {
        // event is sent as captcha_output, and GeetestValidateCallback also gets requestJson,
        // event and the listener.
        RequestParams params = new RequestParams();
        params.addBodyParameter("captcha_id", gtAppId);
        params.addBodyParameter("captcha_output", event);
        post(ApiUrls.getBaseUrl() + PATH_CAPTCHA_VALIDATE, params,
                new GeetestValidateCallback(this, ctx, event, requestJson, params, listener));
    }

    public void checkMobileExist(Context ctx, String mobile, String gtAppId, SingleDataClickListener listener) {
        // Passes captcha false, so only the mobile check runs and the listener gets the JSON
        // directly; "Login" is never sent in that path.
        verifyCaptcha(ctx, mobile, gtAppId, false, listener, "Login");
    }

    // ------------------------------------------------------------------ login management

    /**
     * 登录设备管理：设备登录记录（原始 JSON）交给 listener。
     */
    public void setAccountSelectListener(Activity activity, SingleDataClickListener listener) {
        // The listener is stored before the request is sent, since the reply callback reads it
        // from the field.
        accountSelectListener = listener;
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        post(ApiUrls.getBaseUrl() + PATH_LOGIN_LOG, params, new LoginLogCallback(activity));
    }

    /** 登录记录的应答（原始字符串） */
    class LoginLogCallback extends ProgressRequestCallback<String> {
        /**
         * An inner class rather than static, because it reads this manager's
         * accountSelectListener.
         */
        LoginLogCallback(Context ctx) {
            super(ctx);
        }

        @Override
        public void onSuccess(String text) {
            // The superclass runs its own success step first, then the raw reply text is passed on
            // unparsed.
            super.onSuccess(text);
            if (accountSelectListener != null) {
                accountSelectListener.onClick(text);
            }
        }
    }

    public void loginWithRealName(Activity activity, String name, String certNo) {
        // Identity form of the reset: the name and id number go with the session to the same reset
        // endpoint as the SMS form below.
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        params.addBodyParameter("name", name);
        params.addBodyParameter("id_number", certNo);
        resetLogin(activity, params);
    }

    public void loginWithResetCode(Activity activity, String mobileCodeKey, String scene) {
        // SMS form of the reset, sending the verified code key and the scene.
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        params.addBodyParameter("mobile_code_key", mobileCodeKey);
        params.addBodyParameter("scene", scene);
        resetLogin(activity, params);
    }

    /** 重置登录（其他设备下线） */
    private void resetLogin(final Activity activity, RequestParams params) {
        // On success a toast is shown and the page closes. On failure the server text is shown
        // only when a reply exists, and the page stays open.
        post(ApiUrls.getBaseUrl() + PATH_RESET_LOGIN, params, new DataRequestCallback(activity, "请稍候...") {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                if (success) {
                    ToastUtils.show(activity, "重置成功");
                    activity.finish();
                } else if (reply != null) {
                    ToastUtils.show(activity, desc);
                }
            }
        });
    }

    // ------------------------------------------------------------------ QR and face verify

    /**
     * 扫码结果：{"type":"pay","qr_id",订单字段} 交给游戏的 SuperPayListener（melleRelPay，结果由
     * QrPayResultCallback 回报），其他为扫码登录，打开确认页。
     */
    public void onScanResult(String code) {
        JSONObject qr = null;
        try {
            // Text that is not JSON throws, which leaves qr null, and the code is then treated as
            // a login code.
            qr = JSONObject.parseObject(code);
        } catch (RuntimeException e) {
            Logger.debug("qr code is not json: " + code);
        }
        // Only a JSON object whose type is "pay" starts a payment, with count read as an int.
        // Anything else, including JSON of another type, opens the login confirmation.
        if (qr != null && "pay".equals(qr.getString("type"))) {
            SdkManager.getInstance().melleRelPay(qr.getString("qr_id"), qr.getString("orderID"), qr.getString("cpOrderID"),
                    qr.getString("extInfo"), qr.getString("money"), qr.getString("notifyUrl"), qr.getString("goodName"),
                    qr.getIntValue("count"), qr.getString("serverID"), qr.getString("roleID"), qr.getString("roleName"),
                    qr.getString("bizID"));
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("qr_result", code);
        // Opened as a root page from appContext with the raw scanned text.
        openRootPage(appContext(), MODEL_PACKAGE + "QRLoginModel", intent);
    }

    public void onScanFailed() {
        // Only a toast; no page is opened.
        ToastUtils.show(appContext(), "扫码失败，请重试");
    }

    /**
     * 扫码登录的确认：用当前账号授权二维码。
     */
    public void qrLogin(String qrResult) {
        // Uses appContext because this runs from the confirmation page without a context argument.
        final Context ctx = appContext();
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        params.addBodyParameter("qr_result", qrResult);
        post(ApiUrls.getBaseUrl() + PATH_QR_LOGIN, params, new DataRequestCallback(ctx, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // A success shows a fixed message and a failure shows the server desc; no callback
                // is called.
                ToastUtils.show(ctx, success ? "扫码登录成功" : desc);
            }
        });
    }

    /**
     * 人脸核验：先向服务器取本次核验的订单（face_id、order_no 等），再打开 FaceVerifyModel。
     */
    public void startFaceVerify(final Context ctx, FaceVerifyCallback callback) {
        context = ctx;
        // The callback is stored before the request so that both the order failure here and the
        // later result from the face page reach it.
        faceVerifyCallback = callback;
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        post(ApiUrls.getBaseUrl() + PATH_FACE_ORDER, params, new DataRequestCallback(ctx, true) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // A failed request or a reply without data ends the check at once with the server
                // status and desc.
                if (!success || reply.getJSONObject("data") == null) {
                    onFaceVerifyResult(status, desc);
                    return;
                }
                Intent intent = new Intent();
                // The current account and the order data, as a JSON string, go to the face page,
                // which opens as a root page.
                intent.putExtra("face_auth_info_data", ConfigManager.getInstance().getAccounts());
                intent.putExtra("face_response_json_data", reply.getJSONObject("data").toJSONString());
                openRootPage(ctx, Constants.faceVerifyModelClass, intent);
            }
        });
    }

    public void onFaceVerifyResult(int code, String msg) {
        // Does nothing when no face check callback is set.
        if (faceVerifyCallback != null) {
            faceVerifyCallback.onResult(code, msg);
        }
    }

    /**
     * 人脸核验结果上报，status "1" 成功 "2" 失败。
     */
    public void submitFaceVerify(Context ctx, String orderNo, String status, String deviceNo, String faceId) {
        // The result report sends the order, status, device and face id with the session.
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        params.addBodyParameter("order_no", orderNo);
        params.addBodyParameter("status", status);
        params.addBodyParameter("device_no", deviceNo);
        params.addBodyParameter("face_id", faceId);
        post(ApiUrls.getBaseUrl() + PATH_FACE_VERIFY, params, new DataRequestCallback(ctx, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // The reply is only logged, not passed on.
                Logger.debug("face verify report: " + status + " " + desc);
            }
        });
    }

    // ------------------------------------------------------------------ requests

    /**
     * 登录类请求的公共参数（设备、渠道）。
     */
    RequestParams deviceParams(Context ctx) {
        // Base parameters for the login requests. The op and channel fields are added only when a
        // game config exists, and the channel only when it is non-empty.
        RequestParams params = new RequestParams();
        params.addBodyParameter("os", SdkCommonUtils.getAndroidVersion());
        params.addBodyParameter("device_id", SdkCommonUtils.getDeviceIdentifier(ctx));
        params.addBodyParameter("device_info", ReportUtil.getInstance().getDeviceInfo(ctx));
        GameConfig config = ConfigManager.getInstance().getGameConfig();
        if (config != null) {
            params.addBodyParameter("op_id", config.getOpId());
            if (!TextUtils.isEmpty(config.getChannel())) {
                params.addBodyParameter("channel_id", config.getChannel());
            }
        }
        return params;
    }

    /**
     * 签名（app_id、ts、sign 放在最后）后 POST。
     */
    public static void post(String url, RequestParams params, RequestCallBack callback) {
        // The signature parameters are added to params in place after all other fields, so nothing
        // may be added to params after post; the reply then goes to callback through HttpSender.
        SdkCommonUtils.addAppSignParams(params);
        new HttpSender().send(HttpRequest.HttpMethod.POST, url, params, callback);
    }
}
