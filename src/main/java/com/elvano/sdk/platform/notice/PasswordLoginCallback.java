/*
 * Processes the server reply to an account-password or phone-code login. A transport failure or a
 * non-success reply is logged, reported to several event and error reporters, and passed to the
 * login listener. A successful reply saves the session, starts notice fetching and polling, marks
 * the user as logged in and completes the login. The fields keep everything needed to continue the
 * same login, so AccountRestoreResultCallback and VerifyTokenClickListener can resume the flow
 * from this object after an account restore or a captcha check.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.ProgressRequestCallback;
import com.elvano.sdk.platform.callback.onLoginErrorListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.SessionResponse;
import com.elvano.sdk.platform.entity.User;

import org.json.JSONObject;

class PasswordLoginCallback extends ProgressRequestCallback {
	/**
	 * Selects the success event and the loginState value. 0 sends the LoginSuccess events and 1
	 * the register-complete event, and both set state 2; 2 sends the verify-code event and sets
	 * state 3. Any other value reports nothing and leaves the state unchanged.
	 */
	final int							loginType;
	final String						account;
	/**
	 * Picks the module, error codes and titles of every ErrorInfo: phone-code login when true,
	 * account-password login when false.
	 */
	final boolean					isPhone;
	final onLoginErrorListener	errorListener;
	final RequestParams				requestParams;
	final AccountManager			loginManager;
	/**
	 * The activity context, which is separate from the context given to the superclass. It is used
	 * for reporting, toasts and finishing the screen.
	 */
	final Context					context;
	/**
	 * password, captchaId and captchaToken are kept so a captcha retry through
	 * VerifyTokenClickListener can resend the same credentials.
	 */
	final String					password;
	final String					captchaId;
	final String					captchaToken;

	PasswordLoginCallback( final AccountManager loginManager, final Context context, final String progressMsg, final boolean isPhone, final Context activityContext, final String account,
			final int loginType, final RequestParams requestParams, final String password, final String captchaId, final String captchaToken,
			final onLoginErrorListener loginListener ) {
		super( context, progressMsg );
		this.loginManager = loginManager;
		this.isPhone = isPhone;
		this.context = activityContext;
		this.account = account;
		this.loginType = loginType;
		this.requestParams = requestParams;
		this.password = password;
		this.captchaId = captchaId;
		this.captchaToken = captchaToken;
		this.errorListener = loginListener;
	}

	@Override
	public void onFailure( final HttpException e, final String message ) {
		super.onFailure( e, message );
		Logger.error( "Login()-Report-onFailure()-isPhone:" + isPhone );
		// The listener below gets the generic LOGIN_FAILED code and the stack trace text, not the
		// HTTP exception code.
		loginManager.handleLoginError( context, e.getMessage(), e.getExceptionCode() );
		if ( loginManager.loginCallback != null ) {
			loginManager.loginCallback.onLoginFailed( ErrorCodes.LOGIN_FAILED, SdkCommonUtils.getStackTraceString( e ) );
		}
		ReportUtil.getInstance().report( "AccountLoginFailed", "账号登录验证失败", e.getExceptionCode(), e.getMessage() );
		// 游族通行证账号登录失败事件
		EventReporter.getInstance().report( "ElvanoLoginFailed", "游族通行证账号登录失败", "4.2.2", "errorCode = " + e.getExceptionCode() + ", errorMsg = " + e.getMessage() );
		ErrorInfo info = new ErrorInfo();
		info.setModule( isPhone ? "number" : "account" );
		info.setSource( "server" );
		info.setRole( "developer" );
		// Error codes by case: request failure is 100080 for phone and 100077 for account, a
		// failed reply 100081/100078, and a null reply 100082/100079.
		info.setCode( isPhone ? "100080" : "100077" );
		info.setTitle( isPhone ? "手机验证码登录接口请求失败" : "账密登录接口请求失败" );
		String message2 = isPhone ? "手机验证码登录接口请求失败" : "账密登录接口请求失败";
		info.setMessage( message2 );
		info.setErrorCode( e.getExceptionCode() + "" );
		String errorMsg = "失败详情：【" + message + "】";
		info.setDetail( errorMsg );
		ErrorReporter.getInstance().report( context, info );
	}

	/**
	 * The reply class of this request (HttpSender parses the reply into it).
	 */
	public void handleResponse( final SessionResponse response ) {
		onSuccess( response );
	}

	@Override
	public void onSuccess( final Object t ) {
		// The cast has no type check, so a result of any other type throws here.
		SessionResponse sessionResponse = (SessionResponse) t;
		super.onSuccess( sessionResponse );
		// A null reply is only reported. Every later branch tests for null, so nothing else runs
		// for it and the login listener is not called.
		if ( sessionResponse == null ) {
			Logger.error( "Login()-Report-onSuccess()-[response is null]-isPhone:" + isPhone );
			EventReporter.getInstance().report( "LoginFailed", "登录失败", "4" );
			EventReporter.getInstance().report( "NormalLoginFailed", "普通登录失败", "4.2" );
			// 游族通行证账号登录失败事件
			EventReporter.getInstance().report( "ElvanoLoginFailed", "游族通行证账号登录失败", "4.2.2", "response is null" );
			ErrorInfo info = new ErrorInfo();
			info.setModule( isPhone ? "number" : "account" );
			info.setSource( "server" );
			info.setRole( "developer" );
			info.setCode( isPhone ? "100082" : "100079" );
			info.setTitle( isPhone ? "手机验证码登录接口调用崩溃" : "账密登录接口调用崩溃" );
			String message = isPhone ? "手机验证码登录接口调用崩溃" : "账密登录接口调用崩溃";
			info.setMessage( message );
			String errorMsg = "失败详情：【response is null】";
			info.setDetail( errorMsg );
			ErrorReporter.getInstance().report( context, info );
		}
		// The steps run in a fixed order: save the session, fetch the notice, start polling, set
		// the logged-in flag, save the uuid, complete the login, then report by loginType. Any
		// exception stops the remaining steps and reaches the listener as LOGIN_FAILED.
		if ( sessionResponse != null && sessionResponse.isSuccess() ) {
			// 记录session
			Session session = sessionResponse.getSession();
			// saveSession
			try {
				loginManager.saveSession( session, new User( account ), false );
				// 拉取一次公告
				LoginStateHolder.getInstance().fetchLatestNotice( context );
				// 启动轮询代码
				NoticeManager.getInstance().startPolling( context );
				// 设置用户登录标识
				loginManager.setLoginState( context, true );
				// 设置uuid
				loginManager.saveUuid( loginManager.context, session.getUuid(), false );
				loginManager.completeLogin( session.getSessionId(), session, null, loginManager.loginCallback, false, account, loginManager.accountLoginType );
				// For example, loginType 2 sends the verify-code success event and sets loginState
				// to 3.
				switch ( loginType ) {
				case 1:
					LoginEventReporter.reportEvent( context, "完成注册", "loginsuccess" );
					loginManager.loginState = 2;
					break;
				case 0:
					EventReporter.getInstance().report( "LoginSuccess", "登录成功", "3" );
					EventReporter.getInstance().report( "NormalLoginSuccess", "普通登录成功", "3.2" );
					EventReporter.getInstance().report( "ElvanoSuccess", "游族通行证登录成功", "3.2.2" );
					loginManager.loginState = 2;
					break;
				case 2:
					LoginEventReporter.reportEvent( context, "验证码登录成功", "loginsuccessve" );
					loginManager.loginState = 3;
					break;
				}
			} catch ( Exception e ) {
				e.printStackTrace();
				if ( loginManager.loginCallback != null ) {
					loginManager.loginCallback.onLoginFailed( ErrorCodes.LOGIN_FAILED, SdkCommonUtils.getStackTraceString( e ) );
				}
			}
			// The screen is finished whether or not saving succeeded. The return keeps the later
			// checks from running on a successful reply.
			if ( context instanceof Activity )
				( (Activity) context ).finish();
			return;
		} else if ( sessionResponse != null && !sessionResponse.isSuccess() ) {
			Logger.error( "Login()-Report-onSuccess()-!isSuccess-isPhone:" + isPhone );
			EventReporter.getInstance().report( "LoginFailed", "登录失败", "4" );
			EventReporter.getInstance().report( "NormalLoginFailed", "普通登录失败", "4.2" );
			// 游族通行证账号登录失败事件
			EventReporter.getInstance().report( "ElvanoLoginFailed", "游族通行证账号登录失败", "4.2.2", "errorCode = " + sessionResponse.getStatus() + ", errorMsg = "
					+ sessionResponse.getDesc() );
			ErrorInfo info = new ErrorInfo();
			info.setModule( isPhone ? "number" : "account" );
			info.setSource( "server" );
			info.setRole( "developer" );
			info.setCode( isPhone ? "100081" : "100078" );
			info.setTitle( isPhone ? "手机验证码登录接口返回失败" : "账密登录接口返回失败" );
			String message = isPhone ? "手机验证码登录接口返回失败，code=【" + sessionResponse.getStatus() + "】" : "账密登录接口返回失败，code=【" + sessionResponse.getStatus() + "】";
			info.setMessage( message );
			// The detail holds the reply's string form plus the request URL joined with the
			// parameters.
			String errorMsg = "失败详情：【" + sessionResponse + "】，请求地址：【" + ApiUrls.getAccountLoginUrl() + requestParams.toString() + "】";
			info.setDetail( errorMsg );
			info.setErrorCode( sessionResponse.getStatus() + "" );
			ErrorReporter.getInstance().report( context, info );
		}
		// A cdkey reply saves the session and sets the logged-in flag, then hands over to
		// showCdKey. A DbException from saving skips the flag, but the cdkey handling and
		// finishing still run.
		if ( sessionResponse != null && sessionResponse.isCdKey() ) {
			try {
				Session session = sessionResponse.getSession();
				loginManager.saveSession( session, new User( account ), false );
				loginManager.setLoginState( context, true );
			} catch ( DbException e ) {
				e.printStackTrace();
			}
			loginManager.showCdKey( loginManager.context );
			if ( context instanceof Activity )
				( (Activity) context ).finish();
			return;
		}
		// 帐号处于删号保护期
		if ( sessionResponse != null && sessionResponse.isAccountDelete() ) {
			// The account is in its deletion protection period, and the session must be non-null
			// here. The restore token and end time go to showAccountRestore.
			// AccountRestoreResultCallback then finishes the login from this object's fields.
			String restoreToken = sessionResponse.getSession().getRestoreToken();
			String endTime = sessionResponse.getSession().getEndTime();
			loginManager.showAccountRestore( context, restoreToken, endTime, new AccountRestoreResultCallback( this ) );
			return;
		}
		if ( sessionResponse != null && sessionResponse.isNeedCaptcha() ) {
			// A captcha is required. Verification starts with an empty JSON object and the "Login"
			// event name, and VerifyTokenClickListener retries the login with the resulting token.
			String mGeetestAppId = ConfigManager.getInstance().getGameConfig().getGtRiskControlAppId();
			loginManager.verifyCaptcha( context, mGeetestAppId, new JSONObject(), true, "Login", new VerifyTokenClickListener( this ) );
		} else {
			if ( sessionResponse != null ) {
				// Generic failure. If the session carries an action that handleAction reports as
				// handled, only the listener is told. Otherwise, including when there is no
				// session, the server desc is shown as a toast and the listener is told.
				ReportUtil.getInstance().report( "AccountLoginFailed", "账号登录验证失败", sessionResponse.getStatus(), sessionResponse.getDesc() );
				if ( sessionResponse.getSession() != null )
					if ( loginManager.handleAction( context, sessionResponse.getSession().getAction(), false ) ) {
						if ( loginManager.loginCallback != null ) {
							loginManager.loginCallback.onLoginFailed( sessionResponse.getStatus(), sessionResponse.getDesc() );
						}
						return;
					}
				ToastUtils.show( context, sessionResponse.getDesc() );
				if ( loginManager.loginCallback != null ) {
					loginManager.loginCallback.onLoginFailed( sessionResponse.getStatus(), sessionResponse.getDesc() );
				}
			}
		}
	}
}
