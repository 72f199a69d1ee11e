/*
 * Checked exception for a failed request, carrying a numeric code alongside the message;
 * getExceptionCode reads the code back.
 */
package com.elvano.android.framework.exception;

/**
 * 网络请求失败: HTTP 状态码 (网络异常时为 0) 和说明.
 */
public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    private final int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public int getExceptionCode() {
        return exceptionCode;
    }
}
