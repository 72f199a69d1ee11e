/*
 * Click callback that receives a single result string.
 */
package com.elvano.sdk.platform.callback;

public interface ClickCallResultListener {

    void onClick(String result);
}
