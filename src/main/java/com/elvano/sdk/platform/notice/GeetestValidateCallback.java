/*
 * Handles the reply to a Geetest captcha validation request. On a successful server status it
 * copies the returned verify_token into the caller's request JSON and passes that JSON, as a
 * string, to the listener. Every failure is reported twice: once as a captcha statistic through
 * LoginStatReporter and once as an ErrorInfo through ErrorReporter. The request JSON belongs to
 * the caller and is changed in place, so the caller's object gains the token too.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.ToastUtils;

import org.json.JSONObject;

class GeetestValidateCallback extends ProgressRequestCallback {
	/**
	 * Changed by onSuccess, which adds verify_token here. Its string form is what the listener
	 * receives.
	 */
	final JSONObject				requestJson;
	final AccountManager			loginManager;
	final String					eventName;
	/**
	 * Read only to build the request address in the parse-failure report.
	 */
	final RequestParams			requestParams;
	final SingleDataClickListener	listener;

	GeetestValidateCallback( final AccountManager loginManager, final Context context, final String eventName, final JSONObject requestJson, final RequestParams requestParams, final SingleDataClickListener listener ) {
		super( context );
		this.loginManager = loginManager;
		this.eventName = eventName;
		this.requestJson = requestJson;
		this.requestParams = requestParams;
		this.listener = listener;
	}

	@Override
	public void onFailure( final HttpException e, final String message ) {
		// The superclass handling runs first. e must be non-null, because its exception code is
		// read below.
		super.onFailure( e, message );
		LoginStatReporter.getInstance().reportCaptcha( eventName, "极验验证失败", "4", "Failed" );
		ErrorInfo info = new ErrorInfo();
		info.setModule( "geetest" );
		info.setSource( "server" );
		info.setRole( "developer" );
		info.setCode( "100102" );
		// String concatenation turns the numeric exception code into text, so a code of 404
		// becomes "404".
		info.setErrorCode( e.getExceptionCode() + "" );
		info.setTitle( "极验验证接口请求失败" );
		info.setMessage( "极验验证接口请求失败" );
		String errorMsg = "失败详情：【" + message + "】";
		info.setDetail( errorMsg );
		ErrorReporter.getInstance().report( ConfigManager.getInstance().getContext(), info );
	}

	@Override
	public void onSuccess( final Object t ) {
		// The reply must be a String; any other type throws ClassCastException before the
		// superclass sees it.
		String respString = (String) t;
		super.onSuccess( respString );
		try {
			JSONObject json = new JSONObject( respString );
			// getString throws if status is absent, which sends control to the catch block rather
			// than the failure branch.
			String status = json.getString( "status" );
			// Only the literal status "0" counts as success. Any other value, such as "1", shows
			// the server's desc as a toast, is reported, and returns without calling the listener.
			if ( !"0".equals( status ) ) {
				String err = json.optString( "desc" );
				ToastUtils.show( loginManager.context, err );
				LoginStatReporter.getInstance().reportCaptcha( eventName, "极验验证失败", "4", "Failed" );
				ErrorInfo info = new ErrorInfo();
				info.setModule( "geetest" );
				info.setSource( "server" );
				info.setRole( "developer" );
				info.setCode( "100102" );
				info.setErrorCode( status );
				info.setTitle( "极验验证失败" );
				info.setMessage( "极验验证失败" );
				String errorMsg = "失败详情：【" + respString + "】";
				info.setDetail( errorMsg );
				ErrorReporter.getInstance().report( ConfigManager.getInstance().getContext(), info );
				return;
			} else {
				// A missing data object or a missing verify_token also throws into the catch
				// block.
				JSONObject data = json.getJSONObject( "data" );
				String verifyToken = data.getString( "verify_token" );
				requestJson.put( "verify_token", verifyToken );
			}
		} catch ( Exception e ) {
			// Parse failures use error code 100101, while server-declared failures use 100102. The
			// detail joins the base URL with the request parameters. Like the status branch, this
			// path returns, so the listener is not called.
			LoginStatReporter.getInstance().reportCaptcha( eventName, "极验验证失败", "4", "Failed" );
			Logger.error( "requestCaptchaValidate-onSuccess-Exception:" + e.getMessage() );
			ErrorInfo info = new ErrorInfo();
			info.setModule( "geetest" );
			info.setSource( "server" );
			info.setRole( "developer" );
			info.setCode( "100101" );
			info.setTitle( "极验调用崩溃" );
			info.setMessage( "极验请求 url 解析数据崩溃" );
			String errorMsg = "失败详情：【" + e.getMessage() + "】，请求地址：【" + ApiUrls.getBaseUrl() + requestParams.toString() + "】";
			info.setDetail( errorMsg );
			ErrorReporter.getInstance().report( ConfigManager.getInstance().getContext(), info );
			return;
		}
		// Reached on success only, so the JSON passed on holds verify_token.
		listener.onClick( requestJson.toString() );
	}
}
