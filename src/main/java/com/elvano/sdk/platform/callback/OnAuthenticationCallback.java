package com.elvano.sdk.platform.callback;

/**
 * 支付前的实名/防沉迷检查结果: code 0 可以支付, -10011 禁止支付.
 */
public interface OnAuthenticationCallback {

    void onResult(int code, String msg);
}
