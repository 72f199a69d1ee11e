/*
 * Receives a success flag plus the name and id card.
 */
package com.elvano.sdk.platform.callback;

/**
 * 实名认证结果.
 */
public interface RealNameCallback {

    void onResult(boolean success, String name, String idCard);
}
