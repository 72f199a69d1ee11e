/*
 * Reads a boolean switch from the host application's manifest meta-data and falls back to def
 * whenever no usable value is found.
 */
package com.galtenor.lbsdk.base;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ConfigUtil {

    /**
     * 读取宿主 AndroidManifest.xml 中 application 的 meta-data 开关, 值可为 boolean 或 "true"/"false"
     */
    public static boolean getBoolean(Context context, String key, boolean def) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            // A missing key, absent meta-data or any value type other than Boolean or String falls
            // through to def.
            if (value instanceof Boolean) {
                return (Boolean) value;
            }
            if (value instanceof String) {
                // parseBoolean ignores case, so any string other than "true" yields false rather
                // than def.
                return Boolean.parseBoolean((String) value);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // 取不到时用默认值
        }
        return def;
    }
}
