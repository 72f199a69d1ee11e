/*
 * Receives whether the lookup succeeded, the name and id card, and a message.
 */
package com.elvano.sdk.platform.callback;

/**
 * 实名信息查询结果.
 */
public interface ExtRealNameCallback {

    void onResult(boolean success, String name, String idCard, String msg);
}
