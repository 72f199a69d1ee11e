/*
 * Reads and writes per-account integers and a timestamp in the SDK's private SharedPreferences
 * file. Each key is a fixed prefix followed by the account uuid or user key. Writes use apply(),
 * so they reach disk asynchronously but are visible at once to later reads in the same process.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.sdk.platform.common.constants.Constants;

/**
 * 按账号 uuid 保存的本地数值：防沉迷消费额度、最后阅读的公告 id、成年检查时间
 */
public class BalanceStore {

    /** 未保存过额度时返回的值 */
    public static final int NO_BALANCE = -999;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(Constants.configFileName, Context.MODE_PRIVATE);
    }

    /**
     * Because the key is prefix plus uuid, a null uuid reads and writes the key balance_null.
     */
    public static int getBalance(Context context, String uuid) {
        return prefs(context).getInt("balance_" + uuid, NO_BALANCE);
    }

    public static void saveBalance(Context context, String uuid, int balance) {
        prefs(context).edit().putInt("balance_" + uuid, balance).apply();
    }

    /**
     * Takes the raw key with no uuid prefix and returns an empty string when the key is absent.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    /**
     * 保存最后阅读的公告 id。末尾的布尔参数调用方总传 true，其含义不在代码中，这里不使用
     */
    public static void saveNoticeId(Context context, String uuid, int noticeId, boolean flag) {
        prefs(context).edit().putInt("notice_id_" + uuid, noticeId).apply();
    }

    /**
     * 读取最后阅读的公告 id，未保存时为 0
     */
    public static int loadNoticeId(Context context, String uuid, boolean flag) {
        return prefs(context).getInt("notice_id_" + uuid, 0);
    }

    public static void saveAdultCheckTime(Context context, String userKey, long timeMillis, boolean flag) {
        prefs(context).edit().putLong("adult_check_time_" + userKey, timeMillis).apply();
    }
}
