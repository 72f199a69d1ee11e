/*
 * Checks that the login pages refuse bad input and that the game then hears nothing beyond init,
 * or only a failed login. loginChoice starts a game for a family through SdkHarness and returns
 * the login choice page that the tests type into and click.
 */
package com.elvano.sdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.SdkCommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The mistakes the login pages check for: each shows its message and the game gets no login. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    static SdkActivity loginChoice(String family) throws Exception {
        Activity game = SdkHarness.init(family);
        SdkManager.getInstance().login(game, SdkHarness.accountCallback);
        return SdkHarness.nextScreen();
    }

    @Test
    public void theLoginChoiceRefusesAnEmptyPhoneUntickedTermsAndAWrongSmsCode() throws Exception {
        SdkActivity choice = loginChoice("ElvaNo6.0");
        AccountJobsTest.click(SdkHarness.root(choice), "获取验证码");
        // An empty phone number is refused with a toast before any request.
        assertEquals("请输入手机号", SdkHarness.lastToast());

        String mobile = SdkHarness.newMobile();
        SdkHarness.type(choice, "手机号", mobile);
        AccountJobsTest.click(SdkHarness.root(choice), "获取验证码");
        // With a number but the terms unticked, a dialog asks the user to agree to the user
        // service agreement.
        assertTrue(SdkHarness.lastDialog().isShowing());
        assertTrue(String.valueOf(SdkHarness.find(SdkHarness.lastDialog().getWindow().getDecorView(),
                TextView.class, "请阅读并同意").getText()).contains("《用户服务协议》"));
        // No code on the server shows that no SMS request was made.
        assertNull(SdkHarness.server.smsCode(mobile));
        SdkHarness.lastDialog().dismiss();

        SdkHarness.find(SdkHarness.root(choice), CheckBox.class, null).setChecked(true);
        AccountJobsTest.click(SdkHarness.root(choice), "获取验证码");
        AccountJobsTest.awaitCode(choice, mobile);
        // Picks whichever of two six-digit codes differs from the real one, so the wrong code is
        // never right by chance.
        String wrong = SdkHarness.server.smsCode(mobile).equals("000000") ? "111111" : "000000";
        SdkHarness.type(choice, "验证码", wrong);
        AccountJobsTest.click(SdkHarness.root(choice), "注册/登录");
        assertTrue(SdkHarness.idleUntil(() -> "验证码错误或已过期".equals(SdkHarness.lastToast())));
        // events holds only the init success, so the failed code never reached the game as a
        // login.
        assertEquals("[init success]", SdkHarness.events.toString());
    }

    @Test
    public void theAccountPageRefusesAnEmptyAccountAndAWrongPassword() throws Exception {
        // Both families run in one test, and the events check expects exactly two entries each
        // round, so each init starts a fresh event list.
        for (String family : new String[] {"ElvaNo6.0", "QiZ"}) {
            SdkActivity choice = loginChoice(family);
            String name = LoginJobsTest.newAccount("secret1");
            AccountJobsTest.click(SdkHarness.root(choice),
                    "ElvaNo6.0".equals(family) ? SdkCommonUtils.formatBySdkType("%s账号") : "账号");
            SdkActivity form = SdkHarness.nextScreen();
            SdkHarness.type(form, "密码", "secret1");
            SdkHarness.find(SdkHarness.root(form), CheckBox.class, null).setChecked(true);
            AccountJobsTest.click(SdkHarness.root(form), "登录");
            // An empty account is refused with a toast even with a password typed and the terms
            // ticked.
            assertEquals("账号不能为空", SdkHarness.lastToast());

            SdkHarness.type(form, "账号", name);
            SdkHarness.type(form, "密码", "secret2");
            AccountJobsTest.click(SdkHarness.root(form), "登录");
            assertTrue(SdkHarness.idleUntil(() -> "密码错误".equals(SdkHarness.lastToast())));
            // A wrong password reaches the game as a login failure with code 202 and the server's
            // message.
            assertEquals("[init success, login failed 202 密码错误]", SdkHarness.events.toString());
        }
    }
}
