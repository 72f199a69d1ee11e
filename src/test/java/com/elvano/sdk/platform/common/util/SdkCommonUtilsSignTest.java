/*
 * Checks the request signing in SdkCommonUtils. computeSign is compared with an MD5 hex digest
 * built by hand from the name=value pairs, sorted as whole strings, joined by &, with the key
 * appended. addAppSignParams is checked by reading back the app_id, ts and sign it adds and
 * recomputing the sign with the app key from the GameConfig given to ConfigManager.init.
 */
package com.elvano.sdk.platform.common.util;

import static org.junit.Assert.assertEquals;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SdkCommonUtilsSignTest {

    /**
     * Lowercase hex, two digits per byte, of the MD5 of the string's UTF-8 bytes.
     */
    private static String md5(String s) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    @Test
    public void computeSignSortsWholePairsKeepsRawValuesAndAppendsKey() throws Exception {
        RequestParams params = new RequestParams();
        params.addBodyParameter("ts", "1");
        params.addBodyParameter("name", "a b&c");
        params.addBodyParameter("ts2", "2");
        params.addBodyParameter("memo", null);
        // The empty-named pair is absent from the expected string, so it must be left out of the
        // sign.
        params.addBodyParameter("", "ignored");

        // "&ts2=" sorts before "&ts=" because '2' < '='; values are not URL-encoded; null prints as "null"
        assertEquals(md5("memo=null&name=a b&c&ts2=2&ts=1KEY"), SdkCommonUtils.computeSign(params, "KEY"));
    }

    @Test
    public void addAppSignParamsAddsAppIdTsAndAVerifiableSign() throws Exception {
        GameConfig config = new GameConfig();
        config.setAppId("app1");
        config.setAppKey("secret");
        ConfigManager.getInstance().init(config, RuntimeEnvironment.getApplication());

        RequestParams params = new RequestParams();
        params.addBodyParameter("username", "u1");
        SdkCommonUtils.addAppSignParams(params);

        Map<String, String> sent = new HashMap<String, String>();
        for (NameValuePair pair : params.getBodyParams()) {
            sent.put(pair.getName(), pair.getValue());
        }
        assertEquals("app1", sent.get("app_id"));
        // ts is read back from the sent params because it is generated at call time.
        assertEquals(md5("app_id=app1&ts=" + sent.get("ts") + "&username=u1secret"), sent.get("sign"));
    }
}
