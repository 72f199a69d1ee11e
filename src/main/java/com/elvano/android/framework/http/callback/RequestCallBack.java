/*
 * Base class whose four hooks do nothing until overridden. onFailure receives the HttpException
 * with its code, plus a message.
 */
package com.elvano.android.framework.http.callback;

import com.elvano.android.framework.exception.HttpException;

/**
 * 请求回调, 在主线程调用. 各方法默认什么都不做.
 */
public abstract class RequestCallBack<T> {

    public RequestCallBack() {
    }

    public void onStart() {
    }

    public void onCancelled() {
    }

    public void onSuccess(T result) {
    }

    public void onFailure(HttpException error, String msg) {
    }
}
