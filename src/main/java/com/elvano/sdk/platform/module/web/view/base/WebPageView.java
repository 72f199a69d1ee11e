/*
 * Contract for a web page: load a url, and show or hide the close button.
 */
package com.elvano.sdk.platform.module.web.view.base;

/** 网页页面 */
public interface WebPageView {

    void loadUrl(String url);

    /** 页面右上角的关闭按钮 */
    void setCloseVisible(boolean visible);
}
