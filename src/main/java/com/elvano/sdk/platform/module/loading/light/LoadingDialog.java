/*
 * Puts the light LoadingView into an AlertDialog that is five sixths of the screen width wide and
 * centered. Dialog supplies show, dismiss and isShowing for the loading-dialog interface, and
 * setMessage goes to the view.
 */
package com.elvano.sdk.platform.module.loading.light;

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
		// Read once at construction; onCreate sizes the window from this stored value.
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
		// Applied after setContentView. A 720 px wide screen gives 720 * 5 / 6 = 600 px of width,
		// with the height wrapping the content.
		getWindow().setLayout(dialogWidth * 5 / 6,
				LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	public void setCancelable(boolean flag) {
		// Plain pass-through to Dialog that satisfies the interface.
		super.setCancelable(flag);
	}

}
