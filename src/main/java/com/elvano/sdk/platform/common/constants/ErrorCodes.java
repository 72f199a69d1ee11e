/*
 * Groups fixed integer failure codes numbered one after another from 10001 to 10008, so each value
 * names exactly one failure kind and none repeats.
 */
package com.elvano.sdk.platform.common.constants;

/**
 * SDK 本地错误码（onLoginFailed / onFailure / finishWithResult 的 code），
 * 与 -1 及服务端状态 18、298 不冲突
 */
public class ErrorCodes {

    public static final int LOGIN_FAILED = 10001;
    public static final int GENERAL_ERROR = 10002;
    public static final int NETWORK_ERROR = 10003;
    public static final int RESPONSE_FAILED = 10004;
    public static final int REQUEST_FAILED = 10005;
    public static final int PARAM_ERROR = 10006;
    public static final int ERROR_FACE_VERIFY = 10007;
    public static final int LOGIN_EXCEPTION = 10008;
}
