/*
 * Stand-in for the JHTools channel SDK's device helper: the device id is derived from the device's
 * ANDROID_ID and the app's package, so it stays the same for one app on one device.
 */
package com.jhtools.sdk.utils;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class JHToolsGUtils {

    public static String getDeviceID(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = androidId + ":" + context.getPackageName();
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
