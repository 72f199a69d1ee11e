/*
 * Declares two onClick overloads, one-value and two-value, and implementers must provide both.
 */
package com.elvano.sdk.platform.callback;

/**
 * 下一步: 一个或两个输入值.
 */
public interface NextClickListener {

    void onClick(String first);

    void onClick(String first, String second);
}
