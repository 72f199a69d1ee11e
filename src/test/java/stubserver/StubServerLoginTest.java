package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.StatusResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The stand-in server answers the SDK's own signed login requests. */
@RunWith(RobolectricTestRunner.class)
public class StubServerLoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start("0", "--app", "demo-app:demo-key");
        System.setProperty("elvano.sdk.baseUrl", server.getBaseUrl());
        GameConfig config = new GameConfig();
        config.setAppId("demo-app");
        config.setAppKey("demo-key");
        ConfigManager.getInstance().init(config, RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginGivesSessionForRightPasswordAndRefusesWrongOne() throws Exception {
        RequestParams register = new RequestParams();
        register.addBodyParameter("username", "player01");
        register.addBodyParameter("password", CryptUtils.getMD5("secret01"));
        register.addBodyParameter("type", "2");
        SdkCommonUtils.addAppSignParams(register);
        assertEquals(0, send(ApiUrls.getRegisterUrl(), register, new Reply<StatusResponse>() {}).getStatus());

        SessionResponse right = send(ApiUrls.getLoginUrl(), login("secret01"), new Reply<SessionResponse>() {});
        assertTrue(right.isSuccess());
        assertNotNull(right.getSession().getSessionId());
        assertEquals("player01", right.getSession().getUsername());

        SessionResponse wrong = send(ApiUrls.getLoginUrl(), login("secret02"), new Reply<SessionResponse>() {});
        assertFalse(wrong.isSuccess());
        assertNull(wrong.getSession());
        assertFalse(wrong.getDesc().isEmpty());
    }

    private static RequestParams login(String password) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", "player01");
        params.addBodyParameter("password", password);
        params.addBodyParameter("device_id", "0_test_0");
        SdkCommonUtils.addAppSignParams(params);
        return params;
    }

    private static <T> T send(String url, RequestParams params, Reply<T> reply) throws InterruptedException {
        new HttpSender().send(HttpRequest.HttpMethod.POST, url, params, reply);
        for (int i = 0; i < 500 && !reply.done; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNull(reply.failure, reply.failure);
        assertTrue("no reply", reply.done);
        return reply.result;
    }

    private static class Reply<T> extends RequestCallBack<T> {
        T result;
        String failure;
        boolean done;

        @Override
        public void onSuccess(T result) {
            this.result = result;
            done = true;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            failure = msg;
            done = true;
        }
    }
}
