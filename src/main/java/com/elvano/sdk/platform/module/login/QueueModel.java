/*
 * Queue-wait popup: the constructor shrinks the window to a fixed size, shows the popup view and
 * starts a countdown of random length. Each tick updates the remaining seconds on the view, and
 * when the countdown ends AccountManager.finishLogin is called. onExit releases the view, and
 * isFullScreen returns true.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.PopupView;

import java.util.Random;

/**
 * 排队等待界面
 **/
public class QueueModel extends BaseModel{
	PopupView queueView;
	/** this page's activity, under the name the page and its listeners use */
	SdkActivity sdkActivity;

	public QueueModel(SdkActivity activity, Intent intent) {
		sdkActivity = activity;
		this.activity = activity;
		queueView = ModuleFactory.getInstance().createPopupView(sdkActivity);
		// The window is sized before the content is set, to 306 by 146 dp converted to pixels.
		setQueueWindowSize(sdkActivity);
		sdkActivity.setContentView((View) queueView);
		// 随机等待5到20秒
		int count = new Random().nextInt(16)+5;
		// The first argument is count times 1000, e.g. 12 gives 12000, with a 1000 ms second
		// argument; the timer is held only in this local variable.
		CountDownTimer timer = new CountDownTimer(count * 1000, 1000L,activity){

			@Override
			public void onFinish() {
				AccountManager.getInstance().finishLogin(sdkActivity);
			}

			@Override
			protected void onUpdateCount(int countForwd, float countForwdFloat) {
				// The queue view shows the whole seconds still to wait, e.g. "6s" with count 8 and
				// countForwd 2.
				queueView.setCountdown((count - countForwd) + "s");
			}
		};

		timer.start();
	}

	private void setQueueWindowSize(Activity activity) {
		Window mWindow = activity.getWindow();
		WindowManager.LayoutParams attrs = mWindow.getAttributes();
		attrs.width = DensityUtils.dip2px(activity, 306.0F);
		attrs.height = DensityUtils.dip2px(activity, 146.0F);
		mWindow.setAttributes(attrs);
	}

	@Override
	public void onExit() {
		super.onExit();
		// Releases the popup view after the base exit steps.
		queueView.release();
	}

	@Override
	public boolean isFullScreen() {
		return true;
	}
}
