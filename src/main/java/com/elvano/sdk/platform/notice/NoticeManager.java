/*
 * Single shared poller that, after a login, starts a java.util.Timer running NoticePollTask.
 * Polling is gated by the notice-poll config entry and by API level 22 or higher. Restarting it
 * cancels any earlier timer, so one instance never runs two schedules. The newNotice flag is a
 * plain field for callers to set and read.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;
import android.os.Build;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import java.util.Timer;
import java.util.TimerTask;

public class NoticeManager{
	public  static final int PAGE_SIZE = 10;

	static String TAG = "NewNoticeManager";
	boolean newNotice = false;
	private static  int noticeCount;
	private static String lastTitle;
	private static String lastContent;
	private static String lastUrl;
	private static NoticeManager instance;
	private boolean running = false;
	private Timer timer = null;
	private TimerTask timerTask = null;
	private int initialDelay = 1;
	/**
	 * Timer periods are milliseconds, so the task first runs after 1 ms and then every 300000 ms
	 * (five minutes).
	 */
	private int period = 300000;

	public static final synchronized NoticeManager getInstance() {
		if (instance == null) {
				instance = new NoticeManager();
		}
		return instance;
	}

	public void startPolling(Context context) {
		InitConfig config = ConfigManager.getInstance().getNoticePollConfig();
		if (config == null) {
			return;
		}
		// A config value of "0" turns polling off.
		if ("0".equals(config.getValue())) {
			return;
		}
		if (Build.VERSION.SDK_INT < 22) {
			return;
		}

		// A cancelled Timer cannot take new tasks, and a cancelled TimerTask cannot be
		// rescheduled, so both are discarded and rebuilt on every call.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}

		final String device_id = SdkCommonUtils.getDeviceIdentifier(context);
		if (timerTask == null) {
			timerTask = new NoticePollTask(this, device_id, context);
		}
		timer = new Timer();
		// This overload is fixed-delay, so each run is scheduled from the end of the previous one.
		timer.schedule(timerTask, initialDelay, period);
	}

	public void setNewNotice(boolean newNotice) {
		this.newNotice = newNotice;
	}

	public boolean getNewNotice() {
		return this.newNotice;
	}
}
