/*
 * Applies a requested screen orientation to an activity and turns server login times into readable
 * local date strings.
 */
package com.elvano.sdk.platform.common.util;

import android.app.Activity;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 屏幕方向与时间显示
 */
public class OrientationUtil {

    /**
     * orientation 为 ActivityInfo.SCREEN_ORIENTATION_* 的值（0 横屏，1 竖屏）；-1 表示未指定
     */
    public static void setOrientation(Activity activity, int orientation) {
        if (activity == null || orientation == -1) {
            return;
        }
        activity.setRequestedOrientation(orientation);
    }

    /**
     * 格式化服务端的 login_time：数字按时间戳（10 位以内为秒，否则毫秒）显示为 yyyy-MM-dd HH:mm:ss，
     * 其他文本原样返回
     */
    public static String formatTime(String time) {
        // Empty, non-numeric or longer-than-15-digit input is returned unchanged, with null
        // becoming an empty string, so parseLong below only sees short digit strings.
        if (TextUtils.isEmpty(time) || !TextUtils.isDigitsOnly(time) || time.length() > 15) {
            return time == null ? "" : time;
        }
        long value = Long.parseLong(time);
        // Length decides the unit: a 10-digit value such as 1234567890 is seconds and becomes
        // 1234567890000 ms, while longer values are already milliseconds. Formatting uses the
        // device's default locale and time zone.
        long millis = time.length() <= 10 ? value * 1000L : value;
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }
}
