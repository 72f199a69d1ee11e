/*
 * Singleton holding notice-site settings and the "new notice" state for the logged-in account.
 * fetchLatestNotice loads the site config, then asks for the single newest notice;
 * NoticeCheckCallback records its id in lastNoticeId and sets newNotice. fetchNotices pages
 * through the list for display, and markRead stores lastNoticeId per account uuid through
 * BalanceStore so the next check treats it as seen. Site fields are static and stay empty until
 * loadConfig succeeds, so fetchLatestNotice must have run before fetchNotices.
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.callback.onRequestListCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.common.util.BalanceStore;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.Notice;
import com.elvano.sdk.platform.module.base.SdkBaseInterface;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginStateHolder {
	public static final int PAGE_SIZE = 10;
	private static final String CID = "sdk_notice";

	boolean newNotice = false;
	private static String siteId = null;
	private static String siteName = null;
	private static String siteUrl = null;
	private static LoginStateHolder instance;
	private static SdkBaseInterface sdkInterface;
	private boolean configLoaded = false;

	/**
	 * Id of the newest notice seen by the last check; it stays 0 until a check returns at least
	 * one notice.
	 */
	static int lastNoticeId;

	/**
	 * Also caches the SDK interface on first call; refresh depends on it.
	 */
	public static final synchronized LoginStateHolder getInstance() {
		if (instance == null) {
				instance = new LoginStateHolder();
		}
		if (sdkInterface == null){
			sdkInterface = SdkManager.getInstance().getSdkBaseInterface();
		}
		return instance;
	}

	/**
	 * Only the first element is compared, so the list is expected newest first. For example, with
	 * id 42 and a first notice of 40, a toast is shown and null is returned; a first notice of 43
	 * returns the whole list.
	 */
	final List<Notice> filterNewerNotices(Context context, List<Notice> notices, int id) {
		if (notices == null || notices.size() == 0) {
			return notices;
		}
		if (notices.get(0).getId() <= id) {
			ToastUtils.show(context, "已经是最新消息啦！");
			return null;
		}

		return notices;
	}

	/**
	 * Returns true whenever a notice config entry exists; configLoaded is set only when site_id,
	 * url and name were all parsed.
	 */
	private boolean loadConfig() {
		InitConfig config = ConfigManager.getInstance().getNoticeConfig();
		if (config == null) {
			return false;
		}
		try {
			final JSONObject obj = new JSONObject(config.getValue());
			siteId = obj.getString("site_id");
			siteUrl = obj.getString("url");
			siteName = obj.getString("name");
			configLoaded = true;
		} catch (JSONException e) {
			e.printStackTrace();
		} catch(NullPointerException e){
			e.printStackTrace();
		}
		return true;
	}

	public void refresh(Context context){
		sdkInterface.refreshNotice(context);
	}

	/**
	 * Page 1 always starts at offset 0; later pages use id as the offset. For page 2 with id 57,
	 * the query is ?cid=sdk_notice&limit=10&offset=57&site_id=… followed by &sign=, the MD5 of
	 * everything before it.
	 */
	public void fetchNotices(final Context context, final int id,
                             final int page, final onRequestListCallback call) {
		// siteId is set only by loadConfig, so without it the caller gets an immediate null
		// result.
		if (TextUtils.isEmpty(siteId)) {
			ToastUtils.show(context, "公告未初始化");
			call.onSuccess(null);
			return;
		}
		StringBuffer path = new StringBuffer();
		path.append("?cid=" + CID);
		path.append("&limit=" + PAGE_SIZE);
		path.append(1 == page ? "&offset=" + 0 : "&offset=" + id);
		path.append("&site_id=" + siteId);
		path.append("&sign=" + CryptUtils.getMD5(path.toString()));
		HttpSender sender = new HttpSender();
		sender.send(HttpRequest.HttpMethod.GET,
				ApiUrls.getNoticeListUrl() + path.toString(),
				null,
				new NoticeListCallback(this, call, page, context, id));
	}

	public void setNewNotice(boolean newNotice) {
		this.newNotice = newNotice;
	}

	public void markRead(Context context) {
		Accounts account = ConfigManager.getInstance().getAccounts();
		if (account == null) {
			return;
		}
		newNotice = false;
		// Nothing is stored until a check has found a notice, so a 0 id never overwrites the saved
		// one.
		if (lastNoticeId != 0) {
			BalanceStore.saveNoticeId(context, account.getUuid(), lastNoticeId, true);
		}
	}

	public boolean isConfigLoaded() {
		return configLoaded;
	}

	/**
	 * Returns 0 when nobody is logged in.
	 */
	public int getStoredNoticeId(Context context){
		Accounts account = ConfigManager.getInstance().getAccounts();
		if (account == null) {
			return 0;
		}
		return BalanceStore.loadNoticeId(context, account.getUuid(), true);
	}

	public boolean getNewNotice() {
		return this.newNotice;
	}

	public String getSiteUrl() {
		return siteUrl;
	}

	public void fetchLatestNotice(final Context context){
		if(!loadConfig()){
			return;
		}
		StringBuffer path = new StringBuffer();
		path.append("?cid=" + CID);
		// Only one notice is requested, the newest, because the check needs just its id.
		path.append("&limit=" + 1);
		path.append("&offset=" + 0);
		path.append("&site_id=" + siteId);
		path.append("&sign=" + CryptUtils.getMD5(path.toString()));
		HttpSender sender = new HttpSender();
		sender.send(HttpRequest.HttpMethod.GET,
			ApiUrls.getNoticeListUrl() + path.toString(),
			null,
			new NoticeCheckCallback(this, context));
	}

	public String getSiteName() {
		return siteName;
	}

	/**
	 * Opens the notice page and marks the newest notice as read.
	 */
	public void showNotice(Context context) {
		markRead(context);
		AccountManager.getInstance().openActivity(context, Constants.noticeModelClass);
	}
}
