/*
 * Click callback that hands the listener a single string of data.
 */
package com.elvano.sdk.platform.callback;

public interface ButtonClickListener {

    void onClick(String data);
}
