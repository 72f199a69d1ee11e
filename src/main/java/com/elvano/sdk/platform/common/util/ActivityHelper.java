/*
 * Registers the given activity as the current screen in ActivityStackManager; that is the whole
 * preparation.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;

/**
 * SdkActivity 窗口设置完成、加载模块之前的准备
 */
public class ActivityHelper {

    public static void setup(Activity activity) {
        ActivityStackManager.getInstance().pushActivity(activity);
    }
}
