/*
 * Reports SDK initialization: success, or failure with a code and a message.
 */
package com.elvano.sdk.platform.callback;

/**
 * SDK 初始化结果.
 */
public interface InitCallback {

    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
