package com.elvano.sdk.platform;

import static com.elvano.sdk.platform.SdkHarness.newMobile;
import static com.elvano.sdk.platform.SdkHarness.post;
import static com.elvano.sdk.platform.SdkHarness.root;
import static com.elvano.sdk.platform.SdkHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.login.LoginModeMoreModel;
import com.elvano.sdk.platform.module.login.MobLoginModel;
import com.elvano.sdk.platform.module.login.view.panel.LoginTypeBar;
import com.elvano.sdk.platform.notice.AccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

/** The login choice screen and each way in it offers, for both families, as a game's user meets them. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LoginJobsTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> families() {
        return Arrays.asList(new Object[]{"ElvaNo6.0"}, new Object[]{"QiZ"});
    }

    final String family;

    /**
     * This class's own stand-in server, without the harness's activation codes (with them every new account,
     * and so every third-party login, would stop at the activation-code page).
     */
    static StubServer server;
    private StubServer harnessServer;
    /** whether the game configures one-click login (the SIM's pre-verification stays for the process) */
    private boolean oneClickGame;

    @Before
    public void useOwnServer() throws Exception {
        harnessServer = SdkHarness.server;
        if (server == null) {
            server = StubServer.start("0", "--app", SdkHarness.APP_ID + ":" + SdkHarness.APP_KEY);
        }
        SdkHarness.server = server;
    }

    @After
    public void restoreHarnessServer() {
        SdkHarness.server = harnessServer;
        if (harnessServer != null) {
            System.setProperty("elvano.sdk.baseUrl", harnessServer.getBaseUrl());
        }
    }

    public LoginJobsTest(String family) {
        this.family = family;
    }

    static final String SELECT = "com.elvano.sdk.platform.module.login.SelectModelNew";

    /**
     * Inits the SDK for the family, with third-party login on, as a freshly started game: ModuleFactory keeps the
     * first family's config and AccountManager the database of an earlier test's application, so both are dropped.
     */
    Activity init() throws Exception {
        Field cached = ModuleFactory.class.getDeclaredField("gameConfig");
        cached.setAccessible(true);
        cached.set(null, null);
        AccountManager.getInstance().db = null;
        RuntimeEnvironment.getApplication().deleteDatabase("yzsdk.db");
        // the SMS resend countdowns are kept per screen key for the whole process
        Field countdowns = InputItemView.class.getDeclaredField("COUNTDOWN_END");
        countdowns.setAccessible(true);
        ((Map<?, ?>) countdowns.get(null)).clear();
        SdkHarness.startServer();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        GameConfig config = SdkHarness.config(family);
        config.setThirdLogin(true);
        config.setDouYinClientKey("dy-client");
        if (oneClickGame) {
            config.setMobAppKey("mob-key");
            config.setMobSecret("mob-secret");
        }
        SdkManager.getInstance().init(game, config, new InitCallback() {
            @Override
            public void onInitSuccess() {
                SdkHarness.events.add("init success");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                SdkHarness.events.add("init failed " + code);
            }
        });
        assertTrue(SdkHarness.idleUntil(() -> !SdkHarness.events.isEmpty()));
        return game;
    }

    static String newAccount(String password) throws Exception {
        String name = "user" + System.nanoTime() % 1000000000L;
        post("/user/register", "username", name, "password", CryptUtils.getMD5(password), "type", "2");
        return name;
    }

    /** Clicks the view showing exactly text ("*x": ending with x), or the clickable row that holds it. */
    static void click(Activity screen, String text) {
        View view = null;
        for (TextView candidate : SdkHarness.findAll(root(screen), TextView.class, new ArrayList<TextView>())) {
            String shown = String.valueOf(candidate.getText());
            if (text.equals(shown) || text.startsWith("*") && shown.endsWith(text.substring(1))) {
                view = candidate;
                break;
            }
        }
        assertNotNull("no " + text, view);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static void agree(Activity screen) {
        SdkHarness.find(root(screen), CheckBox.class, null).setChecked(true);
    }

    static SdkActivity loginScreen(Activity game) {
        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        SdkActivity screen = SdkHarness.nextScreen();
        assertEquals(SELECT, SdkHarness.model(screen));
        return screen;
    }

    /** Logs in through the login choice's account button, as a user types it. */
    static SdkActivity accountLogin(Activity choice, String name, String password) {
        click(choice, "*账号");
        SdkActivity form = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.AccountModel", SdkHarness.model(form));
        type(form, "账号", name);
        type(form, "密码", password);
        agree(form);
        click(form, "登录");
        return form;
    }

    /** Account + password through the login choice's account button: the game gets the account's session. */
    @Test
    public void accountAndPasswordReachTheGameWithTheSession() throws Exception {
        Activity game = init();
        String name = newAccount("secret1");
        accountLogin(loginScreen(game), name, "secret1");
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && name.equals(ConfigManager.getInstance().getAccounts().getUsername())));
        assertNotNull(SdkHarness.lastLogin.getToken());
        assertEquals(ConfigManager.getInstance().getAccounts().getUuid(), SdkHarness.lastLogin.getUuid());
    }

    /** A wrong password: the user is told (a toast) and the game gets no login, only the failure. */
    @Test
    public void wrongPasswordIsShownAndNoLoginReported() throws Exception {
        Activity game = init();
        accountLogin(loginScreen(game), newAccount("secret1"), "secret2");
        assertTrue(SdkHarness.idleUntil(() -> "密码错误".equals(SdkHarness.lastToast())));
        assertEquals(null, SdkHarness.lastLogin);
        assertEquals("[init success, login failed 202 密码错误]", SdkHarness.events.toString());
    }

    /** Phone number + SMS code on the login choice screen (the code as the server logs it). */
    @Test
    public void phoneAndSmsCodeLogIn() throws Exception {
        Activity game = init();
        String mobile = newMobile();
        SdkActivity choice = loginScreen(game);
        type(choice, "手机号", mobile);
        agree(choice);
        click(choice, "获取验证码");
        // the reply is in when the button counts down
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.find(root(choice), TextView.class, "获取验证码") == null));
        type(choice, "验证码", SdkHarness.server.smsCode(mobile));
        click(choice, "注册/登录");
        assertTrue(SdkHarness.events + " " + SdkHarness.lastToast(), SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && mobile.equals(ConfigManager.getInstance().getAccounts().getUsername())));
    }

    /** The page of every login way, opened by the bar's "more" icon. */
    SdkActivity moreScreen(Activity game) {
        SdkActivity choice = loginScreen(game);
        SdkHarness.find(root(choice), LoginTypeBar.class, null).getMoreView().performClick();
        SdkActivity more = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.LoginModeMoreModel", SdkHarness.model(more));
        return more;
    }

    /** Picks the entry showing text in the list of login ways. */
    static void pick(Activity more, String text) {
        ListView list = SdkHarness.find(root(more), ListView.class, null);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (SdkHarness.find(list.getChildAt(i), TextView.class, text) != null) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                return;
            }
        }
        throw new AssertionError("no way " + text);
    }

    void assertThirdPartyLogin(String type) {
        // wait for this login's account (a reply still under way from an earlier test may come first)
        assertTrue(SdkHarness.events + " " + SdkHarness.lastToast(), SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && ConfigManager.getInstance().getAccounts().getUsername().startsWith(type)));
    }

    static final String EMPTY_REPLY = "login failed " + ErrorCodes.RESPONSE_FAILED + " 服务器返回数据异常";

    /** QQ from the login choice's bar (the QQ stand-in signs in locally); an empty reply is a failure the game hears of. */
    @Test
    public void qqLogsIn() throws Exception {
        Activity game = init();
        SdkActivity choice = loginScreen(game);
        SdkHarness.emptyReplies();
        click(choice, "QQ登录");
        assertTrue(SdkHarness.events.toString(), SdkHarness.idleUntil(() -> SdkHarness.events.contains(EMPTY_REPLY)));
        SdkHarness.stubReplies();
        click(choice, "QQ登录");
        assertThirdPartyLogin("qquser");
    }

    /** TapTap from the page of every login way. */
    @Test
    public void tapTapLogsIn() throws Exception {
        pick(moreScreen(init()), "TapTap");
        assertThirdPartyLogin("tapuser");
    }

    /** The intent the SDK started for the game's own entry activity of a third-party app (as the host declares it). */
    static Intent hostEntry(Activity game, String entry) {
        String name = game.getPackageName() + entry;
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(new ComponentName(game.getPackageName(), name));
        final Intent[] started = new Intent[1];
        assertTrue(SdkHarness.idleUntil(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && name.equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        return started[0];
    }

    /** WeChat, when the server configures it (and lists it, 6): the host's WXEntryActivity hands the code back. */
    @Test
    public void weChatLogsIn() throws Exception {
        server.setConfig("login_wechat", "{\"app_id\":\"wx-stub\"}");
        server.setConfig("login_order", "1_2_5_6_7_8_9_4");
        try {
            Activity game = init();
            pick(moreScreen(game), "微信登录");
            assertTrue(hostEntry(game, ".wxapi.WXEntryActivity").getBooleanExtra("wxFlag", false));
            LoginModeMoreModel.loginWithWechatCode("wx.wx-user." + System.nanoTime(), "state");
            assertThirdPartyLogin("wxuser");
        } finally {
            server.setConfig("login_wechat", "");
            server.setConfig("login_order", "1_2_5_7_8_9_4");
        }
    }

    /** The one-click stand-in keeps its first pre-verification for the process, so one number serves both families. */
    static final String SIM_NUMBER = newMobile();

    /** One-click login of the SIM's number (the cn.fly stand-in reads Robolectric's SIM): login opens the one-click page. */
    @Test
    public void oneClickLogsInTheSimsNumber() throws Exception {
        String mobile = SIM_NUMBER;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class);
        shadowOf(telephony).setSimOperator("46000");
        shadowOf(telephony).setLine1Number("+86" + mobile);
        oneClickGame = true;
        Activity game = init();
        assertTrue(SdkHarness.idleUntil(() -> ConfigManager.getInstance().getSecVerifyConfig() != null));
        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        SdkActivity oneClick = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.MobLoginModel", SdkHarness.model(oneClick));
        assertNotNull(SdkHarness.find(root(oneClick), TextView.class, mobile.substring(0, 3) + "****" + mobile.substring(7)));
        agree(oneClick);
        SdkHarness.emptyReplies();
        click(oneClick, "*一键登录");
        assertTrue(SdkHarness.events.toString(), SdkHarness.idleUntil(() -> SdkHarness.events.contains(EMPTY_REPLY)));
        SdkHarness.stubReplies();
        click(oneClick, "*一键登录");
        assertTrue(SdkHarness.events + " " + SdkHarness.lastToast(), SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && mobile.equals(ConfigManager.getInstance().getAccounts().getUsername())));
        // a WeChat code that the host's entry activity hands to this page's model logs in too
        SdkHarness.lastLogin = null;
        MobLoginModel.loginWeChatWithCode("wx.wx-user." + System.nanoTime(), "state");
        assertThirdPartyLogin("wxuser");
    }

    /** The next login of a game that logged in before: the account is logged in again with no input. */
    @Test
    public void nextLoginLogsTheLastAccountInAutomatically() throws Exception {
        Activity game = init();
        String name = newAccount("secret1");
        accountLogin(loginScreen(game), name, "secret1");
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && name.equals(ConfigManager.getInstance().getAccounts().getUsername())));
        String uuid = SdkHarness.lastLogin.getUuid();
        SdkHarness.lastLogin = null;
        // an empty reply, to the first try and to the retry after it, opens the login choice
        SdkHarness.emptyReplies();
        for (int i = 0; i < 2; i++) {
            SdkManager.getInstance().login(game, SdkHarness.accountCallback);
            assertEquals("com.elvano.sdk.platform.module.login.VerifyModel", SdkHarness.model(SdkHarness.nextScreen()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(SELECT, SdkHarness.model(SdkHarness.nextScreen()));
        }
        SdkHarness.stubReplies();
        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        SdkActivity splash = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.VerifyModel", SdkHarness.model(splash));
        assertNotNull(SdkHarness.find(root(splash), TextView.class, name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null && uuid.equals(SdkHarness.lastLogin.getUuid())));
    }

    /** A busy server puts the login in the queue: the queue page counts down, closes, and the next login goes in. */
    @Test
    public void busyServerQueuesTheLoginThenLetsItIn() throws Exception {
        Activity game = init();
        String name = newAccount("secret1");
        server.setBusyLogins(1);
        SdkActivity form = accountLogin(loginScreen(game), name, "secret1");
        SdkActivity queue = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.QueueModel", SdkHarness.model(queue));
        assertTrue(SdkHarness.events.toString(), SdkHarness.events.get(1).startsWith("login failed 299"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertTrue(queue.isFinishing());
        click(form, "登录");
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && name.equals(ConfigManager.getInstance().getAccounts().getUsername())));
    }

    /** A login the server answers with the action "upgrade": the game gets the login, and the phone binding opens. */
    @Test
    public void upgradeActionOpensThePhoneBindingOfTheAccount() throws Exception {
        Activity game = init();
        String name = newAccount("secret1");
        server.setNextAction("upgrade");
        accountLogin(loginScreen(game), name, "secret1");
        SdkActivity bind = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.upgrade.UpgradeMobileModel", SdkHarness.model(bind));
        assertEquals(name, ConfigManager.getInstance().getAccounts().getUsername());
        assertNotNull(SdkHarness.lastLogin);
    }

    /** A login answered with a bulletin's text: the bulletin shows it, and its button closes it. */
    @Test
    public void bulletinActionShowsItsTextAndItsButtonClosesIt() throws Exception {
        Activity game = init();
        server.setNextAction("今晚 22:00 停服维护");
        accountLogin(loginScreen(game), newAccount("secret1"), "secret1");
        SdkActivity bulletin = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.BulletinModel", SdkHarness.model(bulletin));
        assertNotNull(SdkHarness.find(root(bulletin), TextView.class, "今晚 22:00 停服维护"));
        click(bulletin, "我知道了");
        assertTrue(bulletin.isFinishing());
    }

    /** The accounts logged in before (from the user centre): the latest first; delete it, then pick the other one. */
    @Test
    public void accountsLoggedInBeforeCanBeDeletedAndPicked() throws Exception {
        Activity game = init();
        String first = newAccount("secret1");
        String second = newAccount("secret1");
        accountLogin(loginScreen(game), first, "secret1");
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && first.equals(ConfigManager.getInstance().getAccounts().getUsername())));
        String firstUuid = SdkHarness.lastLogin.getUuid();
        SdkManager.getInstance().changeAccount(game);
        accountLogin(SdkHarness.nextScreen(), second, "secret1");
        // the second login reaches the game before the list is opened (its reply is not taken for the pick's)
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null && !firstUuid.equals(SdkHarness.lastLogin.getUuid())));

        SdkManager.getInstance().personalCenter(game);
        SdkActivity centre = SdkHarness.nextScreen();
        // the centre's account arrow (its field name differs by family)
        fieldOf(root(centre), "ElvaNo6.0".equals(family) ? "arrowButton" : "switchButton").performClick();
        SdkActivity list = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.ChangeModel", SdkHarness.model(list));
        assertNotNull(SdkHarness.find(root(list), TextView.class, second));
        click(list, "×");
        assertNotNull(SdkHarness.find(root(list), TextView.class, first));
        SdkHarness.lastLogin = null;
        click(list, "进入游戏");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(SdkHarness.events.toString(), SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                && firstUuid.equals(SdkHarness.lastLogin.getUuid())));
    }

    /** The view held in the field name of the first view under root whose class declares it. */
    static View fieldOf(View root, String name) throws Exception {
        for (View view : SdkHarness.findAll(root, View.class, new ArrayList<View>())) {
            try {
                Field field = view.getClass().getDeclaredField(name);
                field.setAccessible(true);
                return (View) field.get(view);
            } catch (NoSuchFieldException e) {
                // not this view
            }
        }
        throw new AssertionError("no " + name);
    }
}
