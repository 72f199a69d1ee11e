/*
 * Entry to the bind / upgrade pages (account protection, guest upgrade, change of the bound phone)
 * and the bind, upgrade and rebind requests. The int "type" of the openers is the "type" extra the
 * upgrade pages read; LoginChannel.type tells those pages which flow runs (1 guest upgrade, 2 bind
 * mobile, 3 change password by SMS).
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.BindCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.account.AccountUpgradeState;
import com.elvano.sdk.platform.module.base.LoginChannel;

/**
 * Routes the account-protection flows: openers ask AccountManager for the account status, pick a
 * page in the upgrade package from it, and pass data to that page in Intent extras, while the
 * request methods post the bind, SMS-verify and rebind calls and act on the reply. One shared
 * instance comes from getInstance. It holds the game's BindCallback from bind until a later
 * bindMobile, upgradeWithMobile or rebindMobile call made from those pages, so the game only hears
 * the result when those calls run on the same instance after bind. Static eventSource, and for
 * some openers LoginChannel.type and AccountUpgradeState.accountType, are set before a page opens
 * so the page can read them. Each post reads the session id fresh from ConfigManager's accounts.
 */
public class BindManager {
    static final String PATH_BIND_MOBILE = "/user/bind_mobile";
    static final String PATH_REBIND_MOBILE = "/user/rebind_mobile";
    static final String PATH_SMS_VERIFY = "/sms/verify";
    /**
     * Prefix joined with a simple class name to form the page name handed to
     * AccountManager.openActivity.
     */
    private static final String UPGRADE_PACKAGE = "com.elvano.sdk.platform.module.upgrade.";

    /** 打开升级页的来源（上报用） */
    public static int eventSource;

    /**
     * Created lazily inside the synchronized getInstance, so two threads can't each build an
     * instance holding its own callback.
     */
    private static BindManager instance;
    /**
     * Set only by bind, and cleared after a successful result in sendBind or rebindMobile, so a
     * later success with no new bind doesn't call the old game callback.
     */
    private BindCallback bindCallback;

    public static synchronized BindManager getInstance() {
        if (instance == null) {
            instance = new BindManager();
        }
        return instance;
    }

    /**
     * 游戏发起的绑定手机：结果交给 callback。
     */
    public void bind(Context context, boolean isBound, BindCallback callback) {
        // The callback is stored before the status query starts, because the bind page's later
        // request reads it. isBound only picks the event source (true gives 2, false gives 1).
        // openBind chooses the page from the server status, not from this flag.
        bindCallback = callback;
        openBind(context, isBound ? 2 : 1);
    }

    /**
     * 查询当前账号是否已绑定手机。
     */
    public void isBind(Context context, final BindCallback callback) {
        // Reports false whenever the status is missing. The message is empty on success, so a
        // successful query of an unbound account gives (false, "").
        queryStatus(context, new AccountManager.AccountStatusListener() {
            @Override
            public void onStatus(boolean success, AccountStatus status) {
                callback.onResult(status != null && status.hasBind(), success ? "" : "网络请求异常，请稍后再试");
            }
        });
    }

    /**
     * 账号保护：已绑定手机时打开保护提示页，否则打开升级（游客）/ 绑定手机页。
     */
    public void openBind(final Context context, int type) {
        // Recorded before the asynchronous query so the opened page sees the source. This is the
        // only use of type in this method.
        eventSource = type;
        queryStatus(context, new AccountManager.AccountStatusListener() {
            @Override
            public void onStatus(boolean success, AccountStatus status) {
                // A null status means no page opens. The toast is shown whatever success says.
                if (status == null) {
                    ToastUtils.show(context, "网络请求异常，请稍后再试");
                    return;
                }
                if (status.hasBind()) {
                    Intent intent = new Intent();
                    intent.putExtra("mobile", status.getMobile());
                    intent.putExtra("session_id", status.getSessionId());
                    AccountManager.getInstance().openActivity(context, UPGRADE_PACKAGE + "UpgradeProtectTipsModel", intent);
                } else {
                    // Missing accounts count as not guest, so the page runs the bind-mobile flow:
                    // a guest gives 1 (upgrade), anything else gives 2.
                    Accounts accounts = ConfigManager.getInstance().getAccounts();
                    boolean guest = accounts != null && accounts.isGuest();
                    LoginChannel.type = guest ? 1 : 2;
                    AccountUpgradeState.accountType = guest ? 1 : 2;
                    AccountManager.getInstance().openActivity(context, UPGRADE_PACKAGE + "UpgradeMobileModel", null);
                }
            }
        });
    }

    /**
     * 找回密码时账号没有绑定手机。
     */
    public void openBindPage(Activity activity, String account, int type) {
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("type", type);
        AccountManager.getInstance().openActivity(activity, "com.elvano.sdk.platform.module.forgot.ForgotUnbindModel", intent);
    }

    /**
     * 旧手机验证通过后，填写新手机。
     */
    public void startRebind(Activity activity, String mobile, String mobileCodeKey, int type) {
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.putExtra("mobile_code_key", mobileCodeKey);
        intent.putExtra("type", type);
        AccountManager.getInstance().openActivity(activity, UPGRADE_PACKAGE + "ReBindMobileModel", intent);
    }

    /**
     * 更换绑定的手机（先验证旧手机）。
     */
    public void startUpgrade(Activity activity, String mobile, int type) {
        Intent intent = new Intent();
        intent.putExtra("mobile", mobile);
        intent.putExtra("type", type);
        AccountManager.getInstance().openActivity(activity, UPGRADE_PACKAGE + "ChangeMobileModel", intent);
    }

    /**
     * 通过短信修改密码：验证手机后进入设置密码页。
     */
    public void startUpgrade(Activity activity, String account, String mobile, String sessionId, int type) {
        // Marks the SMS password flow (3) for the captcha page. The other start methods leave
        // LoginChannel.type unchanged.
        LoginChannel.type = 3;
        Intent intent = new Intent();
        intent.putExtra("account", account);
        intent.putExtra("mobile", mobile);
        intent.putExtra("session_id", sessionId);
        intent.putExtra("type", type);
        AccountManager.getInstance().openActivity(activity, UPGRADE_PACKAGE + "UpgradeCaptchaModel", intent);
    }

    /**
     * 当前账号绑定手机（mobileCodeKey 为短信验证结果）。
     */
    public void bindMobile(final Activity activity, String mobile, String mobileCodeKey) {
        sendBind(activity, mobile, mobileCodeKey, false);
    }

    /**
     * 游客升级为手机号账号。
     */
    public void upgradeWithMobile(Activity activity, String mobile, String password, String mobileCodeKey,
                                  int source, boolean finish) {
        eventSource = source;
        sendBind(activity, mobile, mobileCodeKey, true);
    }

    /**
     * The plain bind and the guest upgrade both post to the same bind endpoint. The upgrade path
     * only adds the stat report, and it shows the success page instead of a toast.
     */
    private void sendBind(final Activity activity, final String mobile, String mobileCodeKey, final boolean upgrade) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("sessionId", sessionId());
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("mobile_code_key", mobileCodeKey);
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_BIND_MOBILE, params, new DataRequestCallback(activity, "请稍候...") {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                if (upgrade) {
                    LoginStatReporter.getInstance().reportAccountUpgrade(success, success ? "" : desc);
                }
                // A null reply gives no toast, so only a server answer with a description is
                // shown. The game callback still hears the failure and is kept.
                if (!success) {
                    if (reply != null) {
                        ToastUtils.show(activity, desc);
                    }
                    if (bindCallback != null) {
                        bindCallback.onResult(false, desc);
                    }
                    return;
                }
                // Any account that is a guest locally becomes type 1 after success, even when the
                // plain bind path ran.
                Accounts accounts = ConfigManager.getInstance().getAccounts();
                if (accounts != null && accounts.isGuest()) {
                    // 游客升级后成为手机号账号
                    accounts.setGuest(false);
                    accounts.setType(1);
                }
                if (bindCallback != null) {
                    bindCallback.onResult(true, desc);
                    bindCallback = null;
                }
                if (upgrade) {
                    Intent intent = new Intent();
                    intent.putExtra("account", mobile);
                    AccountManager.getInstance().openActivity(activity, UPGRADE_PACKAGE + "UpgradeGuestSuccessModel", intent);
                } else {
                    ToastUtils.show(activity, "绑定成功");
                }
                // The calling page closes after success on both paths. On failure it stays open
                // for another try.
                activity.finish();
            }
        });
    }

    /**
     * 换绑：先校验新手机的验证码，再用旧手机与新手机的验证结果换绑。
     */
    public void rebindMobile(final Activity activity, final String newMobile, String verifyCode, final String mobileCodeKey) {
        // First request: the code typed for the new phone goes to the SMS verify endpoint, whose
        // data.mobileCodeKey proves that number.
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", newMobile);
        params.addBodyParameter("code", verifyCode);
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_SMS_VERIFY, params, new DataRequestCallback(activity, "请稍候...") {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // A success without a data object is treated as failure, because the rebind needs
                // the key inside it.
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                if (!success || data == null) {
                    if (reply != null) {
                        ToastUtils.show(activity, desc);
                    }
                    return;
                }
                // Second request, nested so it only runs after verification: the old phone's key
                // from startRebind and the new phone's fresh key go together to the rebind
                // endpoint.
                RequestParams rebind = new RequestParams();
                rebind.addBodyParameter("sessionId", sessionId());
                rebind.addBodyParameter("old_mobile_code_key", mobileCodeKey);
                rebind.addBodyParameter("mobile", newMobile);
                rebind.addBodyParameter("mobile_code_key", data.getString("mobileCodeKey"));
                AccountManager.post(ApiUrls.getBaseUrl() + PATH_REBIND_MOBILE, rebind, new DataRequestCallback(activity, "请稍候...") {
                    @Override
                    protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                        if (success) {
                            ToastUtils.show(activity, "换绑成功");
                            if (bindCallback != null) {
                                // 游戏以 bind(isBound = true) 发起的换绑
                                bindCallback.onResult(true, desc);
                                bindCallback = null;
                            }
                            activity.finish();
                        } else if (reply != null) {
                            ToastUtils.show(activity, desc);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every status check goes through AccountManager, which calls the listener with a success flag
     * and a status that may be null.
     */
    private void queryStatus(Context context, AccountManager.AccountStatusListener listener) {
        AccountManager.getInstance().queryAccountStatus(context, listener);
    }

    /**
     * Null when no accounts are loaded, and it is then added to the request body as is.
     */
    private static String sessionId() {
        Accounts accounts = ConfigManager.getInstance().getAccounts();
        return accounts == null ? null : accounts.getSessionId();
    }
}
