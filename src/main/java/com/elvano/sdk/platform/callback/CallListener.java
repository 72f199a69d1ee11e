/*
 * Base class with an empty onClick that subclasses override for actions taking no arguments.
 */
package com.elvano.sdk.platform.callback;

/**
 * 联系客服等无参数的操作.
 */
public abstract class CallListener {

    public CallListener() {
    }

    public void onClick() {
    }
}
