/*
 * Receives the captcha result string and retries the login with the verify_token it holds. It
 * reuses the credentials, login type and error listener kept by the originating
 * PasswordLoginCallback.
 */
package com.elvano.sdk.platform.notice;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.util.Logger;

import org.json.JSONObject;

class VerifyTokenClickListener implements SingleDataClickListener {
	final PasswordLoginCallback loginCallback;

	VerifyTokenClickListener( final PasswordLoginCallback loginCallback ) {
		this.loginCallback = loginCallback;
	}

	@Override
	public void onClick( final String data ) {
		// A null result ends the flow with no retry. Malformed JSON or a missing verify_token is
		// caught and logged instead of retrying.
		if ( data == null ) {
			return;
		}
		try {
			JSONObject respObj = new JSONObject( data );
			String verifyToken = respObj.getString( "verify_token" );
			loginCallback.loginManager.loginWithVerifyToken( loginCallback.context, loginCallback.account, loginCallback.password, loginCallback.captchaId, loginCallback.captchaToken,
					loginCallback.isPhone, loginCallback.loginType, verifyToken, loginCallback.errorListener );
		} catch ( Exception e ) {
			Logger.error( "" );
		}
	}
}
