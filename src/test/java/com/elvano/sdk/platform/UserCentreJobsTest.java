/*
 * Exercises the SdkManager user-centre and phone-binding calls end to end against the harness
 * server, working the SDK's own screens through the views they show. Each test inits through
 * SdkHarness, then logs in as a freshly made guest or a freshly made phone account. Both login
 * paths end on the activation-code screen, which activate fills with a code it first registers on
 * the server. The helpers find views by their text, click the nearest clickable ancestor and idle
 * the main looper, and SdkHarness.nextScreen hands over the screens in order. Results are read
 * from SdkHarness.events, lastLogin, the last toast and the clipboard.
 */
package com.elvano.sdk.platform;

import static com.elvano.sdk.platform.SdkHarness.newMobile;
import static com.elvano.sdk.platform.SdkHarness.post;
import static com.elvano.sdk.platform.SdkHarness.root;
import static com.elvano.sdk.platform.SdkHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.common.view.sendcode.SendCodeManager;
import com.elvano.sdk.platform.core.AppContextHolder;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.MobileCodeKey;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.DataRequestCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/**
 * The user centre (personalCenter, openLoginDeviceMgr) and phone binding (bind, isBind) as a game calls them,
 * logged in as a user of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreJobsTest {

    // ---- logging in as the game's user does (the SDK's own login members and screens)

    /** A new guest of the stand-in (this device's stored guest is forgotten first), logged in through SdkManager. */
    static void loginNewGuest(Activity game) throws Exception {
        // Deletes the stored Accounts rows one at a time until findFirst returns null, so
        // guestLogin cannot reuse a guest stored by an earlier test and must create a new one.
        DbUtils db = DbUtils.create(game, Constants.dbName);
        Accounts stored;
        while ((stored = db.findFirst(Selector.from(Accounts.class))) != null) {
            db.delete(stored);
        }
        // Cleared so that activate only passes once this login's callback has fired.
        SdkHarness.lastLogin = null;
        SdkManager.getInstance().guestLogin(game, SdkHarness.accountCallback);
        activate();
    }

    /** A new phone account (SMS code login through SendCodeManager and AccountManager.mobileLogin). */
    static String loginNewPhone(Activity game) throws Exception {
        // A new number from newMobile makes the account new, so the server asks it for activation.
        String mobile = newMobile();
        String key = verifiedCodeKey(game, mobile);
        SdkHarness.lastLogin = null;
        // mobileLogin is called directly rather than through SdkManager, so the callback that sets
        // lastLogin has to be put on AccountManager by hand.
        AccountManager.getInstance().loginCallback = SdkHarness.accountCallback;
        AccountManager.getInstance().mobileLogin(game, mobile, key, null);
        activate();
        return mobile;
    }

    /**
     * Sends a code to mobile, reads back the code the harness server recorded for that number, and
     * trades it through verifyCode for the MobileCodeKey that mobileLogin takes. Both calls pass 4
     * and answer over HTTP, so each one is followed by idling until its result appears. The
     * idleUntil result is ignored, so a failed verification returns null and the login that uses
     * it fails later.
     */
    static String verifiedCodeKey(Activity game, String mobile) {
        // The anonymous callback overrides nothing, so the send is seen only through the code the
        // server recorded.
        SendCodeManager.getInstance().sendCode(game, mobile, 4, null, "Login", new ResultCallback<String>() {
        });
        SdkHarness.idleUntil(() -> SdkHarness.server.smsCode(mobile) != null);
        // A one-element array lets the callback hand the key out, since a lambda or inner class
        // can only capture effectively final locals.
        final String[] key = new String[1];
        SendCodeManager.getInstance().verifyCode(game, mobile, 4, SdkHarness.server.smsCode(mobile), null, null,
                new ResultCallback<MobileCodeKey>() {
                    @Override
                    public void onSuccess(MobileCodeKey result) {
                        key[0] = result.getMobileCodeKey();
                    }
                });
        SdkHarness.idleUntil(() -> key[0] != null);
        return key[0];
    }

    /** The stand-in asks a new account for an activation code: a fresh one is typed on the CD-key screen. */
    private static void activate() {
        // Asserting the model here makes a login that skipped activation fail at this point rather
        // than later.
        SdkActivity cdKey = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.CDKeyModel", SdkHarness.model(cdKey));
        // nanoTime keeps each code unique within the run, and the code is added to the server
        // before it is typed, so the server knows it when it is submitted.
        String code = "KEY-" + System.nanoTime();
        SdkHarness.server.addCdKey(code);
        type(cdKey, "激活码", code);
        click(cdKey, "确定");
        // lastLogin is set only when the login callback fires, which happens after the code has
        // been accepted.
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null));
    }

    // ---- screens

    static void click(Activity screen, String text) {
        // Starts from find's match, then scans every TextView and keeps the last one whose text
        // equals the label exactly, so an exact match wins; if none matches, find's result stays.
        View view = SdkHarness.find(root(screen), TextView.class, text);
        for (TextView each : SdkHarness.findAll(root(screen), TextView.class, new ArrayList<TextView>())) {
            if (text.equals(String.valueOf(each.getText()))) {
                view = each;
            }
        }
        // A label is often a plain TextView inside a clickable row, so the loop climbs through the
        // parents until one has a click listener or the parent is no longer a View.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // After the click the main looper is idled for a fixed 1500 ms, because the condition only
        // turns true once that time has passed; this gives HTTP replies time to land.
        long replied = System.currentTimeMillis() + 1500;
        SdkHarness.idleUntil(() -> System.currentTimeMillis() > replied);
    }

    /** The SMS code the stand-in sent to mobile (waiting for it to be sent). */
    static String smsCode(String mobile) {
        SdkHarness.idleUntil(() -> SdkHarness.server.smsCode(mobile) != null);
        return SdkHarness.server.smsCode(mobile);
    }

    /** Waits for the toast (the replies behind it come over HTTP). */
    static void assertToast(String expected) {
        // The assertEquals after the wait turns a timeout into a failure that shows the toast
        // actually seen.
        SdkHarness.idleUntil(() -> expected.equals(SdkHarness.lastToast()));
        assertEquals(expected, SdkHarness.lastToast());
    }

    static boolean shows(Activity screen, String text) {
        return SdkHarness.find(root(screen), TextView.class, text) != null;
    }

    /** Opens the user centre and clicks the list entry with this label; returns the screen it opens. */
    static SdkActivity entry(Activity game, String label) {
        // Opens a new user centre on every call, so one test can visit several entries. The
        // adapter items are InitConfig, and every item whose getDesc equals the label is clicked.
        // If none matches, the returned screen is just whatever nextScreen yields.
        SdkManager.getInstance().personalCenter(game);
        SdkActivity centre = SdkHarness.nextScreen();
        ListView list = SdkHarness.find(root(centre), ListView.class, null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (label.equals(((InitConfig) list.getAdapter().getItem(i)).getDesc())) {
                // The view argument is null, so the list's item listener gets only the position
                // and id, both set to i.
                list.performItemClick(null, i, i);
            }
        }
        return SdkHarness.nextScreen();
    }

    // ---- jobs

    @Test
    public void personalCenterShowsTheAccountCopiesItsIdAndLogsOut() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewGuest(game);
        // The uuid from the login callback is the id that the user centre's ID line shows and
        // copies.
        String uuid = SdkHarness.lastLogin.getUuid();
        SdkManager.getInstance().personalCenter(game);
        SdkActivity centre = SdkHarness.nextScreen();
        assertEquals(Constants.personalCenterModelClass, SdkHarness.model(centre));
        assertTrue(shows(centre, ConfigManager.getInstance().getAccounts().getUsername()));

        // Clicking the line that reads "ID:" plus the uuid must put the bare uuid on the system
        // clipboard and show a toast.
        click(centre, "ID:" + uuid);
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(uuid, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertToast("复制成功");

        // the title's button logs out, the arrow opens the account switch screen
        List<View> buttons = new ArrayList<>();
        // Clickable views that are not TextViews are taken as the title's buttons, in view-tree
        // order. Index 1 opens the account switch screen and index 0 logs out, and the switch is
        // clicked first, while the account is still logged in.
        for (View v : SdkHarness.findAll(root(centre), View.class, new ArrayList<View>())) {
            if (v.hasOnClickListeners() && !(v instanceof TextView)) {
                buttons.add(v);
            }
        }
        buttons.get(1).performClick();
        assertEquals("com.elvano.sdk.platform.module.login.ChangeModel", SdkHarness.model(SdkHarness.nextScreen()));
        buttons.get(0).performClick();
        assertEquals("logout", SdkHarness.events.get(SdkHarness.events.size() - 1));
        // Logout records a final "logout" event and leaves ConfigManager with no account.
        assertNull(ConfigManager.getInstance().getAccounts());
    }

    @Test
    public void userCentreEntriesOpenTheirScreensAndPages() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewGuest(game);
        // Read before any entry is opened, so the customer-service URL can be checked against this
        // login's session.
        String sessionId = ConfigManager.getInstance().getAccounts().getSessionId();
        assertEquals("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel", SdkHarness.model(entry(game, "账号保护")));
        SdkActivity realName = entry(game, "实名认证");
        assertEquals("com.elvano.sdk.platform.module.login.RealNameModel", SdkHarness.model(realName));
        assertTrue(shows(realName, "提交认证"));
        SdkActivity devices = entry(game, "登录管理");
        assertEquals("com.elvano.sdk.platform.module.login.LoginManagementModel", SdkHarness.model(devices));
        // The device list is filled from an HTTP reply, so the test waits for a row showing the
        // loopback address the server saw.
        assertTrue(SdkHarness.idleUntil(() -> shows(devices, "127.0.0.1  登录时间：")));

        SdkActivity privacy = entry(game, "用户协议与隐私");
        assertEquals(Constants.webModelClass, SdkHarness.model(privacy));
        // The privacy entry opens the web screen and passes it a fixed page URL on the server as
        // an Intent extra.
        assertEquals(SdkHarness.server.getBaseUrl() + "/page/privacy", privacy.getIntent().getStringExtra(Constants.urlKey));
        String service = entry(game, "联系客服").getIntent().getStringExtra(Constants.urlKey);
        // Only the presence of the session id and a ticket parameter in the query is checked,
        // because the ticket's value is not known to the test.
        assertTrue(service, service.startsWith(SdkHarness.server.getBaseUrl() + "/page/service?"));
        assertTrue(service, service.contains("sessionId=" + sessionId) && service.contains("ticket="));
    }

    @Test
    public void openLoginDeviceMgrListsTheLoginsOfTheAccountAndResetsThem() throws Exception {
        Activity game = SdkHarness.init("QiZ");
        // A phone account is needed because the reset is confirmed by a code sent to the account's
        // phone.
        String mobile = loginNewPhone(game);
        SdkManager.getInstance().openLoginDeviceMgr(game);
        SdkActivity devices = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.LoginManagementModel", SdkHarness.model(devices));
        assertTrue(SdkHarness.idleUntil(() -> shows(devices, "127.0.0.1  登录时间：")));
        // reset: a code of the bound phone ends the account's sessions on other devices
        click(devices, "重置登录");
        SdkActivity verify = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.DevicePhoneVerifyModel", SdkHarness.model(verify));
        // The same number the account logged in with is typed, so the code goes to the bound
        // phone.
        type(verify, "手机号", mobile);
        click(verify, "获取验证码");
        type(verify, "验证码", smsCode(mobile));
        click(verify, "确定");
        // The success toast is the only result checked; it appears once the server accepts the
        // code.
        assertToast("重置成功");
    }

    @Test
    public void aDeletedAccountSeesTheCoolingOffPageAndItsDetailsAndCanWithdraw() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        String mobile = loginNewPhone(game);
        // the deletion itself is made on the web page of the user's account
        RequestParams params = new RequestParams();
        // The current session id tells the server which account to delete.
        params.addBodyParameter("sessionId", ConfigManager.getInstance().getAccounts().getSessionId());
        // The callback's result goes into the array so the wait below can see success.
        final boolean[] deleted = new boolean[1];
        AccountManager.post(SdkHarness.server.getBaseUrl() + "/user/account_delete", params,
                new DataRequestCallback(game, false) {
                    @Override
                    protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                        deleted[0] = success;
                    }
                });
        assertTrue(SdkHarness.idleUntil(() -> deleted[0]));

        // Logging in again with a fresh code for the same number is answered with the cooling-off
        // screen, not a completed login.
        AccountManager.getInstance().mobileLogin(game, mobile, verifiedCodeKey(game, mobile), null);
        SdkActivity coolingOff = SdkHarness.nextScreen();
        assertEquals(Constants.accountDeleteModelClass, SdkHarness.model(coolingOff));
        assertTrue(shows(coolingOff, "将在15天后完成删除"));
        click(coolingOff, "查看账号删除说明");
        SdkActivity details = SdkHarness.nextScreen();
        assertEquals(Constants.accountDeleteDetailsModelClass, SdkHarness.model(details));
        // shadowOf reads the last URL loaded into the details screen's WebView.
        assertEquals(SdkHarness.server.getBaseUrl() + "/page/delete",
                shadowOf(SdkHarness.find(root(details), WebView.class, null)).getLastLoadedUrl());
        // closing the details returns to the cooling-off page, where the deletion is withdrawn
        for (View v : SdkHarness.findAll(root(details), View.class, new ArrayList<View>())) {
            if (v.hasOnClickListeners() && !(v instanceof TextView)) {
                v.performClick();
            }
        }
        SdkActivity again = SdkHarness.nextScreen();
        assertEquals(Constants.accountDeleteModelClass, SdkHarness.model(again));
        // Cleared so the wait below passes only when withdrawing the deletion completes a login.
        SdkHarness.lastLogin = null;
        click(again, "撤销删除");
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null));
    }

    @Test
    public void bindUpgradesAGuestToAPhoneAccountAndIsBindSaysSo() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewGuest(game);
        // a game that uses binding configures its Geetest app id (the captcha stand-in accepts any)
        ConfigManager.getInstance().getGameConfig().setGtCaptchaAppId("gt-demo");
        // isBind is asked before binding and must report false for a guest, and its event lands
        // ahead of bind's.
        SdkManager.getInstance().isBind(game, (bound, msg) -> SdkHarness.events.add("isBind " + bound));
        // For a guest, bind opens the upgrade screen, which takes a new number and its code.
        SdkManager.getInstance().bind(game, (bound, msg) -> SdkHarness.events.add("bind " + bound));
        SdkActivity upgrade = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel", SdkHarness.model(upgrade));
        String mobile = newMobile();
        type(upgrade, "手机号", mobile);
        click(upgrade, "获取验证码");
        type(upgrade, "验证码", smsCode(mobile));
        click(upgrade, "下一页");
        SdkActivity done = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.upgrade.UpgradeGuestSuccessModel", SdkHarness.model(done));
        assertTrue(shows(done, mobile));
        // After the upgrade isBind is asked again, and the wait ensures its reply has arrived
        // before the last three events are compared.
        SdkManager.getInstance().isBind(game, (bound, msg) -> SdkHarness.events.add("isBind " + bound));
        SdkHarness.idleUntil(() -> SdkHarness.events.contains("isBind true"));
        // subList leaves out the earlier init and login events. The order shows that each callback
        // fired once, in call order.
        assertEquals(List.of("isBind false", "bind true", "isBind true"),
                SdkHarness.events.subList(SdkHarness.events.size() - 3, SdkHarness.events.size()));
    }

    @Test
    public void bindOfABoundAccountChangesThePhoneWithACodeForEachNumber() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        String old = loginNewPhone(game);
        ConfigManager.getInstance().getGameConfig().setGtCaptchaAppId("gt-demo");
        // bind with true on an account that already has a phone opens a tips screen, not the
        // upgrade screen.
        SdkManager.getInstance().bind(game, true, (bound, msg) -> SdkHarness.events.add("bind " + bound));
        SdkActivity tips = SdkHarness.nextScreen();
        // The tips show the old number masked: the first three digits, four stars, then everything
        // from index 7, so 13812345678 shows as 138****5678.
        assertTrue(shows(tips, old.substring(0, 3) + "****" + old.substring(7)));
        click(tips, "更换手机号");
        SdkActivity verifyOld = SdkHarness.nextScreen();
        click(verifyOld, "获取验证码");
        String code = smsCode(old);
        // The wrong code is chosen to differ from the real one (111111 when the real code is
        // 000000, otherwise 000000), so the first attempt must fail with the error toast.
        type(verifyOld, "验证码", code.equals("000000") ? "111111" : "000000");
        click(verifyOld, "下一步");
        assertToast("验证码错误或已过期");
        // The real code is then typed, and the same step goes on to the new-number screen.
        type(verifyOld, "验证码", code);
        click(verifyOld, "下一步");
        SdkActivity newPhone = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.upgrade.ReBindMobileModel", SdkHarness.model(newPhone));
        String mobile = newMobile();
        type(newPhone, "新手机号", mobile);
        click(newPhone, "获取验证码");
        type(newPhone, "验证码", smsCode(mobile));
        click(newPhone, "确定");
        // The change ends with a toast and reports bind true to the newest callback.
        assertToast("换绑成功");
        assertEquals("bind true", SdkHarness.events.get(SdkHarness.events.size() - 1));
        // the protection page's other way: the password is reset by a code to the bound phone
        SdkManager.getInstance().bind(game, true, (bound, msg) -> SdkHarness.events.add("bind " + bound));
        // The tips screen is opened again, and its other button leads to the SMS screen for
        // resetting the password.
        click(SdkHarness.nextScreen(), "修改密码");
        SdkActivity password = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.upgrade.UpgradeCaptchaModel", SdkHarness.model(password));
        assertTrue(shows(password, "短信验证通过即可重置密码"));
    }

    @Test
    public void withoutInitOrLoginTheUserCentreJobsSendNothing() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        // inited is cleared by reflection so the SDK looks uninitialised; the finally block
        // restores it so the rest of the test runs against an initialised SDK.
        ReflectionHelpers.setField(AppContextHolder.getInstance(), "inited", false);
        try {
            SdkManager.getInstance().personalCenter(game);
            assertToast("未初始化");
            // Without init, personalCenter opens no screen and only shows the toast.
            assertNull(SdkHarness.nextScreen());
        } finally {
            ReflectionHelpers.setField(AppContextHolder.getInstance(), "inited", true);
        }
        // changeAccount's screen is taken off with nextScreen, so the null check below only sees
        // screens opened by the jobs that follow.
        SdkManager.getInstance().changeAccount(game);
        SdkHarness.nextScreen();
        // Cleared so that any callback from bind or isBind would show up.
        SdkHarness.events.clear();
        SdkManager.getInstance().bind(game, (bound, msg) -> SdkHarness.events.add("bind " + bound));
        SdkManager.getInstance().isBind(game, (bound, msg) -> SdkHarness.events.add("isBind " + bound));
        SdkManager.getInstance().openLoginDeviceMgr(game);
        assertNull(SdkHarness.nextScreen());
        // Neither callback fires at all, not even with false.
        assertTrue(SdkHarness.events.isEmpty());
    }
}
