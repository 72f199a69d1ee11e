/*
 * Stand-in for the TapTap login SDK's TapLoginHelper; no TapTap app or network, signs in locally
 * for runs and tests. startTapLogin answers the registered callback on the main thread: an
 * AccessToken "tap.ID.N" (the user's id, made from the client id and the host package, and a
 * counter), so the stand-in server keeps one account for one user; an error when init has not
 * been given a client id or no permission is asked for; a cancel when the activity has gone.
 */
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class TapLoginHelper {

    public static final int ERROR_NOT_INITIALIZED = 40001;
    public static final int ERROR_NO_PERMISSION = 40002;

    private static volatile String clientId;
    private static volatile TapLoginResultCallback loginCallback;
    private static final AtomicInteger loginCount = new AtomicInteger();

    public interface TapLoginResultCallback {

        void onLoginSuccess(AccessToken accessToken);

        void onLoginCancel();

        void onLoginError(AccountGlobalError globalError);
    }

    public static void init(Context context, String tapClientId) {
        clientId = tapClientId;
    }

    /** Replaces the callback of the previous registration. */
    public static void registerLoginCallback(TapLoginResultCallback callback) {
        loginCallback = callback;
    }

    public static void startTapLogin(final Activity activity, final String... permissions) {
        final TapLoginResultCallback callback = loginCallback;
        final String id = clientId;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(id)) {
                    callback.onLoginError(new AccountGlobalError(ERROR_NOT_INITIALIZED, "TapLoginHelper is not initialized with a client id"));
                } else if (permissions == null || permissions.length == 0) {
                    callback.onLoginError(new AccountGlobalError(ERROR_NO_PERMISSION, "no permission requested"));
                } else if (activity == null || activity.isFinishing()) {
                    callback.onLoginCancel();
                } else {
                    String scope = TextUtils.join(",", permissions);
                    String seed = id + ":" + activity.getPackageName();
                    String token = "tap." + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "")
                            + "." + loginCount.incrementAndGet();
                    callback.onLoginSuccess(new AccessToken(token, "mac", scope));
                }
            }
        });
    }
}
