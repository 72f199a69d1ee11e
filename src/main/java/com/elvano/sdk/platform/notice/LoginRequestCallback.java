/*
 * Handles the reply to a password change request. A failed request, a null reply or a non-success
 * status is reported as ResetPasswordFailed, and the last two are also shown as a toast. Success
 * shows a confirmation, sends one of two result events depending on where the flow started, and
 * closes the activity.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.StatusResponse;

class LoginRequestCallback extends ProgressRequestCallback {
	/**
	 * Chooses the success event: true sends the password-result event, and false sends the
	 * retrieve-result event.
	 */
	final boolean	fromAccountSettings;
	final Activity	activity;
	final SdkBaseProxy	presenter;

	LoginRequestCallback( final SdkBaseProxy m, final Context context, final Activity activity, final boolean fromAccountSettings ) {
		super( context );
		presenter = m;
		this.activity = activity;
		this.fromAccountSettings = fromAccountSettings;
	}

	@Override
	public void onFailure( final HttpException e, final String message ) {
		super.onFailure( e, message );
		ReportUtil.getInstance().report( "ResetPasswordFailed", "修改密码失败", e.getExceptionCode(), message );
	}

	/**
	 * The reply class of this request (HttpSender parses the reply into it).
	 */
	public void handleResponse( final StatusResponse response ) {
		onSuccess( response );
	}

	@Override
	public void onSuccess( final Object t ) {
		StatusResponse response = (StatusResponse) t;
		super.onSuccess( response );
		// A null body is reported with code 0, since there is no server status to pass on.
		if ( response == null ) {
			ToastUtils.show( activity, "服务器返回数据异常" );
			ReportUtil.getInstance().report( "ResetPasswordFailed", "修改密码失败", 0, "服务器返回数据异常" );
		} else {
			if ( response.isSuccess() ) {
				ToastUtils.show( activity, "密码修改成功" );
				if ( fromAccountSettings ) {
					LoginEventReporter.reportEvent( activity, "修改密码成功", "success" );
				} else {
					LoginEventReporter.reportEvent( activity, "完成修改", "retrisuccess" );
				}
				// The activity is finished only on success; on a non-success status it stays open.
				activity.finish();
			} else {
				ReportUtil.getInstance().report( "ResetPasswordFailed", "修改密码失败", response.getStatus(), response.getDesc() );
				ToastUtils.show( activity, response.getDesc() );
			}
		}
	}
}
