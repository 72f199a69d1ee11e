package com.elvano.sdk.platform;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.callback.AuthInfo;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.notice.AccountManager;
import com.sun.net.httpserver.HttpServer;

import org.apache.http.NameValuePair;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Test support: the stand-in server, a game's init and callbacks, and the SDK's screens as a game's user
 * meets them (each SdkActivity the SDK starts is built and shown).
 */
public final class SdkHarness {

    public static final String APP_ID = "demo-app";
    public static final String APP_KEY = "demo-key";

    public static StubServer server;
    private static HttpServer emptyServer;
    /** Every callback the game received, in order. */
    public static final List<String> events = new ArrayList<>();
    public static AuthInfo lastLogin;

    private SdkHarness() {
    }

    /** Starts the stand-in server (once per JVM) and points the SDK at it. */
    public static StubServer startServer() throws Exception {
        if (server == null) {
            server = StubServer.start("0", "--app", APP_ID + ":" + APP_KEY, "--notice", "欢迎|测试公告", "--cdkey", "CDKEY-OK");
        }
        System.setProperty("elvano.sdk.baseUrl", server.getBaseUrl());
        // an installed app has its APK path here; Robolectric leaves it null
        RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir = "target/game.apk";
        events.clear();
        lastLogin = null;
        return server;
    }

    /** Points the SDK at a server that answers every request with an empty body, which the SDK reads as no reply. */
    public static void emptyReplies() throws IOException {
        if (emptyServer == null) {
            emptyServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            emptyServer.createContext("/", exchange -> {
                exchange.getRequestBody().readAllBytes();
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            emptyServer.start();
        }
        System.setProperty("elvano.sdk.baseUrl", "http://127.0.0.1:" + emptyServer.getAddress().getPort());
    }

    /** Points the SDK back at the stand-in server. */
    public static void stubReplies() {
        System.setProperty("elvano.sdk.baseUrl", server.getBaseUrl());
    }

    public static GameConfig config(String sdkType) {
        GameConfig config = new GameConfig();
        config.setAppId(APP_ID);
        config.setAppKey(APP_KEY);
        config.setGameId("1001");
        config.setOpId("1");
        config.setSdkType(sdkType);
        config.setEnableDevice(true);
        config.setEnableGuest(true);
        return config;
    }

    /** Inits the SDK for a family ("ElvaNo6.0" or "QiZ") from a game activity and waits for its InitCallback. */
    public static Activity init(String sdkType) throws Exception {
        startServer();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // ModuleFactory keeps the first family it saw (a game has one); each test picks its own
        Field family = ModuleFactory.class.getDeclaredField("gameConfig");
        family.setAccessible(true);
        family.set(null, null);
        // each test is a new install: the accounts database of this test's app, not an earlier one's
        AccountManager.getInstance().db = null;
        Field countdowns = InputItemView.class.getDeclaredField("COUNTDOWN_END");
        countdowns.setAccessible(true);
        ((Map<?, ?>) countdowns.get(null)).clear();
        SdkManager.getInstance().init(game, config(sdkType), new InitCallback() {
            @Override
            public void onInitSuccess() {
                events.add("init success");
            }

            @Override
            public void onInitFailed(int code, String msg) {
                events.add("init failed " + code);
            }
        });
        idleUntil(() -> !events.isEmpty());
        return game;
    }

    public static final AccountCallback accountCallback = new AccountCallback() {
        @Override
        public void onLoginSuccess(AuthInfo authInfo) {
            lastLogin = authInfo;
            events.add("login " + authInfo.getUuid());
        }

        @Override
        public void onLoginFailed(int code, String msg) {
            events.add("login failed " + code + " " + msg);
        }

        @Override
        public void onLogoutSuccess() {
            events.add("logout");
        }
    };

    /** Runs the main looper (and so the HTTP replies) until the condition holds or 10 s pass. */
    public static boolean idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The next SdkActivity the SDK started, built and shown (null when none is started within 10 s). */
    public static SdkActivity nextScreen() {
        final Intent[] next = new Intent[1];
        idleUntil(() -> {
            Intent i;
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && SdkActivity.class.getName().equals(i.getComponent().getClassName())) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        });
        if (next[0] == null) {
            return null;
        }
        SdkActivity activity = Robolectric.buildActivity(SdkActivity.class, next[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static String model(Activity sdkActivity) {
        return sdkActivity.getIntent().getStringExtra("model");
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog lastDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root of the type whose text (if it is a TextView) contains text (null = any). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && root.isShown()
                && (text == null || (root instanceof TextView && String.valueOf(((TextView) root).getText()).contains(text)))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> List<T> findAll(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root) && root.isShown()) {
            into.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                findAll(((ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }

    public static View root(Activity screen) {
        return screen.getWindow().getDecorView();
    }

    /** Types text into the screen's input whose hint contains hint. */
    public static void type(Activity screen, String hint, String text) {
        for (EditText edit : findAll(root(screen), EditText.class, new ArrayList<EditText>())) {
            if (String.valueOf(edit.getHint()).contains(hint)) {
                edit.setText(text);
                return;
            }
        }
        throw new AssertionError("no field " + hint);
    }

    public static String newMobile() {
        return "139" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    /** A signed POST to the stand-in server, as the SDK makes it (used to make accounts to log in with). */
    public static String post(String path, String... pairs) throws Exception {
        RequestParams params = new RequestParams();
        for (int i = 0; i < pairs.length; i += 2) {
            params.addBodyParameter(pairs[i], pairs[i + 1]);
        }
        SdkCommonUtils.addAppSignParams(params);
        StringBuilder body = new StringBuilder();
        for (NameValuePair pair : params.getBodyParams()) {
            body.append(body.length() == 0 ? "" : "&").append(pair.getName()).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getBaseUrl() + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
