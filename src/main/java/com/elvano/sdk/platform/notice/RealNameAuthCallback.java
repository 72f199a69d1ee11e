/*
 * Handles the reply to a real-name authentication request. Every null or non-success reply first
 * logs a failure event, then splits three ways. Status 18 opens the bind dialog; a null reply
 * shows a fixed toast and reports with code 0; any other failure reports the server status and
 * shows its description. A success notifies resultCallback, sets both real-name flags on the
 * manager, starts a refresh through RealNameRefreshCallback, reports the result and shows a toast.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.AuthResponse;

class RealNameAuthCallback extends ProgressRequestCallback {
    final AccountManager manager;
    final AccountManager.AuthCallback resultCallback;
    final Context context;
    final String accountType;
    /**
     * Only forwarded to reportRealName on success.
     */
    final String realName;
    
    RealNameAuthCallback(final AccountManager manager, final Context msgContext,
            final AccountManager.AuthCallback resultCallback, final Context context,
            final String accountType, final String realName) {
        // Only the message context goes to the base class; the separate context is used for
        // toasts, the bind dialog and the refresh.
        super(msgContext);
        this.manager = manager;
        this.resultCallback = resultCallback;
        this.context = context;
        this.accountType = accountType;
        this.realName = realName;
    }
    
    public void handleResponse(final AuthResponse resp) {
        super.onSuccess(resp);
        if (resp == null || !resp.isSuccess()) {
            // The event is logged for every failure kind before the branches below run.
            EventReporter.getInstance().report("AuthenticationfailedDetail", "\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25",
                "10.7.3");
            if (resp != null && resp.getStatus() == 18) {
                // Status 18 only opens the bind dialog; nothing is reported to ReportUtil and no
                // toast is shown.
                this.manager.showBindDialog();
            }
            else if (resp == null) {
                ToastUtils.show(this.context, "\u8ba4\u8bc1\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
                ReportUtil.getInstance().report("AuthenticateFailed", "\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25",
                        0, "\u670d\u52a1\u5668\u8fd4\u56de\u6570\u636e\u5f02\u5e38");
            }
            else {
                ReportUtil.getInstance().report("AuthenticateFailed", "\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25",
                        resp.getStatus(), resp.getDesc());
                ToastUtils.show(this.context, resp.getDesc());
            }
        }
        else {
            // resultCallback runs before the manager flags change, so code inside it still reads
            // their previous values.
            this.resultCallback.onSuccess();
            this.manager.realNameVerified = true;
            // Both flags end up true after any successful authentication.
            this.manager.realNameRequired = true;
            this.manager.refreshRealName(this.context, new RealNameRefreshCallback(this));
            this.manager.reportRealName(true, this.accountType, this.realName);
            ToastUtils.show(this.context, "\u606d\u559c\u60a8\uff0c\u5b9e\u540d\u8ba4\u8bc1\u6210\u529f\uff01");
        }
    }
    
    @Override
    public void onFailure(final HttpException e, final String msg) {
        // A transport failure is only reported, and resultCallback is not notified.
        super.onFailure(e, msg);
        ReportUtil.getInstance().report("AuthenticateFailed", "\u63d0\u4ea4\u5b9e\u540d\u8ba4\u8bc1\u5931\u8d25",
                e.getExceptionCode(), msg);
    }
    
    @Override
    public void onSuccess(final Object o) {
        // A reply that is not an AuthResponse throws ClassCastException here.
        handleResponse((AuthResponse) o);
    }
}
