/*
 * Runs end-to-end account scenarios against the harness server. Each test starts a game activity
 * through SdkHarness for one family, calls SdkManager and drives the SDK's pages by their visible
 * labels. It then checks what reached the game through SdkHarness.lastLogin, SdkHarness.events and
 * the account stored in ConfigManager. The helpers click views by text, wait for a login while
 * answering an activation-code page if one opens, and wait until the server has produced an SMS
 * code. The guest, change-account and restore scenarios each run once for the ElvaNo6.0 family and
 * once for QiZ.
 */
package com.elvano.sdk.platform;

import static com.elvano.sdk.platform.SdkHarness.newMobile;
import static com.elvano.sdk.platform.SdkHarness.post;
import static com.elvano.sdk.platform.SdkHarness.root;
import static com.elvano.sdk.platform.SdkHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The guest, register, switch, logout/exit and restore jobs of a game's user, through SdkManager. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** Clicks the view that shows exactly text, or the clickable row holding it. */
    static void click(View root, String text) {
        View view = null;
        for (TextView shown : SdkHarness.findAll(root, TextView.class, new ArrayList<TextView>())) {
            // Only the first TextView whose text equals text is kept; later matches are ignored.
            if (view == null && text.contentEquals(shown.getText())) {
                view = shown;
            }
        }
        assertNotNull("no " + text, view);
        // Climbs to the nearest ancestor with a click listener, such as a label inside a clickable
        // row, and stops when the parent is no longer a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Waits for the game's next login; a new account's first login asks for an activation code, given here. */
    static AuthInfo awaitLogin() {
        // Cleared first so that a login from an earlier step cannot satisfy this wait.
        SdkHarness.lastLogin = null;
        // A one-element array lets the lambda store the intent it finds, and once it is set the
        // draining loop stops.
        final Intent[] cdKey = new Intent[1];
        // screens that an earlier step started and that the user has already left are passed over
        SdkHarness.idleUntil(() -> {
            Intent next;
            while (cdKey[0] == null && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // An intent is kept only if its model extra names the activation-code model; any
                // other intent leaves cdKey null and is discarded.
                cdKey[0] = "com.elvano.sdk.platform.module.login.CDKeyModel".equals(next.getStringExtra("model")) ? next : null;
            }
            return SdkHarness.lastLogin != null || cdKey[0] != null;
        });
        // A null login here means either the activation page opened or the wait ran out, and the
        // assert tells the two apart.
        if (SdkHarness.lastLogin == null) {
            assertNotNull("no login and no activation-code page", cdKey[0]);
            SdkActivity page = Robolectric.buildActivity(SdkActivity.class, cdKey[0]).setup().get();
            // nanoTime gives each run a distinct key, which is registered with the harness server
            // before it is typed into the page.
            String key = "KEY-" + System.nanoTime();
            SdkHarness.server.addCdKey(key);
            type(page, "激活码", key);
            click(root(page), "确定");
            assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null));
        }
        return SdkHarness.lastLogin;
    }

    /** Waits until the SMS code is sent and the page has its reply (the countdown runs). */
    static void awaitCode(Activity page, String mobile) {
        // The wait ends only when the server holds a code for this number and the page no longer
        // shows a "获取验证码" label.
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.server.smsCode(mobile) != null
                && SdkHarness.find(root(page), TextView.class, "获取验证码") == null));
    }

    /** Phone number + SMS code on the login choice page ("注册/登录": a new number gets a new account). */
    static void phoneLogin(SdkActivity choice, String mobile) {
        type(choice, "手机号", mobile);
        // Ticks the page's checkbox; while it is unticked, the code request is refused with an
        // agreement dialog and no SMS is sent, as AccountRulesTest checks.
        SdkHarness.find(root(choice), CheckBox.class, null).setChecked(true);
        click(root(choice), "获取验证码");
        awaitCode(choice, mobile);
        type(choice, "验证码", SdkHarness.server.smsCode(mobile));
        click(root(choice), "注册/登录");
    }

    @Test
    public void guestLoginThenFastLoginReachTheGameAsTheSameGuest() throws Exception {
        guestThenFast("ElvaNo6.0");
    }

    @Test
    public void guestLoginThenFastLoginReachTheGameAsTheSameGuestQz() throws Exception {
        guestThenFast("QiZ");
    }

    void guestThenFast(String family) throws Exception {
        Activity game = SdkHarness.init(family);
        // an empty reply to the guest registration is a failure the game hears of
        SdkHarness.emptyReplies();
        SdkManager.getInstance().guestLogin(game, SdkHarness.accountCallback);
        // The empty reply must surface in events as a failure before the stubbed replies are
        // restored.
        assertTrue(SdkHarness.events.toString(), SdkHarness.idleUntil(() -> SdkHarness.events.contains(LoginJobsTest.EMPTY_REPLY)));
        // Normal replies are back before the retry, which must now log in.
        SdkHarness.stubReplies();
        SdkManager.getInstance().guestLogin(game, SdkHarness.accountCallback);
        String guest = awaitLogin().getUuid();
        // After a guest login the stored account's type is expected to be 6.
        assertEquals(6, ConfigManager.getInstance().getAccounts().getType());
        SdkManager.getInstance().fastLogin(game, SdkHarness.accountCallback);
        // Fast login must log in the same guest, matched by uuid, without any page being driven.
        assertEquals(guest, awaitLogin().getUuid());
    }

    @Test
    public void changeAccountLogsOutAndAPhoneRegistrationReachesTheGameAsTheNewAccount() throws Exception {
        changeToNewPhoneAccount("ElvaNo6.0");
    }

    @Test
    public void changeAccountLogsOutAndAPhoneRegistrationReachesTheGameAsTheNewAccountQz() throws Exception {
        changeToNewPhoneAccount("QiZ");
    }

    void changeToNewPhoneAccount(String family) throws Exception {
        Activity game = SdkHarness.init(family);
        SdkManager.getInstance().guestLogin(game, SdkHarness.accountCallback);
        String guest = awaitLogin().getUuid();
        // Changing account must open the login choice page instead of logging in directly.
        SdkManager.getInstance().changeAccount(game);
        SdkActivity choice = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.SelectModelNew", SdkHarness.model(choice));
        // A fresh number, so the phone login below registers a new account.
        String mobile = newMobile();
        phoneLogin(choice, mobile);
        String other = awaitLogin().getUuid();
        assertNotEquals(guest, other);
        // The stored username must be the phone number that registered.
        assertEquals(mobile, ConfigManager.getInstance().getAccounts().getUsername());
    }

    @Test
    public void logoutAndExitRunTheGamesListenerOnConfirmOnly() throws Exception {
        Activity game = SdkHarness.init("QiZ");
        // logout adds 1 and exit adds 10, so the final 11 shows each listener ran exactly once,
        // only on its confirm.
        final int[] runs = new int[1];
        SingleClickListener logout = new SingleClickListener() {
            @Override
            public void onClick() {
                runs[0]++;
            }
        };
        SingleClickListener exit = new SingleClickListener() {
            @Override
            public void onClick() {
                runs[0] += 10;
            }
        };
        SdkManager.getInstance().logout(game, logout);
        Dialog dialog = SdkHarness.lastDialog();
        assertNotNull(SdkHarness.find(dialog.getWindow().getDecorView(), TextView.class, "确定要注销当前账号吗？"));
        // Cancelling must close the dialog without running the listener.
        click(dialog.getWindow().getDecorView(), "取消");
        assertFalse(dialog.isShowing());
        assertEquals(0, runs[0]);
        SdkManager.getInstance().exit(game, exit);
        dialog = SdkHarness.lastDialog();
        assertNotNull(SdkHarness.find(dialog.getWindow().getDecorView(), TextView.class, "确定要退出游戏吗？"));
        click(dialog.getWindow().getDecorView(), "取消");
        assertEquals(0, runs[0]);
        SdkManager.getInstance().logout(game, logout);
        click(SdkHarness.lastDialog().getWindow().getDecorView(), "确定");
        SdkManager.getInstance().exit(game, exit);
        click(SdkHarness.lastDialog().getWindow().getDecorView(), "确定");
        assertEquals(11, runs[0]);
    }

    @Test
    public void anAccountInItsDeletionPeriodIsRestoredAndLoggedIn() throws Exception {
        restore("ElvaNo6.0");
    }

    @Test
    public void anAccountInItsDeletionPeriodIsRestoredAndLoggedInQz() throws Exception {
        restore("QiZ");
    }

    void restore(String family) throws Exception {
        Activity game = SdkHarness.init(family);
        SdkManager.getInstance().guestLogin(game, SdkHarness.accountCallback);
        String guest = awaitLogin().getUuid();
        // Deletes the account through the server API with the stored session, so the next fast
        // login finds it in its deletion period.
        post("/user/account_delete", "sessionId", ConfigManager.getInstance().getAccounts().getSessionId());
        SdkHarness.lastLogin = null;
        SdkManager.getInstance().fastLogin(game, SdkHarness.accountCallback);
        SdkActivity restore = SdkHarness.nextScreen();
        // Fast login of a deleted account must show the restore page instead of logging in.
        assertEquals("com.elvano.sdk.platform.module.login.AccountDeleteModel", SdkHarness.model(restore));
        click(root(restore), "撤销删除");
        // Undoing the deletion must log in the same guest.
        assertEquals(guest, awaitLogin().getUuid());
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        String name = LoginJobsTest.newAccount("secret1");
        String mobile = newMobile();
        // The setup logs in, sends and verifies an SMS code of type 2, then binds the number with
        // the session and the returned mobile_code_key, all through the server API before any page
        // opens.
        String session = JSON.parseObject(post("/user/login", "username", name, "password", "secret1"))
                .getJSONObject("session").getString("sessionId");
        post("/sms/send", "mobile", mobile, "type", "2");
        String key = JSON.parseObject(post("/sms/verify", "mobile", mobile, "code", SdkHarness.server.smsCode(mobile)))
                .getJSONObject("data").getString("mobileCodeKey");
        post("/user/bind_mobile", "sessionId", session, "mobile", mobile, "mobile_code_key", key);

        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        // The account-login entry's label comes from formatBySdkType, so it follows the SDK type's
        // name.
        click(root(SdkHarness.nextScreen()), SdkCommonUtils.formatBySdkType("%s账号"));
        SdkActivity accountPage = SdkHarness.nextScreen();
        click(root(accountPage), "忘记密码");
        SdkActivity forgot = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.forgot.ForgotAccountModel", SdkHarness.model(forgot));
        type(forgot, "手机号", mobile);
        click(root(forgot), "获取验证码");
        awaitCode(forgot, mobile);
        // the reset's flow id comes with the send's reply: wait for it (its loading dialog closes)
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastDialog() == null || !SdkHarness.lastDialog().isShowing()));
        type(forgot, "验证码", SdkHarness.server.smsCode(mobile));
        // With the code entered, the next step must open the set-password page.
        click(root(forgot), "下一步");
        SdkActivity setPassword = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.forgot.ForgotSetPwdModel", SdkHarness.model(setPassword));
        type(setPassword, "密码", "NewPass123");
        click(root(setPassword), "修改密码");
        // Success is detected only by its toast text.
        assertTrue(SdkHarness.idleUntil(() -> "密码修改成功".equals(SdkHarness.lastToast())));

        // Logs in on the account page kept from before, which is still live after the
        // forgot-password pages.
        type(accountPage, "账号", name);
        type(accountPage, "密码", "NewPass123");
        SdkHarness.find(root(accountPage), CheckBox.class, null).setChecked(true);
        click(root(accountPage), "登录");
        awaitLogin();
        // The stored username shows that the login used this account and the new password.
        assertEquals(name, ConfigManager.getInstance().getAccounts().getUsername());
    }
}
