/*
 * Declares the deletion details page: a model reaches its WebView, wires the help icon and toggles
 * the loading indicator.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;
import android.webkit.WebView;

/** 账号注销详情（网页） */
public interface AccountDeleteDetailsView {

    WebView getWebView();

    /** Help icon. */
    void setClickListener(View.OnClickListener listener);

    /** Loading icon. */
    void setLoading(boolean visible);

    boolean refresh();
}
