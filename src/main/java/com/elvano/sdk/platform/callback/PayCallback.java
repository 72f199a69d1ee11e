package com.elvano.sdk.platform.callback;

/**
 * 支付结果: code 0 成功, 6 失败, 1..5 未成年支付限制.
 */
public interface PayCallback {

    void payResult(int code, String msg, String orderId);
}
