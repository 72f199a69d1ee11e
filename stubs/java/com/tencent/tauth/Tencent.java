/*
 * Stand-in for the QQ Connect SDK's Tencent entry point; no network, signs in locally for runs and
 * tests. login() answers the listener on the main thread with a JSON reply whose openid comes from
 * the app id and the host package, and whose access_token "qq.OPENID.N" carries that openid and
 * counts the sign-ins of this process (the stand-in server reads the user back from it).
 * It fails when the privacy grant is missing or the app id is not a QQ app id (digits only).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class Tencent {

    /** Request code of the QQ login activity result. */
    public static final int REQUEST_LOGIN = 11101;
    /** Extra of a forwarded login result that carries the JSON reply. */
    public static final String KEY_RESPONSE = "key_response";

    public static final int ERROR_PERMISSION = -6;
    public static final int ERROR_APP_ID = -5;
    public static final int ERROR_RESULT = -4;

    private static volatile boolean permissionGranted;
    private static final AtomicInteger loginCount = new AtomicInteger();

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public int login(final Activity activity, final String scope, final IUiListener listener) {
        final UiError error;
        if (!permissionGranted) {
            error = new UiError(ERROR_PERMISSION, "permission not granted", "call setIsPermissionGranted(true) first");
        } else if (TextUtils.isEmpty(appId) || !TextUtils.isDigitsOnly(appId)) {
            error = new UiError(ERROR_APP_ID, "invalid appid", "appid: " + appId);
        } else {
            error = null;
        }
        final String reply = error == null ? buildReply(scope) : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    listener.onError(error);
                } else if (activity == null || activity.isFinishing()) {
                    listener.onCancel();
                } else {
                    deliver(reply, listener);
                }
            }
        });
        return error == null ? 0 : error.errorCode;
    }

    /**
     * Hands a forwarded login result to the listener: a cancelled result calls onCancel, a result
     * that carries the reply calls onComplete, anything else onError.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (requestCode != REQUEST_LOGIN || listener == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_CANCELED) {
            listener.onCancel();
        } else if (data == null || data.getStringExtra(KEY_RESPONSE) == null) {
            listener.onError(new UiError(ERROR_RESULT, "no login result", "resultCode: " + resultCode));
        } else {
            deliver(data.getStringExtra(KEY_RESPONSE), listener);
        }
        return true;
    }

    private static void deliver(String reply, IUiListener listener) {
        try {
            listener.onComplete(new JSONObject(reply));
        } catch (JSONException e) {
            listener.onError(new UiError(ERROR_RESULT, "bad login result", e.getMessage()));
        }
    }

    private String buildReply(String scope) {
        String openId = hex(appId + ":" + context.getPackageName());
        String accessToken = "qq." + openId + "." + loginCount.incrementAndGet();
        try {
            JSONObject json = new JSONObject();
            json.put("ret", 0);
            json.put("openid", openId);
            json.put("access_token", accessToken);
            json.put("expires_in", 7776000);
            json.put("scope", scope);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase();
    }
}
