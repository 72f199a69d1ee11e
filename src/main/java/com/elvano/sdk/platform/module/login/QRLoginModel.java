/*
 * Scan-to-login confirmation page: it records itself in PageTracker, shows the QR view and keeps
 * the scan result from the qr_result extra. Close finishes the activity, and confirm builds a
 * QrLoginClickListener around this model and calls its onClick with a null view.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.QRLoginLayout;

/**
 * 扫码登录
 */
public class QRLoginModel extends BaseModel {
	private QRLoginLayout qrView;
	/** this page's activity, under the name the page and its listeners use */
	SdkActivity sdkActivity;

	String qrResult; // 二维码扫描后返回的结果

	public QRLoginModel(SdkActivity activity, Intent intent) {
		PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.login.QRLoginModel");
		sdkActivity = activity;
		this.activity = activity;
		qrView = ModuleFactory.getInstance().createQrLoginView(sdkActivity);
		sdkActivity.setContentView((View) qrView);

		// Null when the intent has no qr_result extra.
		qrResult = intent.getStringExtra("qr_result");

		qrView.setCloseClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				close();
			}
		});

		qrView.setConfirmClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmLogin();
			}
		});
	}

	private void confirmLogin() {
		// A new listener is built on every confirm, so no state carries over between confirms.
		new QrLoginClickListener(this).onClick(null);
		
		
	}

	private void close() {
		sdkActivity.finish();
	}

}
