/*
 * Wraps a LoadingView in an AlertDialog sized to five sixths of the screen width and centered on
 * screen. show, dismiss and isShowing of the loading-dialog interface come from Dialog itself, and
 * setMessage forwards to the view.
 */
package com.elvano.sdk.platform.module.loading.dark;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.elvano.sdk.platform.common.util.DensityUtils;

public class LoadingDialog extends AlertDialog implements
		com.elvano.sdk.platform.module.loading.dialog.LoadingDialog {
	private LoadingView loadingView;
	private int dialogWidth;

	public LoadingDialog(Activity activity) {
		super(activity);
		initViews(activity);
	}

	private void initViews(Activity activity) {
		loadingView = new LoadingView(activity);
		// The screen width is captured once here and reused in onCreate; nothing here refreshes it
		// later.
		dialogWidth = DensityUtils.getScreenWidth(activity);
	}

	@Override
	public void setMessage(String message) {
		loadingView.setMessage(message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(loadingView);
		// The window size is set after setContentView. For a 1080 px wide screen the width is 1080
		// * 5 / 6 = 900 px, and the height follows the content.
		getWindow().setLayout(dialogWidth * 5 / 6,
				LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void setCancelable(boolean flag) {
		// Passes the flag unchanged to Dialog, which fulfils the interface method.
		super.setCancelable(flag);
	}

}
