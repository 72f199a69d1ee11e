/*
 * Runs one HTTP request per send call on a new daemon thread, using HttpURLConnection with
 * 15-second connect and read timeouts, and reports back on the main thread. onStart comes first;
 * then either onSuccess with the reply parsed into the class chosen by replyType, or onFailure, is
 * posted. POST bodies are form-encoded by formBody, and replies are read by readAll.
 */
package com.elvano.sdk.platform.common.util;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.android.framework.http.client.HttpRequest;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * 发送 HTTP 请求: 在后台线程用 HttpURLConnection 请求, 回调都在主线程.
 * 应答 (JSON) 解析成回调要的类: 回调类里参数类型名以 Response 结尾的单参数方法
 * (如 handleResponse(SessionResponse)) 的参数类型, 或回调类的泛型参数; 都没有时给原始字符串.
 */
public class HttpSender {

    private static final int TIMEOUT_MS = 15000;

    public HttpSender() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void send(final HttpRequest.HttpMethod method, final String url, final RequestParams params,
                     final RequestCallBack callBack) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // On the main thread onStart runs right away; otherwise it is posted before the worker
        // starts. Either way it precedes the result callback on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callBack.onStart();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callBack.onStart();
                }
            });
        }
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the failure happens before a status line is read, so onFailure then
                // gets an HttpException with code 0.
                int code = 0;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(TIMEOUT_MS);
                    conn.setReadTimeout(TIMEOUT_MS);
                    conn.setRequestMethod(method.name());
                    // Only POST writes the params, as a form body.
                    if (method == HttpRequest.HttpMethod.POST) {
                        byte[] body = formBody(params).getBytes(StandardCharsets.UTF_8);
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                        // Fixed-length streaming sends a Content-Length header without buffering;
                        // the length must match the bytes written exactly.
                        conn.setFixedLengthStreamingMode(body.length);
                        OutputStream out = conn.getOutputStream();
                        try {
                            out.write(body);
                        } finally {
                            out.close();
                        }
                    }
                    code = conn.getResponseCode();
                    // Any status outside 200 to 299 fails. For example, a 404 with the phrase Not
                    // Found reaches onFailure as Not Found, and a 404 with no phrase and an empty
                    // error body reaches it as HTTP 404.
                    if (code < 200 || code >= 300) {
                        // 说明: 状态行的原因短语, 没有时用应答正文
                        String reason = conn.getResponseMessage();
                        if (reason == null || reason.trim().isEmpty()) {
                            InputStream err = conn.getErrorStream();
                            reason = err == null ? "" : readAll(err).trim();
                        }
                        conn.disconnect();
                        fail(mainHandler, callBack, code, reason.isEmpty() ? "HTTP " + code : reason);
                        return;
                    }
                    String text = readAll(conn.getInputStream());
                    conn.disconnect();
                    Class<?> type = replyType(callBack);
                    // A String reply type skips parsing. Otherwise fastjson maps the text onto the
                    // class, and a parse error is a RuntimeException reported below as a bad
                    // reply.
                    final Object result = type == String.class ? text : JSON.parseObject(text, type);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(result);
                        }
                    });
                } catch (IOException e) {
                    // Timeouts, refused connections and unreadable streams land here; when the
                    // exception has no message, its toString is used instead.
                    fail(mainHandler, callBack, code, e.getMessage() != null ? e.getMessage() : e.toString());
                } catch (RuntimeException e) {
                    // 应答不是所要的 JSON
                    fail(mainHandler, callBack, code, "bad reply: " + e.getMessage());
                }
            }
        }, "HttpSender");
        worker.setDaemon(true);
        worker.start();
    }

    /**
     * Every failure goes through this post, so onFailure runs on the main thread with the same
     * text as both the exception message and the second argument.
     */
    private static void fail(Handler mainHandler, final RequestCallBack<?> callBack, final int code, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(new HttpException(code, msg), msg);
            }
        });
    }

    /**
     * Joins parameters as name=value pairs with '&', URL-encoding each part as UTF-8, so a=1 and
     * b=x y become a=1&b=x+y; null params give an empty body.
     */
    private static String formBody(RequestParams params) throws IOException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (NameValuePair pair : params.getBodyParams()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // 空值只写参数名（与签名里的 "name=null" 对应，服务端按 null 读取）
                sb.append(URLEncoder.encode(pair.getName(), "UTF-8"));
                if (pair.getValue() != null) {
                    sb.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
                }
            }
        }
        return sb.toString();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // Reads in 4 KB chunks to end of stream, then decodes all bytes as UTF-8 at once, so
            // multibyte characters split across chunks stay intact.
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * 回调要的应答类: 声明的单参数方法中参数类型名以 Response 结尾的那个类型, 否则回调类的泛型参数,
     * 否则 String.
     */
    static Class<?> replyType(RequestCallBack<?> callBack) {
        // Walks from the callback's own class up toward RequestCallBack. At each level it checks
        // declared one-argument methods first, then the generic superclass argument. The first hit
        // wins, so a subclass's choice overrides its parent's.
        for (Class<?> c = callBack.getClass(); c != null && c != RequestCallBack.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Class<?>[] types = m.getParameterTypes();
                // Synthetic bridge methods are skipped because they take the erased parameter
                // type. Only the simple name is matched, so SessionResponse qualifies but
                // ResponseData does not.
                if (types.length == 1 && !m.isSynthetic() && types[0].getSimpleName().endsWith("Response")) {
                    return types[0];
                }
            }
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) superType).getActualTypeArguments()[0];
                // A type argument that is a type variable or itself parameterized is not a Class,
                // so the search moves on to the superclass.
                if (arg instanceof Class) {
                    return (Class<?>) arg;
                }
            }
        }
        return String.class;
    }
}
