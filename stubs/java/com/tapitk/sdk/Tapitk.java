/*
 * Stand-in for the Tapitk SDK, which cannot be had here; no network. show() opens a plain dialog
 * naming the app id in place of the SDK's own page; its button closes it.
 */
package com.tapitk.sdk;

import android.app.Activity;
import android.app.AlertDialog;

public class Tapitk {

    /** Opens the page of the app id over the activity. */
    public static void show(Activity activity, String appId) {
        new AlertDialog.Builder(activity)
                .setTitle("Tapitk")
                .setMessage("Tapitk app id: " + appId)
                .setPositiveButton("关闭", null)
                .show();
    }
}
