package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.elvano.android.framework.DbUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.login.LoginModeMoreModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** DouYin, which only the ElvaNo family offers, and the auto-login rules, which no family changes: run once. */
@RunWith(RobolectricTestRunner.class)
public class ElvaNoLoginJobsTest {

    final LoginJobsTest jobs = new LoginJobsTest("ElvaNo6.0");

    @Before
    public void useOwnServer() throws Exception {
        jobs.useOwnServer();
    }

    @After
    public void restoreHarnessServer() {
        jobs.restoreHarnessServer();
    }

    /** DouYin from the page of every login way: the host's DouYin entry activity hands the code back to the SDK. */
    @Test
    public void douYinLogsIn() throws Exception {
        Activity game = jobs.init();
        LoginJobsTest.pick(jobs.moreScreen(game), "抖音登录");
        LoginModeMoreModel.loginWithDouyinCode(
                LoginJobsTest.hostEntry(game, ".douyinapi.DouYinEntryActivity").getStringExtra("code"));
        jobs.assertThirdPartyLogin("dyuser");
    }

    /** An account as the device stores it after a login (sessionId null = none kept). */
    static void stored(String name, String sessionId, long loginTime) throws Exception {
        Accounts accounts = new Accounts();
        accounts.setUuid("u-" + name);
        accounts.setUsername(name);
        accounts.setSessionId(sessionId);
        accounts.setType(2);
        accounts.setLoginTime(loginTime);
        DbUtils.create(RuntimeEnvironment.getApplication(), "yzsdk.db").saveOrUpdate(accounts);
    }

    /** Auto-login takes the latest stored account, and only when it kept a session; else the login choice opens. */
    @Test
    public void autoLoginChoosesTheLatestAccountOnlyWithASession() throws Exception {
        Activity game = jobs.init();
        stored("older", "s-older", 1000L);
        stored("newer", null, 2000L);
        LoginJobsTest.loginScreen(game).finish();
        stored("newest", "s-newest", 3000L);
        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        SdkActivity splash = SdkHarness.nextScreen();
        assertEquals("com.elvano.sdk.platform.module.login.VerifyModel", SdkHarness.model(splash));
        assertNotNull(SdkHarness.find(SdkHarness.root(splash), TextView.class, "newest"));
    }

    /** Auto-login with a session the server no longer knows: the user is told, the login choice opens, no login. */
    @Test
    public void autoLoginWithAnExpiredSessionFallsBackToTheLoginChoice() throws Exception {
        Activity game = jobs.init();
        stored(LoginJobsTest.newAccount("secret1"), "expired-session", 1000L);
        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        assertEquals("com.elvano.sdk.platform.module.login.VerifyModel", SdkHarness.model(SdkHarness.nextScreen()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SdkActivity choice = SdkHarness.nextScreen();
        assertEquals(LoginJobsTest.SELECT, SdkHarness.model(choice));
        assertEquals("登录状态已过期，请重新登录账号", SdkHarness.lastToast());
        assertEquals(null, SdkHarness.lastLogin);
    }
}
