/*
 * Handles the reply to the request sent to ApiUrls.getAccountDeleteUrl() with the given params. A
 * successful reply carrying login data is turned into a Session, handed to
 * manager.restoreCallback, and then the activity is finished. A null reply, a non-success status
 * and an HTTP failure each log a ReportUtil entry and send an ErrorInfo with its own code (100138,
 * 100137, 100136). The detail of that ErrorInfo always ends with the URL and params.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.entity.AccountData;
import com.elvano.sdk.platform.entity.AccountRestore;
import com.elvano.sdk.platform.entity.AccountRestoreResponse;
import com.elvano.sdk.platform.entity.Session;

class AccountDeleteCallback extends ProgressRequestCallback {
    final AccountManager manager;
    /**
     * Read only to build error detail text.
     */
    final RequestParams params;
    /**
     * Serves both as the context for ErrorReporter and as the screen closed after a successful
     * restore.
     */
    final SdkActivity activity;
    
    AccountDeleteCallback(final AccountManager manager, final Context msgContext,
            final RequestParams params, final SdkActivity activity) {
        super(msgContext);
        this.manager = manager;
        this.params = params;
        this.activity = activity;
    }
    
    public void handleResponse(final AccountRestoreResponse result) {
        // The base class runs first on every reply, including null.
        super.onSuccess(result);
        if (result == null) {
            // A null reply is reported with status 0, since there is no server status to use.
            ReportUtil.getInstance().report("AccountDeleteFailed", "\u8d26\u53f7\u5220\u9664\u5931\u8d25", 0,
                    "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("acc_delete");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo.setCode("100138");
            errorInfo.setTitle("\u8d26\u53f7\u5220\u9664\u51b7\u9759\u671f\u767b\u5f55\u8c03\u7528\u5931\u8d25");
            errorInfo.setMessage("\u8d26\u53f7\u5220\u9664\u51b7\u9759\u671f\u767b\u5f55\u8c03\u7528\u5d29\u6e83");
            errorInfo.setDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010response is null\u3011,\u8bf7\u6c42\u5730\u5740\uff1a\u3010"
                    + ApiUrls.getAccountDeleteUrl() + this.params.toString() + "\u3011");
            ErrorReporter.getInstance().report(this.activity, errorInfo);
        }
        else if (result.isSuccess()) {
            final AccountRestore data = result.getData();
            AccountData loginData = null;
            // A successful reply with no data or no login data does nothing further. The activity
            // stays open and restoreCallback is not called.
            if (data != null) {
                loginData = data.getLoginData();
            }
            if (loginData != null) {
                // Static helper on AccountManager that takes the manager as its first argument.
                final Session session = AccountManager.convertToSession(this.manager, loginData);
                this.manager.restoreCallback.onSuccess(session);
                // The activity is finished only after restoreCallback has returned.
                this.activity.finish();
            }
        }
        else {
            // A non-success reply is reported to ReportUtil twice: once with status 0 and generic
            // text, then after the ErrorInfo with the real status and description.
            ReportUtil.getInstance().report("AccountDeleteFailed", "\u8d26\u53f7\u5220\u9664\u5931\u8d25", 0,
                    "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            final ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("acc_delete");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo.setCode("100137");
            errorInfo.setTitle("\u8d26\u53f7\u5220\u9664\u51b7\u9759\u671f\u767b\u5f55\u8fd4\u56de\u5931\u8d25");
            errorInfo.setMessage("\u8d26\u53f7\u5220\u9664\u51b7\u9759\u671f\u767b\u5f55\u8fd4\u56de\u5931\u8d25");
            errorInfo.setErrorCode("" + result.getStatus());
            // The detail embeds result.toString(), so what it shows depends on that method of
            // AccountRestoreResponse.
            errorInfo.setDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010" + result.toString()
                    + "\u3011,\u8bf7\u6c42\u5730\u5740\uff1a\u3010" + ApiUrls.getAccountDeleteUrl()
                    + this.params.toString() + "\u3011");
            ErrorReporter.getInstance().report(this.activity, errorInfo);
            ReportUtil.getInstance().report("AccountDeleteFailed", "\u8d26\u53f7\u5220\u9664\u5931\u8d25", result.getStatus(),
                    result.getDesc());
        }
    }
    
    @Override
    public void onFailure(final HttpException e, final String msg) {
        super.onFailure(e, msg);
        // The exception code feeds both the ReportUtil entry and the ErrorInfo error code.
        ReportUtil.getInstance().report("AccountDeleteFailed", "\u8d26\u53f7\u5220\u9664\u5931\u8d25", e.getExceptionCode(), msg);
        final ErrorInfo errorInfo = new ErrorInfo();
        errorInfo.setModule("acc_delete");
        errorInfo.setSource("server");
        errorInfo.setRole("developer");
        errorInfo.setCode("100136");
        errorInfo.setTitle("\u8d26\u53f7\u5220\u9664\u51b7\u9759\u671f\u767b\u5f55\u8bf7\u6c42\u5931\u8d25");
        errorInfo.setMessage("\u8d26\u53f7\u5220\u9664\u51b7\u9759\u671f\u767b\u5f55\u8bf7\u6c42\u5931\u8d25");
        errorInfo.setErrorCode("" + e.getExceptionCode());
        errorInfo.setDetail("\u5931\u8d25\u8be6\u60c5\uff1a\u3010" + msg + "\u3011,\u8bf7\u6c42\u5730\u5740\uff1a\u3010"
                + ApiUrls.getAccountDeleteUrl() + this.params.toString() + "\u3011");
        ErrorReporter.getInstance().report(this.activity, errorInfo);
    }
    
    @Override
    public void onSuccess(final Object o) {
        // A reply that is not an AccountRestoreResponse throws ClassCastException here.
        handleResponse((AccountRestoreResponse) o);
    }
}
