/*
 * Robolectric tests drive the real-name, anti-addiction and face-verification calls of SdkManager
 * on a fresh phone account from UserCentreJobsTest.loginNewPhone. submit, hasRealName and fcm each
 * turn one asynchronous callback into a value, idling until it arrives. ADULT and MINOR are valid
 * ID numbers built by idNumber; wrong ones are made by changing the check digit. Tests check four
 * things: what the server keeps and masks, how the SDK's own form validates input, how the payment
 * gate opens the form, and what happens with nobody logged in.
 */
package com.elvano.sdk.platform;

import static com.elvano.sdk.platform.SdkHarness.type;
import static com.elvano.sdk.platform.UserCentreJobsTest.assertToast;
import static com.elvano.sdk.platform.UserCentreJobsTest.click;
import static com.elvano.sdk.platform.UserCentreJobsTest.loginNewPhone;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.entity.GuestModeFCMStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The real-name and anti-addiction jobs a game calls on SdkManager, logged in as a new phone account of the
 * stand-in server, with ID numbers made here (18 digits, birth date, GB 11643 check digit).
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {

    /**
     * The "model" extra of SdkActivity names the screen it shows; SdkHarness.model reads it for
     * comparison with this value.
     */
    private static final String REAL_NAME_MODEL = "com.elvano.sdk.platform.module.login.RealNameModel";

    /** An 18-digit ID number of Beijing Dongcheng born on birth (yyyyMMdd), with its check digit. */
    static String idNumber(String birth) {
        // The 17-digit body is "110101", then the 8-digit birth date, then sequence "123".
        String body = "110101" + birth + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        // Each digit is multiplied by its weight and the products are summed. For 19900307 the
        // body is 11010119900307123 and the sum is 174.
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The check digit is the table character at sum mod 11. For example, 174 % 11 = 9 gives
        // '3', so ADULT is 110101199003071233.
        return body + "10X98765432".charAt(sum % 11);
    }

    static final String ADULT = idNumber("19900307");
    /**
     * fcm reports is_adult 0 for this birth date, which aMinorIsRealNamedAsAMinor checks.
     */
    static final String MINOR = idNumber("20150601");

    private static String submit(Activity game, String name, String id) {
        // A one-element array lets the lambda store its result. The idle result is not checked, so
        // a missing callback shows up as null after 10 s.
        final String[] result = new String[1];
        SdkManager.getInstance().realNameAuthentication(game, name, id,
                (success, n, card, msg) -> result[0] = success + " " + n + " " + card + " " + msg);
        SdkHarness.idleUntil(() -> result[0] != null);
        return result[0];
    }

    private static String hasRealName(Activity game) {
        final String[] result = new String[1];
        SdkManager.getInstance().hasRealNameAccount(game, (success, name, card) -> result[0] = success + " " + name + " " + card);
        SdkHarness.idleUntil(() -> result[0] != null);
        return result[0];
    }

    private static GuestModeFCMStatus fcm(Activity game) {
        final List<GuestModeFCMStatus>[] result = new List[1];
        // Only the list of the first callback is kept, and the first status in it is returned.
        SdkManager.getInstance().checkFCM(game, (success, list) -> result[0] = list);
        SdkHarness.idleUntil(() -> result[0] != null);
        return result[0].get(0);
    }

    @Test
    public void anAdultsRealNameIsKeptAndCheckFcmLetsHimPlay() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewPhone(game);
        assertEquals("false null null", hasRealName(game));
        // On success the message is empty, which is why the expected string ends in a space. The
        // name and ID come back as submitted.
        assertEquals("true 张三 " + ADULT + " ", submit(game, "张三", ADULT));
        // Once verified, the stored name comes back masked, not as typed.
        assertTrue(hasRealName(game).startsWith("true 张*"));
        assertEquals(1, fcm(game).getIs_adult());
        assertEquals(0, fcm(game).getIs_fcm());
    }

    @Test
    public void aMinorIsRealNamedAsAMinor() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewPhone(game);
        assertTrue(submit(game, "李小明", MINOR).startsWith("true"));
        assertEquals(0, fcm(game).getIs_adult());
    }

    @Test
    public void aWrongOrEmptyIdNumberOrNameIsRefused() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewPhone(game);
        // ADULT ends in '3', so the new last digit is '1'. Only the check digit changes, and the
        // number is refused.
        String wrongCheckDigit = ADULT.substring(0, 17) + (ADULT.charAt(17) == '1' ? '2' : '1');
        assertTrue(submit(game, "张三", wrongCheckDigit).startsWith("false"));
        assertTrue(submit(game, "", ADULT).startsWith("false"));
        assertTrue(submit(game, "张三", "").startsWith("false"));
        // None of the three refusals stored a real name for the account.
        assertTrue(hasRealName(game).startsWith("false"));
    }

    @Test
    public void showRealNameViewChecksTheInputAndReportsTheResultToTheGame() throws Exception {
        Activity game = SdkHarness.init("QiZ");
        loginNewPhone(game);
        SdkManager.getInstance().showRealNameView(game, (success, name, card) -> SdkHarness.events.add("real " + success + " " + name));
        SdkActivity screen = SdkHarness.nextScreen();
        assertEquals(REAL_NAME_MODEL, SdkHarness.model(screen));
        click(screen, "提交认证");
        // The form checks in a fixed order: empty name, empty ID, ID length (16 digits here), then
        // check digit. Each stage is reached only after the earlier one passes.
        assertToast("请输入您的真实姓名");
        type(screen, "姓名", "王五");
        click(screen, "提交认证");
        assertToast("请输入您的身份证号码");
        type(screen, "身份证", ADULT.substring(0, 16));
        click(screen, "提交认证");
        assertToast("身份证号码不合法，请重新输入");
        type(screen, "身份证", ADULT.substring(0, 17) + (ADULT.charAt(17) == '1' ? '2' : '1'));
        click(screen, "提交认证");
        assertToast("身份证号码有误");
        type(screen, "姓名", "王五");
        type(screen, "身份证", ADULT);
        click(screen, "提交认证");
        // The game gets the name masked after its first character.
        assertTrue(SdkHarness.events.toString(), SdkHarness.events.contains("real true 王**"));
    }

    @Test
    public void aRealNamedAccountSeesItsRealNameInsteadOfTheForm() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewPhone(game);
        submit(game, "张三", ADULT);
        // Four characters are kept at each end around ten stars. For ADULT this gives
        // 1101**********1233.
        String masked = ADULT.substring(0, 4) + "**********" + ADULT.substring(14);
        SdkActivity page = UserCentreJobsTest.entry(game, "实名认证");
        assertEquals(Constants.realNameSuccessModelClass, SdkHarness.model(page));
        assertTrue(UserCentreJobsTest.shows(page, "真实姓名：张**"));
        assertTrue(UserCentreJobsTest.shows(page, "身份证：" + masked));
        // opened from the user centre: its button leads back there
        assertTrue(UserCentreJobsTest.shows(page, "‹"));

        SdkManager.getInstance().showRealNameView(game, (success, name, card) -> SdkHarness.events.add("real " + success + " " + name + " " + card));
        // Once the account is verified, showRealNameView opens the success page. It also reports
        // the masked name and ID to the game, which it does not do for an unverified account.
        assertEquals(Constants.realNameSuccessModelClass, SdkHarness.model(SdkHarness.nextScreen()));
        assertTrue(SdkHarness.events.contains("real true 张** " + masked));
    }

    @Test
    public void showAuthenticationForeAndAuthenticationOpenRealNameUntilDone() throws Exception {
        // a game whose payments need real name first (the stand-in's default allows pay without)
        SdkHarness.startServer().setConfig("allow_pay", "0");
        Activity game;
        try {
            game = SdkHarness.init("ElvaNo6.0");
        } finally {
            // finally restores the shared server's default even if init fails, so later tests see
            // payments allowed.
            SdkHarness.server.setConfig("allow_pay", "1");
        }
        loginNewPhone(game);
        SdkManager.getInstance().showAuthenticationFore(game, "6", (success, name, card) -> SdkHarness.events.add("fore " + success));
        assertEquals(REAL_NAME_MODEL, SdkHarness.model(SdkHarness.nextScreen()));
        SdkManager.getInstance().authentication(game, "6", (code, msg) -> SdkHarness.events.add("auth " + code));
        assertEquals(REAL_NAME_MODEL, SdkHarness.model(SdkHarness.nextScreen()));

        submit(game, "张三", ADULT);
        SdkManager.getInstance().showAuthenticationFore(game, "6", (success, name, card) -> SdkHarness.events.add("fore " + success));
        SdkManager.getInstance().authentication(game, "6", (code, msg) -> SdkHarness.events.add("auth " + code));
        // Both callbacks arrive only after submit; idleUntil waits for both because their order is
        // not fixed.
        SdkHarness.idleUntil(() -> SdkHarness.events.contains("auth 0") && SdkHarness.events.contains("fore true"));
        // nothing reached the game while the account had no real name
        assertEquals(Set.of("fore true", "auth 0"),
                new HashSet<>(SdkHarness.events.subList(2, SdkHarness.events.size())));
    }

    @Test
    public void faceVerifyPassesOnlyWithAFrontCameraAndTheCameraPermission() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        loginNewPhone(game);
        // The face app id and licence are set on the game config before faceVerify is called.
        ConfigManager.getInstance().getGameConfig().setFaceAppId("face-app");
        ConfigManager.getInstance().getGameConfig().setFaceKeyLicence("face-licence");
        // The front-camera feature is on from the start, but CAMERA is not granted, so the first
        // attempt fails with ERROR_FACE_VERIFY and a toast.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_FRONT, true);
        SdkManager.getInstance().faceVerify(game, (code, msg) -> SdkHarness.events.add("face " + code + " " + msg));
        SdkActivity screen = SdkHarness.nextScreen();
        assertEquals(Constants.faceVerifyModelClass, SdkHarness.model(screen));
        click(screen, "开始验证");
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.events.contains("face " + ErrorCodes.ERROR_FACE_VERIFY + " 刷脸失败")));
        assertToast("人脸识别验证失败，请重新登录");

        // With the permission granted, the same flow reports code 0.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SdkManager.getInstance().faceVerify(game, (code, msg) -> SdkHarness.events.add("face " + code + " " + msg));
        click(SdkHarness.nextScreen(), "开始验证");
        assertTrue(SdkHarness.idleUntil(() -> SdkHarness.events.contains("face 0 刷脸成功")));
        // the result's signature and face image stay out of the log
        assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("Sign=") || log.msg.contains("userImageString")));
    }

    @Test
    public void withoutLoginRealNameAuthenticationSaysSoAndTheOthersSendNothing() throws Exception {
        Activity game = SdkHarness.init("ElvaNo6.0");
        // changeAccount logs out and opens a screen. nextScreen takes it off the queue, so the
        // assertNull below sees only screens started later.
        SdkManager.getInstance().changeAccount(game);
        SdkHarness.nextScreen();
        // Clearing drops the events of init and logout, so only callbacks from the calls below can
        // appear.
        SdkHarness.events.clear();
        assertEquals("false null null 当前未登录，请先登录", submit(game, "张三", ADULT));
        SdkManager.getInstance().hasRealNameAccount(game, (success, name, card) -> SdkHarness.events.add("has"));
        SdkManager.getInstance().showRealNameView(game, (success, name, card) -> SdkHarness.events.add("view"));
        SdkManager.getInstance().authentication(game, "6", (code, msg) -> SdkHarness.events.add("auth"));
        // nextScreen idles 10 s, which also gives any callbacks from the three calls above time to
        // land before events is checked.
        assertNull(SdkHarness.nextScreen());
        assertTrue(SdkHarness.events.isEmpty());
    }
}
