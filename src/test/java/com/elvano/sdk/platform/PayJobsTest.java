/*
 * Robolectric tests drive the payment calls of SdkManager against the local stub server, using
 * SdkHarness to init, log in, idle the main looper and open started screens. loggedIn gives each
 * call a fresh guest account: it clears the stored accounts and answers the activation-code page
 * if the server asks for one. realName verifies that account with a generated ID of a chosen age.
 * loggedInWithPayGate sets two server switches before login, and switchesBack resets them after
 * every test. Each PayCallback result is recorded in pays as "code msg orderId" and compared as a
 * string.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.android.framework.DbUtils;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.core.AppContextHolder;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.notice.AccountManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Payment as a game calls it: pay (the real-name / anti-addiction gate, the order, billing's answer), payTest's budget, melleRel*. */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {

    /**
     * JUnit builds a new instance for each test, so this list starts empty every time; tests read
     * results by index in arrival order.
     */
    final List<String> pays = new ArrayList<>();
    final PayCallback payCallback = (code, msg, orderId) -> pays.add(code + " " + msg + " " + orderId);

    /** Inits (Yz6 family) and logs a new guest in through the SDK: the server asks for an activation code, typed on its page. */
    static Activity loggedIn() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        // a new device, even for a second login in one test: no stored guest
        Field stores = DbUtils.class.getDeclaredField("INSTANCES");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
        RuntimeEnvironment.getApplication().deleteDatabase(Constants.dbName);
        AccountManager.getInstance().db = null;
        // nanoTime makes each key unique, so a second loggedIn in one test, or a later test on the
        // shared server, never reuses an activation key.
        String key = "KEY-" + System.nanoTime();
        SdkHarness.server.addCdKey(key);
        SdkManager.getInstance().fastLogin(game, SdkHarness.accountCallback);
        // Login ends one of two ways: the callback fires at once, or the SDK starts its
        // activation-code screen. Waiting for either one avoids sitting out the full 10 s.
        SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        if (SdkHarness.lastLogin == null) {
            SdkActivity cdKeyPage = SdkHarness.nextScreen();
            assertEquals("com.elvano.sdk.platform.module.login.CDKeyModel", SdkHarness.model(cdKeyPage));
            typeAndConfirm(cdKeyPage, key);
        }
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.lastLogin != null));
        // the login's account-status query (real name) has come back
        SdkHarness.idleUntil(() -> !AccountManager.getInstance().isRealNameVerified());
        return game;
    }

    static void typeAndConfirm(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        SdkHarness.find(root, EditText.class, null).setText(text);
        SdkHarness.find(root, TextView.class, "确定").performClick();
    }

    /** A valid 18-digit ID number of someone who is age years old. */
    static String idNumber(int age) {
        // Going back 30 days more than age years keeps the birthday clear of today, so the age
        // reads as exactly age whichever way the day boundary is counted. For example, age 30
        // gives a birth date 30 years and 30 days ago. BASIC_ISO_DATE yields the yyyyMMdd form
        // that RealNameJobsTest.idNumber expects.
        LocalDate birth = LocalDate.now(ZoneId.of("Asia/Shanghai")).minusYears(age).minusDays(30);
        return RealNameJobsTest.idNumber(birth.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    /** The game's real-name call for the logged-in user. */
    static void realName(Activity game, int age) {
        final List<Boolean> done = new ArrayList<>();
        SdkManager.getInstance().realNameAuthentication(game, "张三", idNumber(age),
                (success, name, card, msg) -> done.add(success));
        assertTrue(SdkHarness.idleUntil(() -> !done.isEmpty()));
        // A refused verification fails here, so no pay test runs on an account that was never
        // verified.
        assertTrue(done.get(0));
    }

    /** The server's switches turned so that pay runs its own gate (neither switch lets payment through unasked). */
    static Activity loggedInWithPayGate() throws Exception {
        // startServer creates the server only once per JVM, so these settings persist into later
        // tests unless switchesBack undoes them. They are set before loggedIn so they are in place
        // when the SDK logs in.
        SdkHarness.startServer().setConfig("allow_pay", "0");
        SdkHarness.server.setConfig("real_name_api", "0");
        return loggedIn();
    }

    @After
    public void switchesBack() {
        // A test can fail before any server exists; the check keeps that failure from being hidden
        // by a NullPointerException here.
        if (SdkHarness.server != null) {
            SdkHarness.server.setConfig("allow_pay", "1");
            SdkHarness.server.setConfig("real_name_api", "1");
        }
    }

    @Test
    public void payOfAnAdultPassesTheGateOpensThePayPageAndGetsBillingsUnpaidAnswer() throws Exception {
        Activity game = loggedInWithPayGate();
        realName(game, 30);
        SdkManager.getInstance().pay(game, "30", "ORDER-A", "ext", "s1", "r1", payCallback);
        SdkActivity page = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.web.WebModel", SdkHarness.model(page));
        WebView web = SdkHarness.find(page.getWindow().getDecorView(), WebView.class, null);
        // The order number that follows order_no= is not checked. Only the base URL and path of
        // the pay page are asserted.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(SdkHarness.server.getBaseUrl() + "/page/pay?order_no="));
        assertTrue(SdkHarness.idleUntil(() -> !pays.isEmpty()));
        // Code 6 comes back with the game's own order id (ORDER-A) while the pay page is still
        // open.
        assertEquals("6 支付未完成 ORDER-A", pays.get(0));
    }

    @Test
    public void payOfAnUnverifiedUserOpensRealNameFirst() throws Exception {
        Activity game = loggedInWithPayGate();
        SdkManager.getInstance().pay(game, "30", "ORDER-B", "ext", "s1", "r1", payCallback);
        SdkActivity page = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.RealNameModel", SdkHarness.model(page));
        // No realName call was made, so the gate sends the user to the real-name form, and pay
        // reports nothing to the game.
        assertTrue(pays.isEmpty());
    }

    @Test
    public void payOfAForbiddenMinorShowsTheTipAndPlacesNoOrder() throws Exception {
        Activity game = loggedInWithPayGate();
        realName(game, 7);
        SdkManager.getInstance().pay(game, "30", "ORDER-C", "ext", "s1", "r1", payCallback);
        // The age is 7, under the limit named in the toast, so the gate refuses before any order
        // is placed.
        assertTrue(SdkHarness.idleUntil(() -> String.valueOf(SdkHarness.lastToast()).contains("未满8周岁")));
        // The result of this wait is ignored on purpose: it idles the full 10 s so that any late
        // callback would arrive before the check below.
        SdkHarness.idleUntil(() -> !pays.isEmpty());
        assertTrue(pays.isEmpty());
    }

    @Test
    public void payTestOfAnAdultSucceedsAndAnAmountThatIsNoNumberFails() throws Exception {
        Activity game = loggedIn();
        realName(game, 30);
        SdkManager.getInstance().payTest(game, "3000", payCallback);
        assertTrue(SdkHarness.idleUntil(() -> !pays.isEmpty()));
        assertEquals("0 支付成功 0", pays.get(0));
        // "3O" has a letter O in place of a zero, so it is not a number; payTest reports code 6
        // with order id 0 rather than throwing.
        SdkManager.getInstance().payTest(game, "3O", payCallback);
        assertTrue(SdkHarness.idleUntil(() -> pays.size() == 2));
        assertEquals("6 支付失败 0", pays.get(1));
    }

    /** A 17-year-old: 100 a payment, 400 a month, the budget kept per account. */
    @Test
    public void payTestKeepsTheMinorsSingleAndMonthlyCapsPerAccount() throws Exception {
        Activity game = loggedIn();
        realName(game, 17);
        for (String money : new String[]{"150", "100", "100", "100", "100", "100"}) {
            SdkManager.getInstance().payTest(game, money, payCallback);
            // n is computed after the call; the wait is for exactly one new result before the next
            // payment, so pays lines up index by index with the amounts.
            final int n = pays.size() + 1;
            assertTrue(SdkHarness.idleUntil(() -> pays.size() == n));
        }
        // How the amounts trace: 150 is over the 100 single cap (code 4). The next four 100s bring
        // the month to 400 and succeed (indices 1–4). The fifth would make 500, over 400, so it
        // gets code 5.
        assertTrue(pays.get(0).startsWith("4 由于您未满18周岁，已被纳入防沉迷系统，单笔充值金额不可高于100元。"));
        assertEquals("0 支付成功 0", pays.get(4));
        assertTrue(pays.get(5).startsWith("5 由于您未满18周岁，已被纳入防沉迷系统，月累充最多400元。"));

        // The second loggedIn clears the accounts and logs in a new guest. Its 100 succeeds
        // because the first account's 400 does not count against it.
        Activity again = loggedIn();
        realName(again, 17);
        SdkManager.getInstance().payTest(again, "100", payCallback);
        assertTrue(SdkHarness.idleUntil(() -> pays.size() == 7));
        assertEquals("0 支付成功 0", pays.get(6));
    }

    @Test
    public void callsWithNobodyLoggedInOrBeforeInitSendNothing() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        Accounts saved = ConfigManager.getInstance().getAccounts();
        Field inited = AppContextHolder.class.getDeclaredField("inited");
        inited.setAccessible(true);
        // With no accounts, the SDK sees nobody logged in. The saved value is restored in finally
        // because the ConfigManager singleton outlives this test.
        ConfigManager.getInstance().setAccounts(null);
        try {
            SdkManager.getInstance().pay(game, "30", "ORDER-D", "ext", "s1", "r1", payCallback);
            SdkManager.getInstance().payTest(game, "30", payCallback);
            SdkManager.getInstance().openCdKeyUI(game);
            // Reflection flips the private init flag to show the not-initialised path; finally
            // sets it back to true for the tests that follow.
            inited.set(AppContextHolder.getInstance(), false);
            SdkManager.getInstance().pay(game, "30", "ORDER-E", "ext", "s1", "r1", payCallback);
            assertEquals("未初始化", SdkHarness.lastToast());
            SdkHarness.idleUntil(() -> !pays.isEmpty());
            assertTrue(pays.isEmpty());
            // Besides the toast, nothing else reaches the game: no callback arrived during the 10
            // s wait, and no screen was started.
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        } finally {
            inited.set(AppContextHolder.getInstance(), true);
            ConfigManager.getInstance().setAccounts(saved);
        }
    }

    @Test
    public void melleRelReportAndPayReachTheGamesListenersOnlyWhenSet() {
        SdkManager sdk = SdkManager.getInstance();
        final List<String> got = new ArrayList<>();
        // With no pay listener set, melleRelPay must neither throw nor record anything; got stays
        // empty until the report listener below is set.
        sdk.setMelleRelPay(null);
        sdk.melleRelPay("QR0", "O1", "CP1", "ext", "6", "http://n", "gem", 1, "s1", "r1", "role", "b1");
        sdk.setMelleRelReport((userID, type, serverID, data) -> got.add(userID + " " + type + " " + serverID + " " + data));
        Map<String, String> data = new HashMap<>();
        data.put("level", "3");
        sdk.melleRelReport("u1", "levelUp", "s1", data);
        // The map holds a single entry, so its toString order is fixed.
        assertEquals("[u1 levelUp s1 {level=3}]", got.toString());
        sdk.setMelleRelPay((orderID, cpOrderID, extInfo, money, notifyUrl, goodName, count, serverID, roleID, roleName, bizID, result) ->
                got.add(orderID + " " + cpOrderID + " " + money + " " + goodName + " " + count));
        sdk.melleRelPay("QR0", "O1", "CP1", "ext", "6", "http://n", "gem", 1, "s1", "r1", "role", "b1");
        // Index 1 is used because index 0 holds the earlier report.
        assertEquals("O1 CP1 6 gem 1", got.get(1));
    }
}
