/*
 * Builds the user-centre panel by stacking three parts vertically: a title bar with a settings
 * button, an account row (name, ID, badge, switch arrow), and a list of configured items. It also
 * builds URL query strings. getServicesUrl signs alphabetically sorted params with MD5.
 * buildAuthParams signs with the stored session key and advances a sequence saved in the local
 * database. buildGameParams URL-encodes the game config values. The view fields are only set while
 * the layout is created, so createView must run before the listener setters or getUserIdText take
 * effect.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.DbUtils;
import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.login.view.base.UserCenterCallback;
import com.elvano.sdk.platform.module.login.view.qz.row.AccountListAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class UserCenterView extends BaseView implements UserCenterCallback {
	/**
	 * Given to uuidText so the badge can be placed RIGHT_OF it in the same RelativeLayout. Both
	 * uses must keep the same value, and no sibling in that layout may share it.
	 */
	private static final int ACCOUNT_ID_VIEW_ID = 2;

	/**
	 * Set in createUserLayout and null before it runs. This holds for uuidText and badgeView too,
	 * and rightButton is set in createTitleLayout. The setters below check these fields for null.
	 */
	private ImageView switchButton;

	private TextView uuidText;

	private ImageView rightButton;

	private ImageView badgeView;

	/**
	 * Kept so buildAuthParams can open the database and show a toast without a context argument.
	 */
	private Context context;

	public UserCenterView(Context context, boolean isLandscape,
			String... values) {
		super(context, isLandscape, values);
		this.context = context;
	}

	@Override
	public View createView(Context context, String... values) {
		return createContentLayout(context);
	}

	@Override
	public RelativeLayout createTitleLayout(Context context) {
		RelativeLayout titleBar = new RelativeLayout(context);
		TextView titleText = new TextView(context);
		titleText.setText("用户中心");
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setTextColor(-13553359);
		titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.topMargin = DensityUtils.dip2px(context, 30);
		textParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// The settings button gets a RightButtonClickListener here. setLogoutClickListener can
		// later replace it with another listener.
		rightButton = createRightButton(context);
		rightButton.setOnClickListener(new RightButtonClickListener(this, context));
		// The title bar has a fixed height of 70dp, and its text is centred inside it.
		RelativeLayout.LayoutParams titleBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(context, 70));
		titleBar.addView(titleText, textParams);
		titleBar.addView(rightButton);
		titleBar.setLayoutParams(titleBarParams);
		return titleBar;
	}

	@Override
	public ListView createListView(Context context) {
		ListView listView = new ListView(context);
		List<InitConfig> list = ConfigManager.getInstance().getUserCenterItems();
		// Sorts the list returned by ConfigManager in place, using InitConfig's natural ordering.
		// Rows appear in that order.
		Collections.sort(list);
		AccountListAdapter adapter = new AccountListAdapter(context, list);
		listView.setAdapter(adapter);
		listView.setBackground(DrawableUtils.getDrawable(context,
				ImageNames.listBackground()));
		listView.setOnItemClickListener(new UserCenterItemClickListener(this,
				context));

		LinearLayout.LayoutParams listViewParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		listViewParams.topMargin = DensityUtils.dip2px(context, 10);
		listViewParams.leftMargin = DensityUtils.dip2px(context, 25);
		listViewParams.rightMargin = DensityUtils.dip2px(context, 25);
		listViewParams.bottomMargin = DensityUtils.dip2px(context, 27);
		listView.setVerticalScrollBarEnabled(false);
		listView.setHorizontalScrollBarEnabled(false);
		listView.setLayoutParams(listViewParams);
		return listView;
	}

	@Override
	public String getServicesUrl(Map<String, Object> map) {
		// The TreeMap keeps keys in String order, so the signed text is always built the same way.
		// For example, the order is account, clientVersion, expand, game_id, netWorkType, op_id,
		// phoneModel, role_id, serverVersion, server_id.
		Map<String, String> params = new TreeMap<String, String>();
		GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
		Accounts accounts = ConfigManager.getInstance().getAccounts();
		// When no account is loaded, an empty account value is still sent.
		String accountuuid = "";
		if (accounts != null) {
			accountuuid = ConfigManager.getInstance().getAccounts().getUuid();
		}
		params.put("account", accountuuid);
		params.put("game_id", gameConfig.getGameId());
		params.put("op_id", gameConfig.getOpId());
		params.put("role_id", gameConfig.getRoleId());
		params.put("server_id", gameConfig.getServerId());
		// Each optional value from the caller's map is added only when it is non-empty.
		if (map != null) {
			String clientVersion = (String) map.get("clientVersion");
			if (!TextUtils.isEmpty(clientVersion)) {
				params.put("clientVersion", clientVersion);
			}
			String serverVersion = (String) map.get("serverVersion");
			if (!TextUtils.isEmpty(serverVersion)) {
				params.put("serverVersion", serverVersion);
			}
			String extent = (String) map.get("expand");
			if (!TextUtils.isEmpty(extent)) {
				params.put("expand", extent);
			}
			String phoneModel = (String) map.get("phoneModel");
			if (!TextUtils.isEmpty(phoneModel)) {
				params.put("phoneModel", phoneModel);
			}
			String netWorkType = (String) map.get("netWorkType");
			if (!TextUtils.isEmpty(netWorkType)) {
				params.put("netWorkType", netWorkType);
			}
		}
		RequestParams requestParams = new RequestParams();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			requestParams.addBodyParameter(entry.getKey(), entry.getValue());
		}
		// The signed text is the request string with "?" characters removed. Without a "?", it
		// stays empty and only the "service" suffix is hashed.
		String paramsString = "";
		if (requestParams.toString().contains("?")) {
			paramsString = requestParams.toString().replace("?", "");
		}
		String md5String = CryptUtils.getMD5(paramsString + "service");
		Logger.debug("Url params = paramsString:" + paramsString + "\n md5:"
				+ md5String);
		// Added after the hash is computed, so the signature is not part of its own input.
		requestParams.addBodyParameter("sign", md5String);
		String serviceUrl = "";
		InitConfig initConfig = ConfigManager.getInstance()
				.getServiceUrlConfig();
		// With no service URL config, or an empty value, the result is just the query string.
		if (initConfig != null) {
			String serviceUrlValue = initConfig.getValue();
			if (!TextUtils.isEmpty(serviceUrlValue)) {
				serviceUrl = serviceUrlValue;
			}
		}
		String url = serviceUrl + requestParams.toString();
		Logger.debug("getServicesUrl: url:" + url + "\n serviceUrl:" + serviceUrl
				+ "\n params:" + requestParams.toString());
		return url;
	}

	@Override
	public LinearLayout createUserLayout(Context context) {
		LinearLayout accountInfo = new LinearLayout(context);
		ImageView portrait = new ImageView(context);
		portrait.setBackground(DrawableUtils.getDrawable(context,
				ImageNames.userIcon()));
		LinearLayout.LayoutParams portraitParams = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(context, 55), DensityUtils.dip2px(context, 55));
		portraitParams.leftMargin = DensityUtils.dip2px(context, 25);
		String uuid = "test";
		String name = "test";
		String accountName = "";
		Accounts account = ConfigManager.getInstance().getAccounts();
		if (account != null) {
			uuid = account.getUuid();
			name = account.getUsername();
		}
		// Strip the login-type marker from the user name before showing it
		if (name.contains("qquser")) {
			accountName = "qquser";
		} else if (name.contains("tapuser")) {
			accountName = "tapuser";
		} else if (name.contains("wxuser")) {
			accountName = "wxuser";
		} else {
			accountName = "dyuser";
		}
		String showText = name.replace(accountName, "");

		RelativeLayout layout = new RelativeLayout(context);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(context, 40));
		layoutParams.leftMargin = DensityUtils.dip2px(context, 10);
		layoutParams.rightMargin = DensityUtils.dip2px(context, 13);
		switchButton = new ImageView(context);
		StateListDrawable switchButtonDrawable = DrawableUtils
				.createSelector(
						DrawableUtils.getDrawable(context,
								ImageNames.arrowNormal()),
						DrawableUtils.getDrawable(context,
								ImageNames.arrowPressed()));
		switchButton.setBackground(switchButtonDrawable);
		RelativeLayout.LayoutParams switchButtonParams = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 28), DensityUtils.dip2px(context, 28));
		switchButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		switchButtonParams.rightMargin = DensityUtils.dip2px(context, 15);
		switchButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		TextView nameText = new TextView(context);
		nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		nameText.setTextColor(-13553359);
		nameText.setText(showText);
		nameText.setSingleLine(true);
		nameText.setEllipsize(TextUtils.TruncateAt.END);
		nameText.setMaxWidth(DensityUtils.dip2px(context, 170));
		RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		uuidText = new TextView(context);
		uuidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		uuidText.setTextColor(-10066330);
		uuidText.setText("ID:" + uuid);
		// Needed so the badge's RIGHT_OF rule can find this view.
		uuidText.setId(ACCOUNT_ID_VIEW_ID);
		uuidText.setSingleLine(true);
		uuidText.setEllipsize(TextUtils.TruncateAt.END);
		uuidText.setMaxWidth(DensityUtils.dip2px(context, 170));
		RelativeLayout.LayoutParams accoutIdParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		accoutIdParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		badgeView = new ImageView(context);
		RelativeLayout.LayoutParams badgeViewParams = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 10), DensityUtils.dip2px(context, 10));
		badgeViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Keeps the badge just after the ID text. It moves as the ID width changes, up to the
		// 170dp maximum width.
		badgeViewParams.addRule(RelativeLayout.RIGHT_OF, ACCOUNT_ID_VIEW_ID);
		badgeViewParams.leftMargin = DensityUtils.dip2px(context, 4);
		badgeViewParams.bottomMargin = DensityUtils.dip2px(context, 2);
		badgeView.setBackground(DrawableUtils.getDrawable(context,
				ImageNames.badgeIcon()));
		layout.addView(nameText, textParams);
		layout.addView(uuidText, accoutIdParams);
		layout.addView(switchButton, switchButtonParams);
		layout.addView(badgeView, badgeViewParams);
		accountInfo.addView(portrait, portraitParams);
		accountInfo.addView(layout, layoutParams);
		LinearLayout.LayoutParams accountInfoParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		accountInfoParams.topMargin = DensityUtils.dip2px(context, 1);
		accountInfo.setLayoutParams(accountInfoParams);
		accountInfo.setOrientation(LinearLayout.HORIZONTAL);
		accountInfo.setGravity(Gravity.CENTER_VERTICAL);
		return accountInfo;
	}

	private LinearLayout createContentLayout(Context context) {
		RelativeLayout titleBar = createTitleLayout(context);
		LinearLayout accountInfo = createUserLayout(context);
		ListView listView = createListView(context);
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(titleBar);
		rootLayout.addView(accountInfo);
		rootLayout.addView(listView);
		LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(context, 310));
		rootLayout.setLayoutParams(rootLayoutParams);
		return rootLayout;
	}

	private ImageView createRightButton(Context context) {
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 35), DensityUtils.dip2px(context, 35));
		rightParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rightParams.rightMargin = DensityUtils.dip2px(context, 12);
		rightParams.topMargin = DensityUtils.dip2px(context, 12);
		ImageView button = new ImageView(context);
		button.setScaleType(ImageView.ScaleType.FIT_CENTER);
		button.setAdjustViewBounds(true);
		StateListDrawable drawable = DrawableUtils.createSelector(
				DrawableUtils.getDrawable(context,
						ImageNames.settingsNormal()),
				DrawableUtils.getDrawable(context,
						ImageNames.settingsPressed()));
		button.setImageDrawable(drawable);
		button.setLayoutParams(rightParams);
		// The 8dp padding on each side shrinks the icon inside the 35dp button while keeping the
		// full area tappable.
		button.setPadding(
				DensityUtils.dip2px(context, 8),
				DensityUtils.dip2px(context, 8),
				DensityUtils.dip2px(context, 8),
				DensityUtils.dip2px(context, 8));
		return button;
	}

	@Override
	public String getUserIdText() {
		// Returns an empty string before createUserLayout has run. Otherwise it includes the "ID:"
		// prefix.
		if (uuidText == null) {
			return "";
		}
		return uuidText.getText().toString();
	}

	@Override
	public String buildAuthParams(String link) {
		// Opens the local "yzsdk.db" database on each call, using the application context.
		DbUtils db = DbUtils.create(context.getApplicationContext(),
				"yzsdk.db");
		Accounts account = null;
		try {
			// Takes the first account row ordered by login_time as the selector specifies. A query
			// failure is only logged and leaves account null.
			account = db.findFirst(Selector.from(Accounts.class).orderBy(
					"login_time", true));
		} catch (DbException e) {
			e.printStackTrace();
		}
		// On a missing account or a failed query, a toast is shown and the empty string is
		// returned. Callers then append nothing to their URL.
		if (account == null) {
			ToastUtils.show(context, "获取数据异常");
			return "";
		}
		RequestParams ticketParams = new RequestParams();
		GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
		// Sends one more than the stored sequence. For example, stored 7 sends "8", the row is
		// then saved as 8, and the next call sends 9.
		ticketParams.addBodyParameter("sequence",
				String.valueOf(account.getSequence() + 1));
		ticketParams.addBodyParameter("app_id", gameConfig.getAppId());
		ticketParams.addBodyParameter("sessionId",
				account.getSessionId());
		// At this point the params hold only sequence, app_id and sessionId, and they are passed
		// with the account's session key. Everything added later is outside that input.
		String ticket = SdkCommonUtils.computeSign(ticketParams,
				account.getSessionKey());
		ticketParams.addBodyParameter("ticket", ticket);
		// Free-text values (os, device name, server name and role name) are URL-encoded. IDs,
		// grades and the SDK version are added as they are.
		ticketParams.addBodyParameter("os",
				urlEncode(SdkCommonUtils.getAndroidVersion()));
		ticketParams.addBodyParameter("device_name",
				urlEncode(SdkCommonUtils.getDeviceModel()));
		String serverName = gameConfig.getServerName();
		if (!TextUtils.isEmpty(serverName)) {
			ticketParams.addBodyParameter("server_name",
					urlEncode(serverName));
		}
		String roleName = gameConfig.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			ticketParams.addBodyParameter("role_name", urlEncode(roleName));
		}
		String version = ConfigManager.getInstance().getSdkVersion();
		ticketParams.addBodyParameter("version", version);
		String serverId = gameConfig.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			ticketParams.addBodyParameter("server_id", serverId);
		}
		String roleid = gameConfig.getRoleId();
		if (!TextUtils.isEmpty(roleid)) {
			ticketParams.addBodyParameter("role_id", roleid);
		}
		String opId = gameConfig.getOpId();
		if (!TextUtils.isEmpty(opId)) {
			ticketParams.addBodyParameter("op_id", opId);
		}
		String gameId = gameConfig.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			ticketParams.addBodyParameter("game_id", gameId);
		}
		String grade = gameConfig.getGrade();
		if (!TextUtils.isEmpty(grade)) {
			ticketParams.addBodyParameter("grade", grade);
		}
		String vipGrade = gameConfig.getVipGrade();
		if (!TextUtils.isEmpty(vipGrade)) {
			ticketParams.addBodyParameter("vip_grade", vipGrade);
		}
		// Saves the advanced sequence after the string is built. If the update fails, it is only
		// logged, so the stored value stays behind and the next call sends the same sequence
		// again.
		try {
			account.setSequence(account.getSequence() + 1);
			db.update(account);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// The separator comes from the caller, "?" or "&", depending on whether the URL already
		// has a query.
		return ticketParams.toString(link);
	}

	@Override
	public String buildGameParams(String link) {
		RequestParams ticketParams = new RequestParams();
		GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
		// Always starts with yzsdk=1. Unlike buildAuthParams, it uses camelCase keys, URL-encodes
		// every optional value, and has no signature or sequence.
		ticketParams.addBodyParameter("yzsdk", "1");
		String ticket = gameConfig.getTicket();
		if (!TextUtils.isEmpty(ticket)) {
			ticketParams.addBodyParameter("ticket", urlEncode(ticket));
		}
		String serverName = gameConfig.getServerName();
		if (!TextUtils.isEmpty(serverName)) {
			ticketParams.addBodyParameter("serverName",
					urlEncode(serverName));
		}
		String roleName = gameConfig.getRoleName();
		if (!TextUtils.isEmpty(roleName)) {
			ticketParams.addBodyParameter("roleName",
					urlEncode(roleName));
		}
		String serverId = gameConfig.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			ticketParams.addBodyParameter("serverId",
					urlEncode(serverId));
		}
		String roleid = gameConfig.getRoleId();
		if (!TextUtils.isEmpty(roleid)) {
			ticketParams.addBodyParameter("roleId",
					urlEncode(roleid));
		}
		String opId = gameConfig.getOpId();
		if (!TextUtils.isEmpty(opId)) {
			ticketParams.addBodyParameter("opId", urlEncode(opId));
		}
		String gameId = gameConfig.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			ticketParams.addBodyParameter("gameId",
					urlEncode(gameId));
		}
		String grade = gameConfig.getGrade();
		if (!TextUtils.isEmpty(grade)) {
			ticketParams.addBodyParameter("grade", urlEncode(grade));
		}
		String vipGrade = gameConfig.getVipGrade();
		if (!TextUtils.isEmpty(vipGrade)) {
			ticketParams.addBodyParameter("vipGrade",
					urlEncode(vipGrade));
		}
		return ticketParams.toString(link);
	}

	@Override
	public String urlEncode(String text) {
		// For example, "a b&c" becomes "a+b%26c". UTF-8 is a charset Java always supports, so the
		// catch only logs and the input is returned unchanged.
		String encodeText = text;
		try {
			encodeText = URLEncoder.encode(encodeText,
					"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return encodeText;
	}

	@Override
	public void setUuidClickListener(View.OnClickListener listener) {
		// The ID text and the badge share one listener. Before createUserLayout runs, the call
		// does nothing.
		if (uuidText == null || badgeView == null) {
			return;
		}
		uuidText.setOnClickListener(listener);
		badgeView.setOnClickListener(listener);
	}

	@Override
	public void setLogoutClickListener(View.OnClickListener listener) {
		// Replaces the RightButtonClickListener attached in createTitleLayout. Before the title
		// bar exists, the call does nothing.
		if (rightButton == null) {
			return;
		}
		rightButton.setOnClickListener(listener);
	}

	@Override
	public void setAccountClickListener(View.OnClickListener listener) {
		// The switch arrow has no listener until this is called after createUserLayout.
		if (switchButton == null) {
			return;
		}
		switchButton.setOnClickListener(listener);
	}
}
