/*
 * Drives the JHToolMySDK singleton under Robolectric and reads what it sends to Unity through
 * UnityPlayer.messages. Each call is followed by idle(), so work queued on the main looper runs
 * before the checks. last() checks the fixed prefix, strips it and parses the rest as JSON. The
 * tests tell events apart by the type field: 0 for init, 1 for login, 2 for pay, 3 for logout, 4
 * for the anti-addiction query, 5 for a switch and 6 for exit. Failed login, missing pay fields
 * and the query after logout are covered too.
 */
package com.elvano.dmbj;

import android.app.Activity;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JHToolMySDKTest {

    /**
     * Every message must begin with this prefix, trailing space included; last() cuts it off
     * before parsing.
     */
    private static final String TO = "MelleRel.JHSDK_Callback ";
    private Activity activity;

    @Before
    public void setUp() {
        // messages is static and shared, so it is cleared before each test to keep earlier tests'
        // output out of last().
        UnityPlayer.messages.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Each test builds a new activity and passes it to init on the shared singleton, and the
        // init reply becomes the first message.
        JHToolMySDK.getInstance().init(activity);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last message Unity received, without its target. */
    private static JSONObject last() {
        String m = UnityPlayer.messages.get(UnityPlayer.messages.size() - 1);
        // The message itself is the failure text, so a wrong prefix shows exactly what was sent.
        assertTrue(m, m.startsWith(TO));
        return JSON.parseObject(m.substring(TO.length()));
    }

    @Test
    public void initThenLoginSendsTokenFields() {
        JSONObject init = last();
        assertEquals(0, init.getIntValue("type"));
        assertEquals(1, init.getJSONObject("result").getIntValue("code"));
        // The init result's msg is expected to contain the host package name.
        assertTrue(init.getJSONObject("result").getString("msg").contains(activity.getPackageName()));

        JHToolMySDK.login();
        idle();
        JSONObject login = last();
        assertEquals(1, login.getIntValue("type"));
        JSONObject token = login.getJSONObject("result");
        // channelUserName is expected to be "user" plus the numeric userId, so userId 42 gives
        // user42, and the token must be 32 characters long.
        assertEquals("user" + token.getIntValue("userId"), token.getString("channelUserName"));
        assertEquals(32, token.getString("token").length());
    }

    @Test
    public void failedLoginSendsBareTypeAndToast() {
        // Finishing the activity first makes login fail, which must send only {"type":1} plus a
        // toast.
        activity.finish();
        JHToolMySDK.login();
        idle();
        assertEquals("{\"type\":1}", last().toJSONString());
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payHandsTheJsonValuesToThePlatform() {
        JHToolMySDK.pay("{\"coinNum\":60,\"price\":6,\"productId\":\"p6\",\"productName\":\"60 gems\",\"roleID\":\"r1\","
                + "\"roleLevel\":9,\"serverID\":\"s2\",\"vip\":\"3\",\"payNotifyUrl\":\"http://127.0.0.1/n\",\"extension\":\"x\"}");
        idle();
        JSONObject pay = last();
        assertEquals(2, pay.getIntValue("type"));
        // The pay reply is expected to carry code 11 and the order as a JSON string inside msg.
        assertEquals(11, pay.getJSONObject("result").getIntValue("code"));
        JSONObject order = JSON.parseObject(pay.getJSONObject("result").getString("msg"));
        // buyNum is expected to be 1 although the input gives none, and roleID and serverID come
        // back as roleId and serverId.
        assertEquals(1, order.getIntValue("buyNum"));
        assertEquals(6, order.getIntValue("price"));
        assertEquals("p6", order.getString("productId"));
        assertEquals("r1", order.getString("roleId"));
        assertEquals("s2", order.getString("serverId"));
        assertEquals("http://127.0.0.1/n", order.getString("payNotifyUrl"));
    }

    @Test
    public void payWithMissingFieldsSendsZeroAndLeavesNotifyUrlUnset() {
        // A missing numeric field must come back as 0, and an empty payNotifyUrl or a missing
        // roleID must leave that key out entirely.
        JHToolMySDK.pay("{\"productId\":\"p6\",\"payNotifyUrl\":\"\"}");
        idle();
        JSONObject order = JSON.parseObject(last().getJSONObject("result").getString("msg"));
        assertEquals("p6", order.getString("productId"));
        assertEquals(0, order.getIntValue("price"));
        assertFalse(order.containsKey("payNotifyUrl"));
        assertFalse(order.containsKey("roleId"));
    }

    @Test
    public void logoutThenPreventAddictionOnlyWhenOn() {
        JHToolMySDK.logout();
        idle();
        assertEquals(3, last().getIntValue("type"));
        int before = UnityPlayer.messages.size();
        JHToolMySDK.queryPreventAddiction();
        idle();
        // After logout the anti-addiction query sends nothing, so the message count must stay the
        // same.
        assertEquals(before, UnityPlayer.messages.size());

        // Login is not idled before the query; the single idle afterwards runs both, and the last
        // message must be the type 4 reply.
        JHToolMySDK.login();
        JHToolMySDK.queryPreventAddiction();
        idle();
        assertEquals(4, last().getIntValue("type"));
    }

    @Test
    public void switchSendsNewAccountAndExitSendsSix() {
        JHToolMySDK.login();
        idle();
        int userId = last().getJSONObject("result").getIntValue("userId");
        JHToolMySDK.switchAccount();
        idle();
        JSONObject switched = last();
        assertEquals(5, switched.getIntValue("type"));
        // The switch must deliver a different userId from the login before it.
        assertNotEquals(userId, switched.getJSONObject("result").getIntValue("userId"));

        JHToolMySDK.exitGame();
        idle();
        assertEquals(6, last().getIntValue("type"));
    }
}
