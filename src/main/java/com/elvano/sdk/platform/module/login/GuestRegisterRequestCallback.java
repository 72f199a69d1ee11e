/*
 * Handles the HTTP result of the guest registration POST built in LoginManager and maps it onto a
 * ResultCallback of User, which in the registerGuest flow is RegisterResultCallback. It tells
 * apart three outcomes: a null body, a body whose success flag is false, and a transport failure.
 * Each outcome is reported to EventReporter, ReportUtil and ErrorReporter with its own error code,
 * and only a successful body yields the registered user. The request parameters are kept so that
 * every error report can include the request address and the fields sent.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.module.regist.RegistResponse;

class GuestRegisterRequestCallback extends RequestCallBack {
    final LoginManager loginManager;
    final Context context;
    /**
     * Used only to append the sent fields to the request address in error details.
     */
    final RequestParams params;
    final ResultCallback callback;

    GuestRegisterRequestCallback(LoginManager loginManager, Context context, RequestParams params, ResultCallback callback) {
        this.loginManager = loginManager;
        this.context = context;
        this.params = params;
        this.callback = callback;
    }

    /**
     * The HTTP layer reaches this through onSuccess; super.onSuccess runs first so the base class
     * sees the response before any branch returns.
     */
    public void handleResponse(RegistResponse response) {
        super.onSuccess(response);
        // An empty or unparsed body produces a toast and reports, with reported code 0, and
        // reaches the callback as RESPONSE_FAILED.
        if (response == null) {
            ToastUtils.show(context, "服务器返回数据异常");
            if (callback != null) {
                callback.onFailure(ErrorCodes.RESPONSE_FAILED, "服务器返回数据异常");
            }
            EventReporter.getInstance().report("RegistrationFailed",
                    "注册失败",
                    "7", "response == null");
            EventReporter.getInstance().report("GuestRegisterFailed",
                    "游客账号注册失败",
                    "7.2", "response == null");
            ReportUtil.getInstance().report("GuestRegisterFailed",
                    "游客注册失败", 0, "服务器返回数据异常");
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("guest");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo
                    .setCode("100070");
            errorInfo.setTitle("游客注册接口调用失败");
            errorInfo.setMessage("游客注册接口调用崩溃:【response is null】");
            errorInfo
                    .setDetail("失败详情：【response is null】。请求地址：【" + ApiUrls.getGuestRegisterUrl()
                            + params.toString() + "】");
            ErrorReporter.getInstance().report(context, errorInfo);
            return;
        }
        if (response.isSuccess()) {
            if (callback != null) {
                // The user goes to the callback before the success events are sent; with
                // RegisterResultCallback this starts the login request at once, so the loading
                // dialog stays open. Success events are sent only when a callback exists.
                callback.onSuccess(response.getUser());
                EventReporter.getInstance().report("RegistrationSuccess",
                        "注册成功",
                        "6");
                EventReporter.getInstance().report("GuestRegisterSuccess",
                        "游客账号注册成功",
                        "6.2");
            }
        } else {
            // A non-success body shows the server's desc as a toast and passes the same text to
            // the caller with RESPONSE_FAILED; the server status becomes both the reported code
            // and ErrorInfo's error code, so status 5 gives errorCode "5".
            ToastUtils.show(context, response.getDesc());
            if (callback != null) {
                callback.onFailure(ErrorCodes.RESPONSE_FAILED,
                        response.getDesc());
            }
            EventReporter.getInstance().report("RegistrationFailed",
                    "注册失败",
                    "7",
                    "errorCode = " + response.getStatus() + ", errorMsg = "
                            + response.getDesc());
            EventReporter.getInstance().report("GuestRegisterFailed",
                    "游客账号注册失败",
                    "7.2",
                    "errorCode = " + response.getStatus() + ", errorMsg = "
                            + response.getDesc());
            ReportUtil.getInstance().report("GuestRegisterFailed",
                    "游客注册失败",
                    response.getStatus(), response.getDesc());
            // The error codes differ per outcome so reports can be told apart: 100070 for a null
            // body, 100068 for a non-success body, 100069 for a transport failure.
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("guest");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo
                    .setCode("100068");
            errorInfo.setTitle("游客注册接口返回失败");
            errorInfo.setErrorCode(response.getStatus() + "");
            errorInfo
                    .setMessage("游客注册接口返回失败:【errorCode = " + response.getStatus()
                            + ", errorMsg = " + response.getDesc() + "】");
            errorInfo
                    .setDetail("失败详情：【errorCode = " + response.getStatus()
                            + ", errorMsg = " + response.getDesc() + "】。请求地址：【"
                            + ApiUrls.getGuestRegisterUrl() + params.toString() + "】");
            ErrorReporter.getInstance().report(context, errorInfo);
        }
    }

    @Override
    public void onFailure(HttpException exception, String msg) {
        // On transport failure no toast is shown, the caller gets REQUEST_FAILED with the
        // framework's msg, and the exception code is used as the reported code.
        super.onFailure(exception, msg);
        if (callback != null) {
            callback.onFailure(
                    ErrorCodes.REQUEST_FAILED, msg);
        }
        // RegistrationFailed is sent without detail here, unlike GuestRegisterFailed below, which
        // carries the code and message.
        EventReporter.getInstance().report("RegistrationFailed",
                "注册失败",
                "7");
        EventReporter.getInstance().report("GuestRegisterFailed",
                "游客账号注册失败",
                "7.2",
                "errorCode = " + exception.getExceptionCode() + ", errorMsg = "
                        + msg);
        ReportUtil.getInstance().report("GuestRegisterFailed",
                "游客注册失败",
                exception.getExceptionCode(), msg);
        ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("guest");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100069");
        errorInfo.setErrorCode(exception.getExceptionCode() + "");
        errorInfo.setTitle("游客注册接口请求失败");
        errorInfo
                .setMessage("游客注册接口请求失败:【errorCode = " + exception.getExceptionCode()
                        + ", errorMsg = " + msg + "】");
        errorInfo
                .setDetail("失败详情：【errorCode = " + exception.getExceptionCode() + ", errorMsg = " + msg + "】。请求地址：【"
                        + ApiUrls.getGuestRegisterUrl() + params.toString() + "】");
        ErrorReporter.getInstance().report(context, errorInfo);
    }

    @Override
    public void onSuccess(Object response) {
        // A null response passes the cast and reaches the null branch of handleResponse; any
        // non-null object must be a RegistResponse.
        handleResponse((RegistResponse) response);
    }
}
