/*
 * Builds the user-center panel in code: a title bar with a settings button, a user row with
 * avatar, name, ID, badge and arrow, and a list of config-driven entries whose clicks go to
 * ItemClickListener. It also builds query strings for web pages: buildAuthParams signs a request
 * with the latest stored account's session key and advances that account's stored sequence,
 * buildGameParams copies non-empty game config fields, and getServicesUrl produces an MD5-signed
 * service URL. The listener setters act on views created by createTitleLayout and
 * createUserLayout, and return without effect while those fields are still null.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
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
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.login.adapter.UserCenterAdapter;
import com.elvano.sdk.platform.module.login.view.base.UserCenterCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 显示用户中心源帐号信息界面.
 */
public class UserCenterView extends BaseLoginView implements UserCenterCallback {

	/**
	 * Kept for database access and toasts in buildAuthParams.
	 */
	private Context context;

	public UserCenterView(Context context, boolean cancelAble, String... args) {
		super(context, cancelAble, args);
		this.context = context;
	}

	@Override
	public View createView(Context context, String... args) {
		// Returns a vertical stack of title bar, user row and list with a fixed height of 310dp.
		return createRootLayout(context);
	}

	/**
	 * Created in createTitleLayout with SettingsClickListener attached; setLogoutClickListener
	 * replaces that listener.
	 */
	private ImageView settingsButton; // 管理中心按钮

	/**
	 * Shares its click listener with uuidText through setUuidClickListener.
	 */
	private ImageView badgeView;// ID右侧红点
	
	private ImageView arrowButton;// 登录视图右侧箭头

	/**
	 * Read back by getUserIdText, so the returned text carries the "ID:" prefix.
	 */
	private TextView uuidText;

	/**
	 * The order of addView calls below sets the vertical order of the three sections.
	 */
	private LinearLayout createRootLayout(Context context) {
		RelativeLayout titleLayout = createTitleLayout(context);

		LinearLayout userLayout = createUserLayout(context);

		ListView listView = createListView(context);

		LinearLayout root_layout = new LinearLayout(context);
		root_layout.setOrientation(LinearLayout.VERTICAL);

		root_layout.addView(titleLayout);
		root_layout.addView(userLayout);
		root_layout.addView(listView);
		root_layout.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				DensityUtils.dip2px(context, 310)));
		return root_layout;

	}

	/**
	 * 标题栏
	 * 
	 * @param context
	 *            上下文
	 * @return 返回标题布局
	 */
	@Override
	public RelativeLayout createTitleLayout(Context context){
		RelativeLayout titleLayout = new RelativeLayout(context);
		TextView titleText = new TextView(context);
		titleText.setText("用户中心");
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setTextColor(Color.WHITE);
		titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The title is centered both ways inside the 70dp bar, with a 30dp top margin.
		titleParams.topMargin = DensityUtils.dip2px(context, 30);
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				RelativeLayout.TRUE);
		titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);

		settingsButton = createSettingsButton(context);
		// Default handler; setLogoutClickListener can replace it later.
		settingsButton.setOnClickListener(new SettingsClickListener(this,context));

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 70));

		titleLayout.addView(titleText, titleParams);
		titleLayout.addView(settingsButton);
		titleLayout.setLayoutParams(layoutParams);

		return titleLayout;
	}

	/**
	 * 管理中心按钮
	 * 
	 * @param context
	 *            上下文
	 * @return 返回管理中心按钮
	 */
	private ImageView createSettingsButton(Context context) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 35), DensityUtils.dip2px(context, 35));
		// Right-aligned 35dp square with 8dp padding on every side, which leaves 35 - 16 = 19dp
		// for the image.
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		ImageView button = new ImageView(context);
		button.setScaleType(ScaleType.FIT_CENTER);
		button.setAdjustViewBounds(true);
		Drawable nomal = DrawableUtils.getDrawable(context,
				ImageNames.settingsNormal());
		Drawable pressed = DrawableUtils.getDrawable(
				context, ImageNames.settingsPressed());
		button.setImageDrawable(DrawableUtils.createSelector(nomal,
				pressed));
		button.setLayoutParams(params);
		button.setPadding(DensityUtils.dip2px(context, 8),
				DensityUtils.dip2px(context, 8),
				DensityUtils.dip2px(context, 8), DensityUtils.dip2px(context, 8));
		return button;
	}

	/**
	 * 登陆视图
	 * 
	 * @param context
	 *            上下文
	 * @return 登陆视图
	 */
	@Override
	public LinearLayout createUserLayout(Context context){
		LinearLayout userLayout = new LinearLayout(context);

		ImageView user_ic = new ImageView(context);
		StateListDrawable drawable;
		user_ic.setBackground(DrawableUtils.getDrawable(
				context, ImageNames.userIcon()));
		LinearLayout.LayoutParams img_params = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(context, 55),
				DensityUtils.dip2px(context, 55));
		img_params.leftMargin = DensityUtils.dip2px(context, 25);

		// When ConfigManager has no account, uuid and username keep these initial values.
		String uuid = "test";
		String username = "test";
		Accounts loginAccounts = ConfigManager.getInstance().getAccounts();
		if (loginAccounts != null) {
			uuid = loginAccounts.getUuid();
			username = loginAccounts.getUsername();
		}
		// Only the first marker found in this order is removed, and every occurrence of it, e.g.
		// "qquser123" shows as "123"; names with none of the first three markers have "dyuser"
		// removed instead.
		if (username.contains("qquser")) {
			username = username.replace("qquser", "");
		} else if (username.contains("tapuser")) {
			username = username.replace("tapuser", "");
		} else if (username.contains("wxuser")) {
			username = username.replace("wxuser", "");
		} else {
			username = username.replace("dyuser", "");
		}

		RelativeLayout layout = new RelativeLayout(context);
		// The 40dp text area holds the nickname at the top, the ID at the bottom and the arrow
		// centered on the right.
		LinearLayout.LayoutParams res = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 40));
		res.leftMargin = DensityUtils.dip2px(context, 10);
		res.rightMargin = DensityUtils.dip2px(context, 13);

		arrowButton = new ImageView(context);
		drawable = DrawableUtils.createSelector(
				DrawableUtils.getDrawable(context, ImageNames.arrowNormal()),
				DrawableUtils.getDrawable(context, ImageNames.arrowPressed()));
		arrowButton.setBackground(drawable);
		RelativeLayout.LayoutParams arrowButtonParams = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 28),
				DensityUtils.dip2px(context, 28));
		arrowButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrowButtonParams.rightMargin = DensityUtils.dip2px(context, 15);
		arrowButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);

		TextView nickNameText = new TextView(context);
		nickNameText.setTextSize(
				TypedValue.COMPLEX_UNIT_SP, 15);
		nickNameText.setTextColor(Color.WHITE);
		nickNameText.setText(username);
		nickNameText.setSingleLine(true);
		nickNameText.setEllipsize(TruncateAt.END);
		nickNameText.setMaxWidth(DensityUtils.dip2px(context, 170));
		RelativeLayout.LayoutParams nickNameTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		nickNameTextParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		uuidText = new TextView(context);
		uuidText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
		uuidText.setTextColor(Color.WHITE);
		uuidText.setText("ID:" + uuid);
		// The ID is needed so the badge can be positioned RIGHT_OF this text inside the same
		// RelativeLayout.
		uuidText.setId(uuidViewId);
		uuidText.setSingleLine(true);
		uuidText.setEllipsize(TruncateAt.END);
		uuidText.setMaxWidth(DensityUtils.dip2px(context, 170));
		RelativeLayout.LayoutParams uuidTextParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		uuidTextParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

		badgeView = new ImageView(context);
		RelativeLayout.LayoutParams badgeViewParams = new RelativeLayout.LayoutParams(
				DensityUtils.dip2px(context, 10),
				DensityUtils.dip2px(context, 10));
		badgeViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The badge follows the end of the ID text, bottom-aligned and raised by 2dp.
		badgeViewParams.addRule(RelativeLayout.RIGHT_OF, uuidViewId);
		badgeViewParams.leftMargin = DensityUtils.dip2px(context, 4);
		badgeViewParams.bottomMargin = DensityUtils.dip2px(context, 2);
		badgeView.setBackground(DrawableUtils.getDrawable(context,
				ImageNames.badgeIcon()));

		layout.addView(nickNameText, nickNameTextParams);
		layout.addView(uuidText, uuidTextParams);
		layout.addView(arrowButton, arrowButtonParams);
		layout.addView(badgeView, badgeViewParams);

		userLayout.addView(user_ic, img_params);
		userLayout.addView(layout, res);

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = DensityUtils.dip2px(context, 1);

		userLayout.setLayoutParams(layoutParams);
		userLayout.setOrientation(LinearLayout.HORIZONTAL);
		userLayout.setGravity(Gravity.CENTER_VERTICAL);
		return userLayout;
	}

	/**
	 * Fixed view id used only for relative positioning of the badge against the ID text.
	 */
	private static final int uuidViewId = 2;

	/**
	 * 列表
	 * 
	 * @param context
	 *            上下文
	 */
	@Override
	public ListView createListView(Context context){
		ListView list = new ListView(context);
		List<InitConfig> temp = ConfigManager.getInstance().getUserCenterItems();
		// Sorts the returned list in place by InitConfig's natural ordering, and the adapter shows
		// rows in that order.
		Collections.sort(temp);
		list.setAdapter(new UserCenterAdapter(context, temp));
		list.setBackground(DrawableUtils.getDrawable(
				context, ImageNames.listBackground()));
		// The listener receives this view so link rows can call buildAuthParams.
		list.setOnItemClickListener(new ItemClickListener(this,context));
		LinearLayout.LayoutParams list_params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		list_params.topMargin = DensityUtils.dip2px(context, 10);
		list_params.leftMargin = DensityUtils.dip2px(context, 25);
		list_params.rightMargin = DensityUtils.dip2px(context, 25);
		list_params.bottomMargin = DensityUtils.dip2px(context, 27);
		list.setVerticalScrollBarEnabled(false);
		list.setHorizontalScrollBarEnabled(false);

		list.setLayoutParams(list_params);
		return list;
	}

	@Override
	public String buildAuthParams(String connectSeq) {
		// Opens the SDK database file and reads the first stored account ordered by login_time,
		// which supplies the session id, session key and sequence.
		DbUtils db = DbUtils.create(context.getApplicationContext(),
				"yzsdk.db");
		Accounts temp = null;
		try {
			temp = db.findFirst(Selector.from(Accounts.class).orderBy(
					"login_time", true));
		} catch (DbException e) {
			e.printStackTrace();
		}

		// With a database error or no stored account, a toast is shown and an empty string
		// returned, so the caller's URL gets nothing appended, not even a separator.
		if (temp == null) {
			ToastUtils.show(context, "获取数据异常");
			return "";
		}

		RequestParams rp = new RequestParams();
		GameConfig config = ConfigManager.getInstance().getGameConfig();

		// Sends the stored sequence plus one; e.g. stored 7 sends "8", the update below stores 8,
		// and the next call sends 9.
		rp.addBodyParameter("sequence", String.valueOf(temp.getSequence() + 1));

		rp.addBodyParameter("app_id", config.getAppId());
		rp.addBodyParameter("sessionId", temp.getSessionId());

		// The sign covers only sequence, app_id and sessionId, because it is computed before
		// ticket and the remaining fields are added; moving later additions above this line
		// changes what computeSign sees.
		String ticket = SdkCommonUtils.computeSign(rp,
				temp.getSessionKey());
		rp.addBodyParameter("ticket", ticket);

		rp.addBodyParameter("os", urlEncode(SdkCommonUtils.getAndroidVersion()));

		rp.addBodyParameter("device_name",
				urlEncode(SdkCommonUtils.getDeviceModel()));

		if (!TextUtils.isEmpty(config.getServerName()))
			rp.addBodyParameter("server_name",
					urlEncode(config.getServerName()));

		if (!TextUtils.isEmpty(config.getRoleName()))
			rp.addBodyParameter("role_name", urlEncode(config.getRoleName()));

		rp.addBodyParameter("version", ConfigManager.getInstance().getSdkVersion());


		// Each optional game field is added only when non-empty.
		String serverId = config.getServerId();
		if (!TextUtils.isEmpty(serverId)) {
			rp.addBodyParameter("server_id", serverId);
		}
		String roleId = config.getRoleId();
		if (!TextUtils.isEmpty(roleId)) {
			rp.addBodyParameter("role_id", roleId);
		}

		String opId = config.getOpId();
		if (!TextUtils.isEmpty(opId)) {
			rp.addBodyParameter("op_id", opId);
		}

		String gameId = config.getGameId();
		if (!TextUtils.isEmpty(gameId)) {
			rp.addBodyParameter("game_id", gameId);
		}
		String grade = config.getGrade();
		if (!TextUtils.isEmpty(grade)) {
			rp.addBodyParameter("grade", grade);
		}

		String vip_rank = config.getVipGrade();
		if (!TextUtils.isEmpty(vip_rank)) {
			rp.addBodyParameter("vip_grade", vip_rank);
		}
		try {
			// The sequence is saved only after the string is built; if the update fails, the next
			// call sends the same sequence again.
			temp.setSequence(temp.getSequence() + 1);
			db.update(temp);
		} catch (DbException e) {
			e.printStackTrace();
		}
		// connectSeq is the separator chosen by the caller ("?" or "&" in ItemClickListener).
		return rp.toString(connectSeq);
	}

	@Override
	public String buildGameParams(String connectSeq) {
		RequestParams urlPart = new RequestParams();
		GameConfig config = ConfigManager.getInstance().getGameConfig();
		urlPart.addBodyParameter("yzsdk", "1");
		String temp = "";
		temp = config.getTicket();

		if (!TextUtils.isEmpty(temp))
			urlPart.addBodyParameter("ticket", urlEncode(temp));

		temp = config.getServerName();

		if (!TextUtils.isEmpty(temp))
			urlPart.addBodyParameter("serverName", urlEncode(temp));

		temp = config.getRoleName();

		if (!TextUtils.isEmpty(temp))
			urlPart.addBodyParameter("roleName", urlEncode(temp));

		temp = config.getServerId();
		if (!TextUtils.isEmpty(temp))
			urlPart.addBodyParameter("serverId", urlEncode(temp));

		temp = config.getRoleId();
		if (!TextUtils.isEmpty(temp))
			urlPart.addBodyParameter("roleId", urlEncode(temp));

		temp = config.getOpId();
		if (!TextUtils.isEmpty(temp))
			urlPart.addBodyParameter("opId", urlEncode(temp));

		temp = config.getGameId();
		if (!TextUtils.isEmpty(temp)) {
			urlPart.addBodyParameter("gameId", urlEncode(temp));
		}

		temp = config.getGrade();
		if (!TextUtils.isEmpty(temp)) {
			urlPart.addBodyParameter("grade", urlEncode(temp));
		}

		temp = config.getVipGrade();
		if (!TextUtils.isEmpty(temp)) {
			urlPart.addBodyParameter("vipGrade", urlEncode(temp));
		}

		return urlPart.toString(connectSeq);

	}

	@Override
	public String urlEncode(String message) {
		try {
			// If encoding throws, the message is returned unchanged.
			message = URLEncoder.encode(message, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return message;

	}

	@Override
	public String getUserIdText() {
		// Empty until createUserLayout has built the ID text.
		if (uuidText == null)
			return "";
		return uuidText.getText().toString();
	}

	@Override
	public void setUuidClickListener(OnClickListener l) {
		// The ID text and the badge share one listener, and neither is set unless both exist.
		if (uuidText == null || badgeView == null)
			return;
		uuidText.setOnClickListener(l);
		badgeView.setOnClickListener(l);
	}

	@Override
	public void setLogoutClickListener(OnClickListener l) {
		if (settingsButton == null)
			return;
		settingsButton.setOnClickListener(l);
	}

	@Override
	public void setAccountClickListener(View.OnClickListener l) {
		if (arrowButton == null)
			return;
		arrowButton.setOnClickListener(l);
	}

	@Override
	public String getServicesUrl(Map<String, Object> temp) {
		// TreeMap keeps keys in String order, so the signed string is stable: account,
		// clientVersion, expand, game_id, netWorkType, op_id, phoneModel, role_id, serverVersion,
		// server_id ('V' sorts before '_').
		TreeMap<String, String> tm = new TreeMap<String, String>();
		GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
		Accounts account = ConfigManager.getInstance().getAccounts();
		// Without a logged-in account, the account value is an empty string.
		tm.put("account", account != null ? ConfigManager.getInstance().getAccounts()
				.getUuid() : "");
		tm.put("game_id", gameConfig.getGameId());
		tm.put("op_id", gameConfig.getOpId());
		tm.put("role_id", gameConfig.getRoleId());
		tm.put("server_id", gameConfig.getServerId());
		// Optional extras from the caller's map are added only when they are non-empty; each value
		// is cast to String.
		if (temp != null) {
			String clientVersion = (String) temp.get("clientVersion");
			if(!TextUtils.isEmpty(clientVersion))
				tm.put("clientVersion", clientVersion);
			String serverVersion = (String) temp.get("serverVersion");
			if(!TextUtils.isEmpty(serverVersion))
				tm.put("serverVersion", serverVersion);
			String expand = (String) temp.get("expand");
			if(!TextUtils.isEmpty(expand))
				tm.put("expand", expand);
			String phoneModel = (String) temp.get("phoneModel");
			if(!TextUtils.isEmpty(phoneModel))
				tm.put("phoneModel", phoneModel);
			String netWorkType = (String) temp.get("netWorkType");
			if(!TextUtils.isEmpty(netWorkType))
				tm.put("netWorkType", netWorkType);
		}
		RequestParams params = new RequestParams();
		Iterator<java.util.Map.Entry<String, String>> it = tm.entrySet()
				.iterator();
		while (it.hasNext()) {
			java.util.Map.Entry<String, String> entry = it.next();
			params.addBodyParameter(entry.getKey(), entry.getValue());
		}
		// The MD5 input is the query string with every "?" removed; if it contains no "?", the
		// input becomes empty. "service" is appended before hashing.
		String md5_temp = params.toString();
		if (md5_temp.contains("?")) {
			md5_temp = md5_temp.replace("?", "");
		} else {
			md5_temp = "";
		}
		String sign = CryptUtils.getMD5(md5_temp + "service");
		Logger.debug("Url params = paramsString:" + md5_temp + "\n md5:" + sign);
		// The sign is added after hashing, so it is not part of its own input.
		params.addBodyParameter("sign", sign);
		String url = "";
		InitConfig config = ConfigManager.getInstance().getServiceUrlConfig();
		if (config != null) {
			url = config.getValue();
		}
		// With no configured service URL, the result is just the query string.
		if (TextUtils.isEmpty(url)) {
			url = "";
		}
		String urls = url + params.toString();
		Logger.debug("getServicesUrl: url:" + urls + "\n serviceUrl:" + url
				+ "\n params:" + params.toString());
		return urls;
	}
}
