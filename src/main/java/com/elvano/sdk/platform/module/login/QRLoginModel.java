package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.manager.PageTracker;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.widget.QrLoginView;

/**
 * 扫码登录
 */
public class QRLoginModel extends BaseModel {
	private QrLoginView qrView;

	String qrResult; // 二维码扫描后返回的结果

	public QRLoginModel(SdkActivity activity, Intent intent) {
		PageTracker.getInstance().setRefer("com.elvano.sdk.platform.module.login.QRLoginModel");
		sdkActivity = activity;
		qrView = ModuleFactory.getInstance().createQrLoginView(sdkActivity);
		sdkActivity.setContentView(qrView);

		// Null when the intent has no "qr_result" extra.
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
		
		
	}

	private void close() {
		// Closing finishes the whole SdkActivity rather than returning to a previous page.
		sdkActivity.finish();
	}

}
