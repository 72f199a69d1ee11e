/*
 * Tests HttpSender.send against a real HttpServer on the loopback address, checking which
 * RequestCallBack methods run, in what order and on which looper. The only handler, at
 * /user/login, reads the whole raw request body and puts it into the reply where $FORM stands, so
 * a test can see exactly how the form was encoded. Delivery happens on the main looper, so
 * awaitDelivery idles that looper in a loop until two calls are recorded or ten seconds pass.
 */
package com.elvano.sdk.platform.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {

    private HttpServer server;

    /** Records the calls it gets, and the looper each ran on; handleResponse names the reply type. */
    static class RecordingCallback extends RequestCallBack {
        final List<String> calls = new ArrayList<String>();
        Object result;
        HttpException error;
        Looper looper;

        /**
         * onSuccess casts its argument to SessionResponse, so a reply parsed into any other type
         * would throw inside onSuccess.
         */
        public void handleResponse(SessionResponse response) {
            result = response;
        }

        @Override
        public void onStart() {
            calls.add("start");
        }

        @Override
        public void onSuccess(Object o) {
            calls.add("success");
            // The looper is recorded in both outcome methods so each test can check which thread
            // delivered the result.
            looper = Looper.myLooper();
            handleResponse((SessionResponse) o);
        }

        @Override
        public void onFailure(HttpException e, String msg) {
            calls.add("failure");
            looper = Looper.myLooper();
            error = e;
        }
    }

    @After
    public void stopServer() {
        // Null when a test never started a server; stop(0) closes it without waiting.
        if (server != null) {
            server.stop(0);
        }
    }

    private String startServer(final int status, final String reply) throws Exception {
        // Port 0 lets the system choose a free port, which is read back from getAddress to build
        // the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/user/login", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) != -1) {
                body.write(buf, 0, n);
            }
            String form = new String(body.toByteArray(), StandardCharsets.UTF_8);
            // echo the decoded form into desc, so the test sees what was posted
            byte[] out = reply.replace("$FORM", form).getBytes(StandardCharsets.UTF_8);
            // The content length is the byte count of the UTF-8 reply, which differs from its char
            // count for non-ASCII text.
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/login";
    }

    private static void awaitDelivery(RecordingCallback cb) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        // Two calls means start plus one outcome; if they don't arrive within the deadline the
        // loop ends and the assertions fail instead of hanging.
        while (cb.calls.size() < 2 && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void postReplyIsParsedIntoTheCallbacksResponseTypeOnTheMainThread() throws Exception {
        String url = startServer(200, "{\"status\":0,\"desc\":\"$FORM\",\"session\":{\"uuid\":\"u1\"}}");
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", "张三");
        params.addBodyParameter("password", "a&b");
        RecordingCallback cb = new RecordingCallback();

        new HttpSender().send(HttpRequest.HttpMethod.POST, url, params, cb);
        awaitDelivery(cb);

        assertEquals("[start, success]", cb.calls.toString());
        assertSame(Looper.getMainLooper(), cb.looper);
        SessionResponse response = (SessionResponse) cb.result;
        assertEquals("u1", response.getSession().getUuid());
        // Each value is UTF-8 percent-encoded: the two three-byte characters become %E5%BC%A0 and
        // %E4%B8%89, and the & inside the password becomes %26, while the pairs are joined by & in
        // the order they were added.
        assertEquals("username=%E5%BC%A0%E4%B8%89&password=a%26b", response.getDesc());
    }

    @Test
    public void errorStatusIsAFailureWithThatCode() throws Exception {
        String url = startServer(429, "Too Many Requests");
        RecordingCallback cb = new RecordingCallback();

        new HttpSender().send(HttpRequest.HttpMethod.POST, url, new RequestParams(), cb);
        awaitDelivery(cb);

        assertEquals("[start, failure]", cb.calls.toString());
        // A non-2xx status goes to onFailure, with the status as the exception code and the reply
        // body in the message.
        assertEquals(429, cb.error.getExceptionCode());
        assertTrue(cb.error.getMessage().contains("Too Many Requests"));
    }

    @Test
    public void refusedConnectionIsAFailureOnTheMainThread() throws Exception {
        int port;
        // The socket takes a free port and is closed right away, so nothing is listening when send
        // connects and the connection is refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        RecordingCallback cb = new RecordingCallback();

        new HttpSender().send(HttpRequest.HttpMethod.GET, "http://127.0.0.1:" + port + "/notice/list", null, cb);
        awaitDelivery(cb);

        assertEquals("[start, failure]", cb.calls.toString());
        assertSame(Looper.getMainLooper(), cb.looper);
        assertNotNull(cb.error);
        // A refused connection has no HTTP status, and its exception code is 0.
        assertEquals(0, cb.error.getExceptionCode());
    }
}
