/*
 * Opens a web page (privacy policy, user terms, customer service, user-center items) in the SDK's
 * web page model inside SdkActivity; without that model in the build, in the system browser.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.common.util.Logger;

public class WebLauncher {
    private static WebLauncher instance;

    public static synchronized WebLauncher getInstance() {
        if (instance == null) {
            instance = new WebLauncher();
        }
        return instance;
    }

    public void openUrl(Context context, String url) {
        open(context, url, false);
    }

    public void open(Context context, String url, boolean menuItem) {
        open(context, url, menuItem, -1);
    }

    public void open(Context context, String url, boolean menuItem, int orientation) {
        open(context, url, menuItem, orientation, "show", true);
    }

    public void open(Context context, String url, boolean menuItem, int orientation, String hideFlag,
                     boolean hasClose) {
        open(context, url, menuItem, orientation, hideFlag, hasClose, null);
    }

    /**
     * @param menuItem    the page is a user-center item (its URL carries the ticket)
     * @param orientation -1 for the game's orientation
     * @param hideFlag    "hide" or "show"
     * @param hasClose    whether the page shows a close button
     * @param webType     the page kind ("Privacy", "LoginPrivacy", "customService"), may be null
     */
    public void open(Context context, String url, boolean menuItem, int orientation, String hideFlag,
                     boolean hasClose, String webType) {
        if (TextUtils.isEmpty(url)) {
            Logger.error("WebLauncher: empty url");
            return;
        }
        if (!AccountManager.hasModel(Constants.webModelClass)) {
            Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                view.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(view);
            } catch (Exception e) {
                Logger.error("WebLauncher: no browser for " + url);
            }
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(Constants.urlKey, url);
        intent.putExtra("menu_item", menuItem);
        intent.putExtra(Constants.hasCloseKey, hasClose);
        intent.putExtra(Constants.hideFlag, hideFlag);
        if (orientation != -1) {
            intent.putExtra(Constants.orientationKey, orientation);
        }
        if (webType != null) {
            intent.putExtra(Constants.webTypeKey, webType);
        }
        AccountManager.getInstance().openActivity(context, Constants.webModelClass, intent);
    }
}
