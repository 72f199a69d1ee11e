/*
 * Handles taps on rows of the user-centre list: it takes the tapped row as an InitConfig and the
 * current Accounts from ConfigManager, then runs exactly one action chosen by the row's flags. The
 * flags are tested in a fixed order: account protect, notice, real name, login management,
 * privacy, and otherwise a plain web link. Every branch except the web-link one reports an event.
 * The bind, real-name and login-management branches close the host Activity after opening their
 * screen. The web-link branch asks the owning UserCenterView for signed auth query parameters and
 * appends them to the row's URL.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.notice.WebLauncher;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;

class UserCenterItemClickListener implements AdapterView.OnItemClickListener {
	/**
	 * Used only in the web-link branch, to build the signed query string.
	 */
	final UserCenterView userCenter;
	final Context context;

	UserCenterItemClickListener(UserCenterView userCenter, Context context) {
		this.userCenter = userCenter;
		this.context = context;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View childView, int position, long id) {
		Object object = parent.getItemAtPosition(position);
		InitConfig config = null;
		if (object instanceof InitConfig) {
			config = (InitConfig) object;
		}
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// Nothing happens if no account is loaded or the row item is not an InitConfig.
		if (accounts == null || config == null) {
			return;
		}

		// Guest and non-guest accounts both go to the bind screen. They differ only in the report
		// code (4 or 5) and the event label.
		if (config.isAccountProtect()) {
			if (accounts.isGuest()) {
				DataReporter.report(context,
						"YZSDK_ClickFloatWindowButton",
						"点击个人中心", 4);
				LoginEventReporter.reportEvent(context, "账号升级", "upgrade");
			} else {
				DataReporter.report(context,
						"YZSDK_ClickFloatWindowButton",
						"点击个人中心", 5);
				LoginEventReporter.reportEvent(context, "账号保护", "security");
			}
			// Sets the shared static mode before openBind runs, so anything that reads sdkMode
			// during binding sees SERVER_DEFAULT.
			LoginEventReporter.sdkMode = LoginEventReporter.SdkModeType.SERVER_DEFAULT;
			BindManager.getInstance().openBind(context, 1);
			// The Activity is finished only when the listener was built with an Activity context.
			// Other contexts leave the current screen open.
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else if (config.isNoticeItem()) {
			LoginStateHolder.getInstance().showNotice(context);
			DataReporter
					.report(context,
							"YZSDK_ClickFloatWindowButton",
							"点击个人中心", 3);
			LoginEventReporter.reportEvent(context, "公告", "notice");
		} else if (config.isRealNameItem()) {
			LoginEventReporter.reportEvent(context, "实名认证", "floatidentity");
			AccountManager.getInstance().showRealName(context);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else if (config.isLoginManagementItem()) {
			LoginEventReporter.reportEvent(context, "点击登录设备管理按钮", "loginManagement");
			AccountManager.getInstance().showLoginManagement(context);
			if (context instanceof Activity) {
				((Activity) context).finish();
			}
		} else if (config.isUserPrivacy()) {
			LoginEventReporter.reportEvent(context, "点击个人中心内用户隐私按钮",
					"privacy");
			// Opens the separate privacy config's URL, not this row's value. If either config is
			// missing, nothing opens.
			InitConfig privacyConfig = ConfigManager.getInstance().getPrivacyConfig();
			if (privacyConfig != null) {
				GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();

				if (gameConfig == null) {
					return;
				}

				WebLauncher.getInstance().open(context, privacyConfig.getValue(), false, gameConfig.getOrientation(), "show", true);
			}
		} else {
			String url = config.getValue();
			String lChar = "?";
			if (url.contains("?")) {
				lChar = "&";
			}
			// Each call also advances the stored request sequence, so every tap here uses up one
			// sequence number.
			String ticketParams = userCenter.buildAuthParams(lChar);
			if (TextUtils.isEmpty(config.getOrientation())) {
				WebLauncher.getInstance().open(context, url + ticketParams, true);
			} else {
				// A non-numeric orientation makes parseInt throw. The page then opens with the
				// default orientation instead.
				try {
					WebLauncher.getInstance().open(context, url + ticketParams, true,
							Integer.parseInt(config.getOrientation()));
				} catch (Exception e) {
					WebLauncher.getInstance().open(context, url + ticketParams, true);
				}
			}
		}
	}
}
