package com.elvano.sdk.platform.common.view.sendcode;

/**
 * 请求结果回调. 调用方从 onSuccess(T) 和 onFailure(int, String) 进入; 子类可覆盖链上任一个方法:
 * onSuccess(t) -> onResult(t) -> onSendSuccess(t);
 * onFailure(code, msg) -> onFailed(code, msg) -> onFailed(code) -> onFailure(code) -> onError(code)
 * -> onSendFailed(code).
 */
public abstract class ResultCallback<T> {

    public ResultCallback() {
    }

    public void onSuccess(T result) {
        onResult(result);
    }

    public void onResult(T result) {
        onSendSuccess(result);
    }

    public void onSendSuccess(T result) {
    }

    public void onFailure(int code, String msg) {
        onFailed(code, msg);
    }

    public void onFailed(int code, String msg) {
        onFailed(code);
    }

    public void onFailed(int code) {
        onFailure(code);
    }

    public void onFailure(int code) {
        onError(code);
    }

    public void onError(int code) {
        onSendFailed(code);
    }

    public void onSendFailed(int code) {
    }
}
