/*
 * Stand-in for the TDS common utilities that open a game's page in the TapTap client. It sends a
 * VIEW intent for the url to the TapTap client app (package com.taptap); updateGameAndFailToWebInTapTap
 * falls back to any app that opens the url (a browser). Each returns false when nothing could be
 * opened.
 */
package com.tds.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class TapGameUtil {

    static final String TAPTAP_PACKAGE = "com.taptap";

    public static boolean openReviewInTapTap(Activity activity, String url) {
        return open(activity, url, TAPTAP_PACKAGE);
    }

    public static boolean updateGameAndFailToWebInTapTap(Activity activity, String url) {
        return open(activity, url, TAPTAP_PACKAGE) || open(activity, url, null);
    }

    private static boolean open(Activity activity, String url, String packageName) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (packageName != null) {
            intent.setPackage(packageName);
        }
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }
}
