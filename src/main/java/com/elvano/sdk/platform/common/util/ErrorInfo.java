/*
 * Carries the fields of one error report as package-private strings that ErrorReporter reads
 * directly. The setters are the only way for code in other packages to fill them. Any field left
 * unset stays null and is logged as null.
 */
package com.elvano.sdk.platform.common.util;

/**
 * 错误上报内容，交给 ErrorReporter 发送
 */
public class ErrorInfo {

    /** 模块：guest、fast_login、qq、taptap、scan ... */
    String module;
    /** 出错层：server ... */
    String source;
    /** 面向对象：developer ... */
    String role;
    /** 错误编号：1000xx */
    String code;
    /** 服务端或三方返回的状态码 */
    String errorCode;
    /**
     * title, message and detail are free text, written into ErrorReporter's log line in that order
     * after the code fields.
     */
    String title;
    String message;
    String detail;

    public void setModule(String module) {
        this.module = module;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
