/*
 * Parses fixed reply strings with fastjson into SessionResponse and AccountRestoreResponse, then
 * checks what the getters return, including nested objects, flags and snake_case keys.
 */
package com.elvano.sdk.platform.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server replies read into their entities, as HttpSender reads them.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyJsonTest {

    @Test
    public void sessionReplyKeepsSessionAndFlags() {
        SessionResponse r = JSON.parseObject("{\"status\":0,\"desc\":\"ok\",\"accountDelete\":true,"
                + "\"session\":{\"uuid\":\"u1\",\"sessionId\":\"s1\",\"restoreToken\":\"rt\",\"endTime\":\"e\","
                + "\"type\":6}}", SessionResponse.class);

        // Status 0 reads as success. The restore test below shows that status 7 does not.
        assertTrue(r.isSuccess());
        assertTrue(r.isAccountDelete());
        // The reply has no cdKey field, so the flag stays false.
        assertFalse(r.isCdKey());
        assertEquals("s1", r.getSession().getSessionId());
        assertEquals("rt", r.getSession().getRestoreToken());
        assertEquals(6, r.getSession().getType());
    }

    @Test
    public void restoreReplyReadsSnakeCaseKeys() {
        // The keys login_type and login_data are snake_case in the JSON, yet they reach
        // getLoginType and getLoginData.
        AccountRestoreResponse r = JSON.parseObject("{\"status\":7,\"desc\":\"x\",\"data\":{\"login_type\":2,"
                + "\"login_data\":{\"uuid\":\"u9\",\"sessionKey\":\"k\",\"isResetLock\":\"1\"}}}",
                AccountRestoreResponse.class);

        assertFalse(r.isSuccess());
        // login_type arrives as the number 2 and is read back as the string "2".
        assertEquals("2", r.getData().getLoginType());
        assertEquals("u9", r.getData().getLoginData().getUuid());
        assertEquals("k", r.getData().getLoginData().getSessionKey());
    }
}
