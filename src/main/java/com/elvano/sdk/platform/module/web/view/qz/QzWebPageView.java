/*
 * The Qz web page panel: a WebView with JavaScript on and a transparent background inside the light
 * Qz frame. Pages opened as a menu item use QzMenuWebPageView, which keeps the back button.
 */
package com.elvano.sdk.platform.module.web.view.qz;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.module.web.view.base.WebPageView;

public class QzWebPageView extends BaseView implements WebPageView {

    WebView webView;

    public QzWebPageView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        setBackVisible(false);
        webView = new WebView(context);
        webView.setBackgroundColor(0);
        webView.setWebViewClient(new WebViewClient());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setMinimumHeight(DensityUtils.dip2px(context, 220));
        return webView;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }
}
