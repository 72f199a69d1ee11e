/*
 * Wraps three server calls for SMS codes: send, verify and account-status lookup. Each call is
 * posted through AccountManager.post to ApiUrls.getBaseUrl() plus a fixed path, and a
 * DataRequestCallback subclass turns the reply into ResultCallback.onSuccess or onFailure. Send
 * and status lookups attach the logged-in session from ConfigManager when one exists, while verify
 * relies on the token a previous send returned. requestSession chains a status lookup with a send
 * for password recovery. One lazily created instance is shared through getInstance.
 */
package com.elvano.sdk.platform.common.view.sendcode;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AccountStatus;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.DataRequestCallback;

/**
 * 短信验证码：发送、校验，以及发送前查询账号绑定的手机。
 * 发送的结果是短信流程令牌（String），校验的结果是 MobileCodeKey。
 */
public class SendCodeManager {

    /**
     * The paths are appended to ApiUrls.getBaseUrl() on every call, so a changed base URL applies
     * from the next request on.
     */
    static final String PATH_SMS_SEND = "/sms/send";
    static final String PATH_SMS_VERIFY = "/sms/verify";
    static final String PATH_ACCOUNT_STATUS = "/user/account_status";

    private static SendCodeManager instance;

    /**
     * Synchronized so that two threads calling first at the same time cannot create two instances;
     * once created, the instance is kept for the rest of the process.
     */
    public static synchronized SendCodeManager getInstance() {
        if (instance == null) {
            instance = new SendCodeManager();
        }
        return instance;
    }

    /**
     * 发送验证码
     *
     * @param captchaToken 人机验证通过后的令牌，可为空
     */
    public void sendCode(Activity activity, String phone, int type, String captchaToken, ResultCallback<String> callback) {
        // Delegates with a null scene, so no scene field is sent.
        sendCode(activity, phone, type, captchaToken, null, callback);
    }

    /**
     * 发送验证码，scene 为业务场景（如 "ChangeMobile"、"Bind"、"Register"）
     */
    public void sendCode(Activity activity, String mobile, int type, String verifyToken, String scene,
                         final ResultCallback<String> callback) {
        // The body always carries mobile and type, with type sent as its decimal string: type 1
        // becomes "1".
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", mobile);
        params.addBodyParameter("type", String.valueOf(type));
        // 已绑定的手机号以掩码显示（如换绑时的旧手机），服务器按当前会话取号码
        Accounts current = ConfigManager.getInstance().getAccounts();
        // With no logged-in Accounts, the sessionId field is left out and only the mobile value
        // identifies the number.
        if (current != null) {
            params.addBodyParameter("sessionId", current.getSessionId());
        }
        // TextUtils.isEmpty skips both null and empty scene or token values, so an empty string
        // never reaches the request body.
        if (!TextUtils.isEmpty(scene)) {
            params.addBodyParameter("scene", scene);
        }
        if (!TextUtils.isEmpty(verifyToken)) {
            params.addBodyParameter("verify_token", verifyToken);
        }
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_SMS_SEND, params, new DataRequestCallback(activity, "正在发送验证码...") {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                if (success) {
                    // The data field of the reply, read as a string, is the SMS flow token that a
                    // caller later passes to verifyCode as token.
                    callback.onSuccess(reply.getString("data"));
                } else {
                    callback.onFailure(status, desc);
                }
            }
        });
    }

    /**
     * 七个参数的形式与 verifyCode 相同：校验验证码，结果为 MobileCodeKey
     */
    public void sendCode(Activity activity, String phone, int type, String code, String token, String captchaResult,
                         ResultCallback<MobileCodeKey> callback) {
        // This seven-argument overload, with a ResultCallback<MobileCodeKey>, performs a verify
        // and not a send.
        verifyCode(activity, phone, type, code, token, captchaResult, callback);
    }

    /**
     * 校验验证码
     */
    public void verifyCode(Activity activity, String phone, int type, String code, String token, String captchaResult,
                           final ResultCallback<MobileCodeKey> callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("code", code);
        params.addBodyParameter("type", String.valueOf(type));
        if (!TextUtils.isEmpty(token)) {
            // 发送验证码时返回的短信令牌，号码为空或掩码时服务器按它取号码
            params.addBodyParameter("token", token);
        }
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_SMS_VERIFY, params, new DataRequestCallback(activity, "正在验证...") {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // A null reply or a missing data object counts as failure even when success is
                // true, so onSuccess never receives a null MobileCodeKey.
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                if (success && data != null) {
                    // toJavaObject maps the data fields onto MobileCodeKey by fastjson bean rules.
                    callback.onSuccess(data.toJavaObject(MobileCodeKey.class));
                } else {
                    // 验证码错误等：提示服务器的说明
                    ToastUtils.show(activity, desc);
                    callback.onFailure(status, desc);
                }
            }
        });
    }

    /**
     * 查询账号（uuid 为当前账号）绑定的手机，结果为 AccountStatus
     */
    public void requestAccountStatus(Activity activity, String uuid, ResultCallback<AccountStatus> callback) {
        RequestParams params = new RequestParams();
        Accounts account = ConfigManager.getInstance().getAccounts();
        // The logged-in session is used only when uuid matches its uuid. Otherwise uuid is sent as
        // username, and a null uuid also takes that branch.
        if (account != null && uuid != null && uuid.equals(account.getUuid())) {
            params.addBodyParameter("sessionId", account.getSessionId());
        } else {
            params.addBodyParameter("username", uuid);
        }
        requestStatus(activity, params, callback);
    }

    /**
     * 找回密码：查询账号绑定的手机并取得本次流程的 sessionId，再把验证码发到这个手机（sessionId 为空 =
     * 今天的短信已发满，不再发送）
     */
    public void requestSession(final Activity activity, final String account, final ResultCallback<AccountStatus> callback) {
        RequestParams params = new RequestParams();
        // Only the username identifies the account here; the logged-in session is not consulted.
        params.addBodyParameter("username", account);
        requestStatus(activity, params, new ResultCallback<AccountStatus>() {
            @Override
            public void onSuccess(final AccountStatus status) {
                // A null sessionId ends the chain early: the status is reported as success and
                // nothing is sent, so the caller must check getSessionId itself.
                if (status.getSessionId() == null) {
                    callback.onSuccess(status);
                    return;
                }
                // This send carries username with type 1 instead of a mobile, so the server
                // resolves the phone from the account.
                RequestParams send = new RequestParams();
                send.addBodyParameter("username", account);
                send.addBodyParameter("type", "1");
                AccountManager.post(ApiUrls.getBaseUrl() + PATH_SMS_SEND, send, new DataRequestCallback(activity, "正在发送验证码...") {
                    @Override
                    protected void onResult(boolean success, int code, String desc, JSONObject reply) {
                        if (success) {
                            // Success hands back the earlier AccountStatus; the data in the send
                            // reply is not read.
                            callback.onSuccess(status);
                        } else {
                            ToastUtils.show(activity, desc);
                            callback.onFailure(code, desc);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures of the status lookup are passed on without a toast, unlike send
                // failures above.
                callback.onFailure(code, msg);
            }
        });
    }

    private void requestStatus(Activity activity, RequestParams params, final ResultCallback<AccountStatus> callback) {
        // Shared by both status queries. The callback is built with a boolean instead of a
        // progress message, and, as in verifyCode, a missing data object counts as failure.
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_ACCOUNT_STATUS, params, new DataRequestCallback(activity, true) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                if (success && data != null) {
                    callback.onSuccess(data.toJavaObject(AccountStatus.class));
                } else {
                    callback.onFailure(status, desc);
                }
            }
        });
    }
}
