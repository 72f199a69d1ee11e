/*
 * Two hooks telling whether the TapTap review page opened or not.
 */
package com.elvano.sdk.platform.callback;

/**
 * 打开 TapTap 评价页的结果.
 */
public interface TapTapOpenReviewCallback {

    void onOpenSuccess();

    void onOpenFailed();
}
