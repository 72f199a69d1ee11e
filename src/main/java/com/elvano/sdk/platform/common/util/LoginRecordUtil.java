/*
 * Stores the last successful login's user name and account type in the SDK's private preferences,
 * through one shared instance.
 */
package com.elvano.sdk.platform.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvano.sdk.platform.common.constants.Constants;

/**
 * 登录成功后在本地记录用户名和账号类型
 */
public class LoginRecordUtil {

    private static final LoginRecordUtil INSTANCE = new LoginRecordUtil();

    public static LoginRecordUtil getInstance() {
        return INSTANCE;
    }

    public void saveRecord(Context context, String username, int type) {
        SharedPreferences prefs = context.getSharedPreferences(Constants.configFileName, Context.MODE_PRIVATE);
        // Both values go through one editor and one apply, so they are committed together, and
        // each login overwrites the previous record.
        prefs.edit().putString("last_login_username", username).putInt("last_login_type", type).apply();
    }
}
