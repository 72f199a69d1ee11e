/*
 * Reacts to the result of sending a mobile verification code. On success it hides the soft
 * keyboard of the stored activity; on error it only runs the ResultCallback default.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;

import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.MobileCodeKey;

class SendCodeCallback extends ResultCallback< MobileCodeKey > {
	final AccountManager	loginManager;
	final Activity			activity;

	SendCodeCallback( final AccountManager loginManager, final Activity activity ) {
		this.loginManager = loginManager;
		this.activity = activity;
	}

	@Override
	public void onError( final int errorCode ) {
		super.onError( errorCode );
	}

	@Override
	public void onSuccess( final MobileCodeKey result ) {
		SdkCommonUtils.hideSoftInput( activity );
	}
}
