/*
 * Drives SdkManager's page, scan, CD-key, notice and utility calls much as a game would, mostly on
 * a game that PayJobsTest.loggedIn has already logged in, so an account uuid and session exist.
 * Each test makes a call, takes the screen the SDK opened from SdkHarness.nextScreen, and checks
 * it against the model class it shows, its views, the last toast, the events list or the state
 * SdkHarness.server records. shownUrl and assertSigned read and check the URL a web page screen
 * loaded. scan runs the scanner screen's request and result round trip that the game would
 * otherwise forward. qrId pulls the id the server keys a QR code's state by.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.CryptUtils;
import com.elvano.sdk.platform.callback.TapTapOpenReviewCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.YZLogType;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.notice.NoticeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The SDK's pages, scan, CD key, notices and small calls, as a game calls them on SdkManager. */
@RunWith(RobolectricTestRunner.class)
public class PageJobsTest {

    /**
     * Model name SdkHarness.model reports for the SDK's web page screen; every page test below
     * expects it.
     */
    static final String WEB = "com.elvano.sdk.platform.module.web.WebModel";

    /** The URL the web page screen loaded. */
    static String shownUrl(SdkActivity page) {
        // Checking the model first makes a wrong screen fail by name, instead of failing later
        // with no WebView to read.
        assertEquals(WEB, SdkHarness.model(page));
        return shadowOf(SdkHarness.find(page.getWindow().getDecorView(), WebView.class, null)).getLastLoadedUrl();
    }

    /** The sign of a page URL: MD5 of its query before "&sign=" and the page's key. */
    static void assertSigned(String url, String key) {
        // Example: "…/page/x?a=1&sign=S" gives the query "a=1&sign=S", at is 3, and the assertion
        // needs S to equal MD5("a=1" + key). A URL without "&sign=" makes at -1, so substring
        // throws rather than passing.
        String query = url.substring(url.indexOf('?') + 1);
        int at = query.lastIndexOf("&sign=");
        assertEquals(CryptUtils.getMD5(query.substring(0, at) + key), query.substring(at + "&sign=".length()));
    }

    @Test
    public void customServiceGiftPackCenterAndPrivacyOpenTheWebPageWithTheirUrls() throws Exception {
        // Starts from a logged-in game because every URL below carries the account's uuid.
        Activity game = PayJobsTest.loggedIn();
        String uuid = ConfigManager.getInstance().getAccounts().getUuid();
        Map<String, Object> condition = new HashMap<>();
        condition.put("clientVersion", "1.2");
        // Entries of the condition map join the query after the account, as the clientVersion=1.2
        // in the expected prefix shows.
        SdkManager.getInstance().customService(game, condition);
        SdkActivity servicePage = SdkHarness.nextScreen();
        String service = shownUrl(servicePage);
        // Only the prefix is fixed; the parameters after it are covered by assertSigned.
        assertTrue(service, service.startsWith(SdkHarness.server.getBaseUrl() + "/page/service?account=" + uuid + "&clientVersion=1.2&"));
        assertSigned(service, "SERVICE_SIGN_KEY");
        // the customer-service page asks for a close button, and it closes the page
        SdkHarness.find(SdkHarness.root(servicePage), TextView.class, "×").performClick();
        assertTrue(servicePage.isFinishing());

        SdkManager.getInstance().giftPackCenter(game);
        SdkActivity giftPage = SdkHarness.nextScreen();
        String gift = shownUrl(giftPage);
        // The gift centre's account parameter puts a fixed prefix before the uuid, and the page is
        // signed with its own key.
        assertTrue(gift, gift.startsWith(SdkHarness.server.getBaseUrl() + "/page/gift?account=0060015_" + uuid + "&"));
        assertSigned(gift, "GIFT_PACK_SIGN_KEY");
        // Unlike the customer-service page, the gift page has no close button.
        assertNull(SdkHarness.find(SdkHarness.root(giftPage), TextView.class, "×"));

        SdkManager.getInstance().privacy(game);
        // The privacy page is compared whole: no account and no sign.
        assertEquals(SdkHarness.server.getBaseUrl() + "/page/privacy", shownUrl(SdkHarness.nextScreen()));
    }

    /** Scans as the game's user does: the scan screen comes back to the game, which hands the result to the SDK. */
    static void scan(Activity game, String code) {
        SdkManager.getInstance().scanQRCode(game);
        // scanQRCode asks for a result with request code 256, which onActivityResult is later
        // given back.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        assertEquals(256, started.requestCode);
        // The test builds the scanner screen from the started intent itself, since the request is
        // only recorded and nothing launches it.
        SdkActivity scanner = Robolectric.buildActivity(SdkActivity.class, started.intent).setup().get();
        PayJobsTest.typeAndConfirm(scanner, code);
        ShadowActivity shadow = shadowOf(scanner);
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and intent back to the SDK, the step a game does in its
        // own onActivityResult.
        SdkManager.getInstance().onActivityResult(started.requestCode, shadow.getResultCode(), shadow.getResultIntent());
    }

    static String qrId(String code) {
        // A code is Base64 of a JSON object; text that is not Base64 makes the decoder throw
        // IllegalArgumentException.
        return JSONObject.parseObject(new String(Base64.getDecoder().decode(code))).getString("qr_id");
    }

    @Test
    public void scanOfALoginCodeLogsTheOtherDeviceInAfterConfirming() throws Exception {
        Activity game = PayJobsTest.loggedIn();
        // Without an order the server issues a login code, which leads to the login confirmation
        // screen.
        String code = SdkHarness.server.newQrCode(null);
        scan(game, code);
        SdkActivity confirm = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.QRLoginModel", SdkHarness.model(confirm));
        SdkHarness.find(confirm.getWindow().getDecorView(), TextView.class, "确认登录").performClick();
        assertTrue(SdkHarness.idleUntil(() -> "扫码登录成功".equals(SdkHarness.lastToast())));
        // The server records the code as used for a login by this device's account.
        assertEquals("login:" + SdkHarness.lastLogin.getUuid(), SdkHarness.server.qrState(qrId(code)));
    }

    @Test
    public void scanOfAPayCodeAsksTheGameToPayAndReportsItsResult() throws Exception {
        Activity game = PayJobsTest.loggedIn();
        final List<String> asked = new ArrayList<>();
        // Plays the game's side of a web payment: it records the order fields it was handed and
        // reports success (0) for that order.
        SdkManager.getInstance().setMelleRelPay((orderID, cpOrderID, extInfo, money, notifyUrl, goodName, count, serverID, roleID, roleName, bizID, result) -> {
            asked.add(orderID + " " + money + " " + goodName + " " + count);
            result.payResult(0, "ok", orderID);
        });
        Map<String, String> order = new HashMap<>();
        order.put("orderID", "WEB-1");
        order.put("money", "6");
        order.put("goodName", "gems");
        order.put("count", "2");
        String code = SdkHarness.server.newQrCode(order);
        scan(game, code);
        // The server marks the code paid only after payResult reaches it, so the poll waits for
        // the whole round trip.
        assertTrue(SdkHarness.idleUntil(() -> "paid".equals(SdkHarness.server.qrState(qrId(code)))));
        assertEquals("[WEB-1 6 gems 2]", asked.toString());
    }

    /** Scan results: unreadable text and a cancelled scan are both reported as a failed scan; a used code is refused. */
    @Test
    public void unreadableCancelledAndUsedScansAreReported() throws Exception {
        Activity game = PayJobsTest.loggedIn();
        // "%%%" is not Base64, so the scan's text cannot be read.
        scan(game, "%%%");
        assertEquals("扫码失败，请重试", SdkHarness.lastToast());
        // Clearing the toasts makes the next assertion see a toast from the cancelled scan, not
        // the one left over from the unreadable scan.
        ShadowToast.reset();
        Intent cancelled = new Intent().putExtra("result_type", 2);
        SdkManager.getInstance().onActivityResult(256, Activity.RESULT_CANCELED, cancelled);
        assertEquals("扫码失败，请重试", SdkHarness.lastToast());

        String code = SdkHarness.server.newQrCode(null);
        SdkHarness.server.newQrCode(null);
        String decoded = new String(Base64.getDecoder().decode(code));
        // Calls qrLogin directly with the decoded JSON, skipping the scanner screen.
        AccountManager.getInstance().qrLogin(decoded);
        assertTrue(SdkHarness.idleUntil(() -> "扫码登录成功".equals(SdkHarness.lastToast())));
        // The same code a second time is refused by the server and reported as invalid or expired.
        AccountManager.getInstance().qrLogin(decoded);
        assertTrue(SdkHarness.idleUntil(() -> "二维码无效或已过期".equals(SdkHarness.lastToast())));
    }

    @Test
    public void onNewIntentReopensTheLoginChoiceOnlyWhileAThirdPartyLoginIsUnfinished() throws Exception {
        Activity game = PayJobsTest.loggedIn();
        // While the account is logged in, starting a WeChat login leaves no pending login type, so
        // onNewIntent opens nothing.
        AccountManager.getInstance().loginWithWechat(game);
        // Clearing the started activities means only what onNewIntent starts can be seen
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SdkManager.getInstance().onNewIntent(new Intent());
        assertEquals(0, AccountManager.getInstance().pendingLoginType);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // Marked logged out, the WeChat login stays pending, and onNewIntent reopens the login
        // choice.
        AccountManager.getInstance().setLoginState(game, false);
        AccountManager.getInstance().loginWithWechat(game);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SdkManager.getInstance().onNewIntent(new Intent());
        assertEquals("com.elvano.sdk.platform.module.login.SelectModelNew", SdkHarness.model(SdkHarness.nextScreen()));
    }

    @Test
    public void openCdKeyUIAcceptsAValidKeyAndRefusesAWrongOne() throws Exception {
        Activity game = PayJobsTest.loggedIn();
        SdkManager.getInstance().openCdKeyUI(game);
        SdkActivity page = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.CDKeyModel", SdkHarness.model(page));
        PayJobsTest.typeAndConfirm(page, "WRONG-KEY");
        // The refusal's toast mentions the activation code; its exact wording is not checked.
        assertTrue(SdkHarness.idleUntil(() -> String.valueOf(SdkHarness.lastToast()).contains("激活码")));
        String key = "KEY-" + System.nanoTime();
        SdkHarness.server.addCdKey(key);
        // Events are cleared so the first event afterwards comes from the valid key.
        SdkHarness.events.clear();
        PayJobsTest.typeAndConfirm(page, key);
        assertTrue(SdkHarness.idleUntil(() -> !SdkHarness.events.isEmpty()));
        assertTrue(SdkHarness.events.get(0), SdkHarness.events.get(0).startsWith("login "));
    }

    @Test
    public void noticesAreListedAndANewOneIsFoundByThePoll() throws Exception {
        Activity game = PayJobsTest.loggedIn();
        // the newest notice is new to a new account until its page is opened
        assertTrue(SdkHarness.idleUntil(() -> LoginStateHolder.getInstance().getNewNotice()));
        LoginStateHolder.getInstance().showNotice(game);
        SdkActivity page = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.notice.NoticeModel", SdkHarness.model(page));
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.find(page.getWindow().getDecorView(), TextView.class, "测试公告") != null));
        // Opening the page clears the new-notice flag, which the poll below must set again.
        assertFalse(LoginStateHolder.getInstance().getNewNotice());

        // The nanoTime suffix keeps the notice unlike any the server already lists.
        SdkHarness.server.addNotice("维护|今晚维护" + System.nanoTime());
        NoticeManager.getInstance().startPolling(game);
        assertTrue(SdkHarness.idleUntil(() -> LoginStateHolder.getInstance().getNewNotice()));
    }

    @Test
    public void smallCallsReachTheirStandInsAndResults() throws Exception {
        // Only inits the SDK; none of these calls needs a login.
        Activity game = SdkHarness.init("ElvaNo6.0");
        SdkManager sdk = SdkManager.getInstance();
        assertEquals(game, sdk.getInitSdkActivity());
        assertNotNull(sdk.getSdkBaseInterface());
        // Form encoding: the space becomes "+", "&" and "=" are escaped, and 中 becomes its three
        // UTF-8 bytes.
        assertEquals("a+b%26c%3D%E4%B8%AD", sdk.urlEncode("a b&c=中"));
        assertEquals("", sdk.urlEncode(null));
        sdk.showToast(game, "hello");
        assertEquals("hello", SdkHarness.lastToast());
        // the game's extend data reaches the server only while reporting is on
        String roleId = "r" + System.nanoTime();
        Map<String, String> role = new HashMap<>();
        role.put("role_id", roleId);
        sdk.setReportEnable(false);
        sdk.submitExtendData(game, YZLogType.ENTER_GAME, role);
        sdk.setReportEnable(true);
        sdk.submitExtendData(game, YZLogType.LEVEL_UP, role);
        List<String> reported = new ArrayList<>();
        // The list is rebuilt on each poll, so once LEVEL_UP arrives it holds exactly what the
        // server has for this role; the ENTER_GAME sent while reporting was off must be absent.
        assertTrue(SdkHarness.idleUntil(() -> {
            reported.clear();
            for (Map<String, String> report : SdkHarness.server.reports()) {
                if (("{\"role_id\":\"" + roleId + "\"}").equals(report.get("data"))) {
                    reported.add(report.get("log_type"));
                }
            }
            return reported.contains("LEVEL_UP");
        }));
        assertEquals("[LEVEL_UP]", reported.toString());
        // The host's metadata has no Tapitk app id yet, so showTapitk only shows a toast.
        assertFalse(sdk.hasTapitk());
        sdk.showTapitk(game);
        assertEquals("未配置 Tapitk", SdkHarness.lastToast());
        // with the host's Tapitk app id, Tapitk's page opens for it
        Bundle meta = new Bundle();
        meta.putString("Tapitk-AppId", "tk-1001");
        // Sets the app id directly in the package's application info, which hasTapitk reads next.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = meta;
        assertTrue(sdk.hasTapitk());
        sdk.showTapitk(game);
        assertNotNull(SdkHarness.find(SdkHarness.lastDialog().getWindow().getDecorView(), TextView.class, "tk-1001"));

        final List<String> got = new ArrayList<>();
        // No TapTap client is installed, so opening the review area reports onOpenFailed, the
        // first entry expected in got.
        sdk.openTapTapCommentArea("https://www.taptap.cn/app/1/review", new TapTapOpenReviewCallback() {
            @Override
            public void onOpenSuccess() {
                got.add("open");
            }

            @Override
            public void onOpenFailed() {
                got.add("failed");
            }
        });
        // no TapTap client here: the update page falls back to a browser
        ResolveInfo browserApp = new ResolveInfo();
        browserApp.activityInfo = new ActivityInfo();
        browserApp.activityInfo.packageName = "com.example.browser";
        browserApp.activityInfo.name = "Browser";
        // Registers a browser for the ACTION_VIEW intent of the update URL so the fallback has an
        // activity to resolve to.
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.taptap.cn/app/1")), browserApp);
        sdk.checkTapTapUpdate("https://www.taptap.cn/app/1");
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.taptap.cn/app/1"), browser.getData());
        // The cancel callback adds the second entry; the idleUntil result is not asserted, and the
        // assertEquals below checks the order instead.
        sdk.tapTapUpdateGame(game, () -> got.add("update cancelled"));
        SdkHarness.idleUntil(() -> got.size() == 2);
        assertEquals("[failed, update cancelled]", got.toString());
    }
}
