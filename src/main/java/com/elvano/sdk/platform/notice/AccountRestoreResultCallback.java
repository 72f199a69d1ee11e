/*
 * Completes a login after an account in its deletion protection period has been restored. It
 * repeats the success path of PasswordLoginCallback with the restored session. It reads the
 * account, login type, context and AccountManager from the PasswordLoginCallback that created it,
 * so both places must change together when the login steps change.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;

import com.elvano.android.framework.exception.DbException;
import com.elvano.sdk.platform.callback.AccountRestoreCallback;
import com.elvano.sdk.platform.common.constants.ErrorCodes;
import com.elvano.sdk.platform.common.util.EventReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.Session;
import com.elvano.sdk.platform.entity.User;

class AccountRestoreResultCallback implements AccountRestoreCallback {
	final PasswordLoginCallback loginCallback;

	AccountRestoreResultCallback( final PasswordLoginCallback loginCallback ) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onSuccess( final Session session ) {
		// saveSession
		try {
			// Only DbException is caught, so any other exception from these steps leaves onSuccess
			// without finishing the screen or telling the listener.
			loginCallback.loginManager.saveSession( session, new User( loginCallback.account ), false );
			// 拉公告
			LoginStateHolder.getInstance().fetchLatestNotice( loginCallback.context );
			NoticeManager.getInstance().startPolling( loginCallback.context );
			// 设置用户登录标识
			loginCallback.loginManager.setLoginState( loginCallback.context, true );
			// 设置uuid
			loginCallback.loginManager.saveUuid( loginCallback.loginManager.context, session.getUuid(), false );
			loginCallback.loginManager.completeLogin( session.getSessionId(), session, null, loginCallback.loginManager.loginCallback, false, loginCallback.account,
					loginCallback.loginManager.accountLoginType );
			// Uses the same mapping as PasswordLoginCallback: 0 and 1 set loginState 2, and 2 sets
			// loginState 3.
			switch ( loginCallback.loginType ) {
			case 1:
				LoginEventReporter.reportEvent( loginCallback.context, "完成注册", "loginsuccess" );
				loginCallback.loginManager.loginState = 2;
				break;
			case 0:
				EventReporter.getInstance().report( "LoginSuccess", "登录成功", "3" );
				EventReporter.getInstance().report( "NormalLoginSuccess", "普通登录成功", "3.2" );
				EventReporter.getInstance().report( "ElvanoSuccess", "游族通行证登录成功", "3.2.2" );
				loginCallback.loginManager.loginState = 2;
				break;
			case 2:
				LoginEventReporter.reportEvent( loginCallback.context, "验证码登录成功", "loginsuccessve" );
				loginCallback.loginManager.loginState = 3;
				break;
			}
		} catch ( DbException e ) {
			e.printStackTrace();
			if ( loginCallback.loginManager.loginCallback != null ) {
				loginCallback.loginManager.loginCallback.onLoginFailed( ErrorCodes.LOGIN_FAILED, SdkCommonUtils.getStackTraceString( e ) );
			}
		}
		// Also runs after a caught DbException, as long as the stored context is an Activity.
		if ( loginCallback.context instanceof Activity )
			( (Activity) loginCallback.context ).finish();
	}
}
