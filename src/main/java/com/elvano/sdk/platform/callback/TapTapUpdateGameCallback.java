/*
 * Single hook invoked when the user cancels the TapTap update prompt.
 */
package com.elvano.sdk.platform.callback;

/**
 * TapTap 更新提示被取消.
 */
public interface TapTapUpdateGameCallback {

    void onCancelCallback();
}
