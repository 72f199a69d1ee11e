/*
 * Static helper that returns the system WebView's default User-Agent string for a context.
 */
package com.elvano.android.framework.util;

import android.content.Context;
import android.webkit.WebSettings;

public class OtherUtils {

    /**
     * 系统 WebView 的默认 User-Agent.
     */
    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }
}
