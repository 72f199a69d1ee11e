/*
 * Singleton gate in front of the Tapitk SDK: it checks that an app id is configured and only then
 * opens Tapitk's screen.
 */
package com.elvano.sdk.platform.core;

import android.app.Activity;
import android.content.Context;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.tapitk.sdk.Tapitk;

/**
 * Tapitk: available when the host declares the meta-data "Tapitk-AppId".
 */
public class TapitkManager {
    private static TapitkManager instance;

    public static synchronized TapitkManager getInstance() {
        if (instance == null) {
            instance = new TapitkManager();
        }
        return instance;
    }

    public boolean hasTapitk() {
        Context context = ConfigManager.getInstance().getContext();
        // Reads the context from ConfigManager, so this returns false until ConfigManager holds
        // one; an id of "0" counts as not configured.
        return context != null && !"0".equals(SdkCommonUtils.getTapitkAppId(context));
    }

    public void showTapitk(Activity activity) {
        // Without an id, the user sees a toast and nothing opens.
        if (!hasTapitk()) {
            Logger.error("showTapitk: no Tapitk-AppId");
            ToastUtils.show(activity, "未配置 Tapitk");
            return;
        }
        // Tapitk 的界面由其 SDK 提供
        Tapitk.show(activity, SdkCommonUtils.getTapitkAppId(activity));
    }
}
