/*
 * Singleton that reads the device's Settings.Secure.ANDROID_ID through a Context stored by the
 * static init. Call init first; until then, getAndroidId returns an empty string.
 */
package com.elvano.analysis.internal;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备信息. 先由 init(Context) 记下应用 Context (SDK 初始化时调用), 之后 getInstance() 不需要 Context.
 */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * Static, so one init call serves every caller of getInstance. Holding the application context
     * rather than an activity keeps no activity alive.
     */
    private static Context appContext;

    private DeviceInfo() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * Settings.Secure.ANDROID_ID, 还没有 init 时为 "".
     */
    public String getAndroidId() {
        if (appContext == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The settings lookup can return null; mapping it to an empty string means callers never
        // receive null.
        return androidId == null ? "" : androidId;
    }
}
