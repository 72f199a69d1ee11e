/*
 * Stand-in for the DouYin open SDK's factory; no DouYin app, authorizes locally for runs and tests.
 * As with the real app, the result goes to the host's entry activity
 * <host package>.douyinapi.DouYinEntryActivity, started on the main thread with the extras
 * "code" ("dy.ID.N": the user's id, made from the client key and the host package, and a
 * counter; the stand-in server reads the user back from it) and "scope". authorize() returns false
 * when initConfig has not run, the client key or scope is empty, or the host has no entry activity.
 */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.init.DouYinOpenSDKConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class DouYinOpenApiFactory {

    public static final String ENTRY_ACTIVITY = ".douyinapi.DouYinEntryActivity";
    public static final String EXTRA_CODE = "code";
    public static final String EXTRA_SCOPE = "scope";

    private static volatile DouYinOpenSDKConfig config;
    private static final AtomicInteger authCount = new AtomicInteger();

    public static void initConfig(DouYinOpenSDKConfig sdkConfig) {
        config = sdkConfig;
    }

    public static DouYinOpenApi create(final Activity activity) {
        final DouYinOpenSDKConfig current = config;
        return new DouYinOpenApi() {
            @Override
            public boolean authorize(Authorization.Request request) {
                if (current == null || TextUtils.isEmpty(current.getClientKey()) || activity == null
                        || request == null || TextUtils.isEmpty(request.scope)) {
                    return false;
                }
                final Intent intent = new Intent();
                intent.setClassName(activity, activity.getPackageName() + ENTRY_ACTIVITY);
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    return false;
                }
                String seed = current.getClientKey() + ":" + activity.getPackageName();
                intent.putExtra(EXTRA_CODE, "dy." + UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8))
                        .toString().replace("-", "") + "." + authCount.incrementAndGet());
                intent.putExtra(EXTRA_SCOPE, request.scope);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        activity.startActivity(intent);
                    }
                });
                return true;
            }
        };
    }
}
