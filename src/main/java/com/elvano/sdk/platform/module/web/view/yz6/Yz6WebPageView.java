/*
 * The Yz6 web page panel: a WebView with JavaScript on and a transparent background inside the dark
 * Yz6 frame. Pages opened as a menu item use Yz6MenuWebPageView, which keeps the back button.
 */
package com.elvano.sdk.platform.module.web.view.yz6;

import android.content.Context;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.module.web.view.base.WebPageView;

public class Yz6WebPageView extends BaseLoginView implements WebPageView {

    WebView webView;

    public Yz6WebPageView(Context context) {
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

    public void setCloseVisible(boolean visible) {
        initBase(visible);
    }
}
