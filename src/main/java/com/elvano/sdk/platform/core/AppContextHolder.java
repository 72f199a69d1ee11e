/*
 * Keeps one lazily created instance holding the game's context and a flag for whether init has
 * succeeded. init posts the device identifier, Android version and SDK version to the init path on
 * the base URL. On the reply, it either reports the failure status and description, or parses the
 * data array into InitConfig objects, sets the flag and reports success. getContext and isInited
 * let other code read this state afterwards.
 */
package com.elvano.sdk.platform.core;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.InitCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.DataRequestCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the context the game passed to init (the game's Activity) and runs the last step of init:
 * the init config is fetched from the server and kept in ConfigManager, then the game's
 * InitCallback hears the result.
 */
public class AppContextHolder {
    static final String PATH_INIT = "/sdk/init";

    private static AppContextHolder instance;
    private Context context;
    private boolean inited;

    public static synchronized AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public void init(Context context, final InitCallback callback) {
        // Set before the request, so getContext works while the reply is pending; a later init
        // call replaces it.
        this.context = context;
        RequestParams params = new RequestParams();
        params.addBodyParameter("device_id", SdkCommonUtils.getDeviceIdentifier(context));
        params.addBodyParameter("os", SdkCommonUtils.getAndroidVersion());
        params.addBodyParameter("sdk_version", Constants.sdkVersion);
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_INIT, params, new DataRequestCallback(context, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // A failed reply leaves inited unchanged, so the flag stays true after an earlier
                // success.
                if (!success) {
                    Logger.error("SDK init failed: " + status + " " + desc);
                    // The callback is optional; null skips notification in both outcomes.
                    if (callback != null) {
                        callback.onInitFailed(status, desc);
                    }
                    return;
                }
                List<InitConfig> configs = new ArrayList<InitConfig>();
                JSONArray data = reply.getJSONArray("data");
                // A missing data array leaves the empty list in place, so ConfigManager receives
                // an empty list rather than null.
                if (data != null) {
                    configs = data.toJavaList(InitConfig.class);
                }
                ConfigManager.getInstance().setInitConfigs(configs);
                inited = true;
                if (callback != null) {
                    callback.onInitSuccess();
                }
            }
        });
    }

    public boolean isInited() {
        return inited;
    }

    public Context getContext() {
        return context;
    }
}
