/*
 * Stand-in for the JHTools channel platform; no channel server, it signs in locally for runs and
 * tests. Every job answers the listener handed to init(), on the main thread, with a result made
 * from its input:
 * - init: status 1 and a message naming the host package;
 * - login: status 4 and a token of the signed-in account (a new account from a counter when none is
 *   signed in), or status 5 and no token when the activity is finishing (no window to sign in on);
 * - pay: status 11, not paid (there is no billing here), the message holds the order as JSON;
 * - logout: signs the account out; switchAccount: signs in the next account;
 * - queryPreventAddictionInfo: on while an account is signed in (no account here is a verified adult);
 * - submitExtraData: logged; exitGame: calls the exit listener.
 */
package com.jhtools.sdk.platform;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.jhtools.sdk.JHToolsPayParams;
import com.jhtools.sdk.JHToolsUserExtraData;
import com.jhtools.sdk.verify.JHToolsToken;
import com.jhtools.sdk.verify.JHToolsVerify;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class JHToolsPlatform {

    private static final String TAG = "JHToolsPlatform";
    private static final int INIT_SUCCESS = 1;
    private static final int LOGIN_SUCCESS = 4;
    private static final int LOGIN_FAILED = 5;
    private static final int PAY_NOT_PAID = 11;
    /** The channel id of this local stand-in. */
    private static final int CHANNEL_ID = 0;

    private static JHToolsPlatform instance;
    private static final AtomicInteger accounts = new AtomicInteger(10000);
    private static final AtomicInteger logins = new AtomicInteger();

    private final Handler main = new Handler(Looper.getMainLooper());
    private Activity activity;
    private JHToolsInitV2Listener listener;
    private JHToolsToken current;

    public static synchronized JHToolsPlatform getInstance() {
        if (instance == null) {
            instance = new JHToolsPlatform();
        }
        return instance;
    }

    public void init(final Activity activity, JHToolsInitV2Listener listener) {
        this.activity = activity;
        this.listener = listener;
        final String msg = "init success: " + activity.getPackageName();
        answer(new Runnable() {
            @Override
            public void run() {
                JHToolsPlatform.this.listener.onInitResult(INIT_SUCCESS, msg);
            }
        });
    }

    public void login(final Activity activity) {
        final JHToolsToken token = activity.isFinishing() ? null : signIn(activity, current);
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onLoginResult(token == null ? LOGIN_FAILED : LOGIN_SUCCESS, token);
            }
        });
    }

    public void logout() {
        current = null;
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onLogout();
            }
        });
    }

    public void switchAccount() {
        final JHToolsToken token = signIn(activity, null);
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onSwitchAccount(token);
            }
        });
    }

    public void pay(Activity activity, JHToolsPayParams payParams) {
        final String order = payParams.toString();
        Log.i(TAG, "pay (not paid, no billing here): " + order);
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPayResult(PAY_NOT_PAID, order);
            }
        });
    }

    public void queryPreventAddictionInfo() {
        final JHToolsVerify verify = new JHToolsVerify(current != null);
        answer(new Runnable() {
            @Override
            public void run() {
                listener.onPreventAddictionResult(verify);
            }
        });
    }

    public void submitExtraData(JHToolsUserExtraData extraData) {
        Log.i(TAG, "submitExtraData: " + extraData);
    }

    public void exitGame(final JHToolsExitListener exitListener) {
        answer(new Runnable() {
            @Override
            public void run() {
                exitListener.onGameExit();
            }
        });
    }

    /** Signs in the given account again, or a new one when it is null. */
    private JHToolsToken signIn(Activity activity, JHToolsToken account) {
        String pkg = activity.getPackageName();
        long now = System.currentTimeMillis() / 1000L;
        int userId = account != null ? account.getUserId() : accounts.incrementAndGet();
        long createTime = account != null ? account.getCreateTime() : now;
        String token = UUID.nameUUIDFromBytes((pkg + ":" + userId + ":" + logins.incrementAndGet())
                .getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        current = new JHToolsToken(userId, (pkg.hashCode() & 0x7fffffff) % 100000, CHANNEL_ID,
                "jh" + userId, "user" + userId, "player" + userId, createTime, now, token);
        return current;
    }

    private void answer(Runnable answer) {
        if (listener == null) {
            Log.w(TAG, "not initialised, call init first");
            return;
        }
        main.post(answer);
    }
}
