/*
 * Looks up the host app's own package info, including its declared content providers, and returns
 * null instead of throwing when the package cannot be found.
 */
package com.galtenor.lbsdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class LBSdkHelper {

    /**
     * 宿主应用的包信息, 含声明的 provider; 取不到时为 null
     */
    public static PackageInfo getHostPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
