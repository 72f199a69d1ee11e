/*
 * Stand-in for the TapTap update SDK's TapUpdate; there is no TapTap store here. updateGame checks
 * the game against no store, so it finds no newer version and ends the check the way a declined
 * update ends it: onCancel on the main thread. Without init (client id and token) or an activity,
 * the check cannot run and ends the same way.
 */
package com.taptap.services.update;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public class TapUpdate {

    private static final String TAG = "TapUpdate";

    private static volatile String clientId;
    private static volatile String clientToken;

    /** Public with exactly (Context, String, String): SdkManager looks it up by reflection. */
    public static void init(Context context, String tapClientId, String tapClientToken) {
        clientId = tapClientId;
        clientToken = tapClientToken;
    }

    public static void updateGame(final Activity activity, final TapUpdateCallback callback) {
        if (TextUtils.isEmpty(clientId) || TextUtils.isEmpty(clientToken) || activity == null) {
            Log.w(TAG, "updateGame: not initialized or no activity, check skipped");
        } else {
            Log.d(TAG, "updateGame: no newer version of " + activity.getPackageName());
        }
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCancel();
            }
        });
    }
}
