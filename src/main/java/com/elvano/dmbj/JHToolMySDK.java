/*
 * Bridges a Unity game and the JHTools platform SDK. Static methods called from the game forward
 * login, logout, account switch, pay, anti-addiction and exit requests to JHToolsPlatform, and
 * most of them post the call onto the UI thread of the stored Activity. init must run first: it
 * stores that Activity and registers one listener whose callbacks turn platform results into JSON
 * and pass them to SendMsg. SendMsg tags each result with a numeric type code and delivers it to
 * the Unity object MelleRel through its JHSDK_Callback method.
 */
package com.elvano.dmbj;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.jhtools.sdk.JHToolsPayParams;
import com.jhtools.sdk.JHToolsProductQueryResult;
import com.jhtools.sdk.JHToolsUserExtraData;
import com.jhtools.sdk.platform.JHToolsExitListener;
import com.jhtools.sdk.platform.JHToolsInitV2Listener;
import com.jhtools.sdk.platform.JHToolsPlatform;
import com.jhtools.sdk.utils.JHToolsGUtils;
import com.jhtools.sdk.verify.JHToolsToken;
import com.jhtools.sdk.verify.JHToolsVerify;
import com.unity3d.player.UnityPlayer;
import com.elvano.android.framework.JsonUtils;
import com.elvano.android.framework.json.JSONObject;

import java.util.List;

public class JHToolMySDK {
	private static final String TAG = "JHToolsSDK";
	private static JHToolMySDK _instance;
	
	/**
	 * Codes written into the "type" field of every message SendMsg sends, so the receiver can tell
	 * which callback produced it; each of the seven values is sent from one place below.
	 */
	private static int TYPE_INIT = 0;
	private static int TYPE_LOGIN = 1;
	private static int TYPE_PAY = 2;
	private static int TYPE_LOGOUT = 3;
	private static int TYPE_FCM = 4;
	private static int TYPE_SWITCHAccount = 5;
	private static int TYPE_EXIT = 6;
	
	public static final boolean debug = false;

	/**
	 * Reports a successful login as a TYPE_LOGIN message whose "result" holds the token's fields.
	 */
	public static void SendLogin(JHToolsToken jhtoken) {
		JSONObject token = getLoginJsonObj(jhtoken);
		SendMsg(TYPE_LOGIN, token);
	}

	public static void SendMsg(int type) {
		SendMsg(type, null);
	}

	// Forwards the callback type and optional result to Unity's MelleRel object
	public static void SendMsg(int type, JSONObject result) {
		// With no Activity yet, the message is silently dropped, so anything reported before init
		// is lost.
		if (context != null) {
			final JSONObject rtobj = new JSONObject();
			rtobj.put("type", type);
			if (result != null)
				rtobj.put("result", result);
			// The posted string looks like {"type":2,"result":{"msg":"...","code":0}}; "result" is
			// left out when none is given.
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					UnityPlayer.UnitySendMessage("MelleRel", "JHSDK_Callback", JsonUtils.toJSONString(rtobj));
				}
			});
		}
	}

	private JHToolMySDK() {
	}

	/**
	 * Sends TYPE_EXIT with no result once the platform reports the exit; unlike login or logout,
	 * this request is not posted to the UI thread.
	 */
	public static void exitGame() {
		JHToolsPlatform.getInstance().exitGame(new JHToolsExitListener() {

			@Override
			public void onGameExit() {
				SendMsg(TYPE_EXIT);
			}
		});
	}

	public static String getDeviceID() {

		return JHToolsGUtils.getDeviceID(context);
	}

	/**
	 * Lazily creates the single instance; init is its only instance method.
	 */
	public static JHToolMySDK getInstance() {
		if (null == _instance)
			_instance = new JHToolMySDK();
		return _instance;
	}

	/**
	 * Copies the token's fields under the key names the Unity side reads; both a successful login
	 * and an account switch use this.
	 */
	private static JSONObject getLoginJsonObj(JHToolsToken token) {
		JSONObject rtobj = new JSONObject();
		rtobj.put("userId", token.getUserId());
		rtobj.put("appID", token.getAppId());
		rtobj.put("channelID", token.getChannelID());
		rtobj.put("channelUserID", token.getChannelUserID());
		rtobj.put("channelUserName", token.getChannelUserName());
		rtobj.put("channelUserNick", token.getChannelUserNick());
		rtobj.put("createTime", token.getCreateTime());
		rtobj.put("lastLoginTime", token.getLastLoginTime());
		rtobj.put("name", token.getName());
		rtobj.put("token", token.getToken());
		return rtobj;
	}

	/**
	 * Set only by init; SendMsg and the UI-thread helpers skip their work while it is null.
	 */
	public static Activity context;

	public static void login() {

		if (context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JHToolsPlatform.getInstance().login(context);
				}
			});
		}
	}

	public static void logout() {
		if (context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JHToolsPlatform.getInstance().logout();
				}
			});
		}
	}

	public static void pay(String params) {
		// params is a JSON string from the game; each platform field is filled from the key named
		// beside it.
		JSONObject s = JsonUtils.parseObject(params);
		JHToolsPayParams payParams = new JHToolsPayParams();
		// The quantity is fixed at 1 whatever the game sends.
		payParams.setBuyNum(1);// 购买数量
		payParams.setCoinNum(s.getIntValue("coinNum"));// 充值金额
		payParams.setExtension(s.getString("extension"));// 扩展参数
		payParams.setPrice(s.getIntValue("price"));// 购买道具的单价
		payParams.setProductId(s.getString("productId"));// 产品ID
		payParams.setProductName(s.getString("productName"));// 产品名称
		payParams.setProductDesc(s.getString("productDesc"));// 产品描述
		payParams.setRoleId(s.getString("roleID"));// 游戏内角色id编号
		payParams.setRoleLevel(s.getIntValue("roleLevel"));// 当前用户等级
		payParams.setRoleName(s.getString("roleName"));// 游戏内角色名
		payParams.setServerId(s.getString("serverID"));// 角色所在的游戏服务器id编号
		payParams.setServerName(s.getString("serverName"));// 角色所在的游戏服务器名称
		payParams.setVip(s.getString("vip")); // 用户VIP等级

		String payNotifyUrl = s.getString("payNotifyUrl");
		// The notify URL is set only when the key is present and non-empty, otherwise it stays
		// unset.
		if (payNotifyUrl != null && !payNotifyUrl.isEmpty())
			payParams.setPayNotifyUrl(payNotifyUrl);

		// Unlike login and logout, this call runs on the caller's thread and does not check
		// context first.
		JHToolsPlatform.getInstance().pay(JHToolMySDK.context, payParams);
	}

	public static void queryPreventAddiction() {
		if (JHToolMySDK.context != null)
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JHToolsPlatform.getInstance().queryPreventAddictionInfo();
				}
			});
	}

	public static void submitExtraData(String params) {

		Log.d(TAG, "submitExtraData:" + params);
		JSONObject s = JsonUtils.parseObject(params);
		JHToolsUserExtraData hfUserData = new JHToolsUserExtraData();
		hfUserData.setDataType(s.getIntValue("dataType"));// 类型
		hfUserData.setMoneyNum(s.getIntValue("moneyNum"));// 玩家此时有多少钱
		hfUserData.setRoleCreateTime(s.getIntValue("roleCreateTime"));// 角色创建时间
		hfUserData.setRoleID(s.getString("roleID"));// 玩家角色ID
		hfUserData.setRoleName(s.getString("roleName"));// 玩家角色名
		hfUserData.setRoleLevel(s.getString("roleLevel"));// 游戏角色等级
		// Milliseconds divided by 1000 give Unix seconds; this is the time of the call, not a
		// value from params.
		hfUserData.setRoleLevelUpTime(System.currentTimeMillis() / 1000L);// 角色升级时间
		hfUserData.setServerID(s.getIntValue("serverID"));// 游戏服务器ID
		hfUserData.setServerName(s.getString("serverName"));// 游戏服务器名称
		
		JHToolsPlatform.getInstance().submitExtraData(hfUserData);
	}

	public static void switchAccount() {
		if (context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					JHToolsPlatform.getInstance().switchAccount();
				}
			});
		}
	}
	
	
	public void init(Activity a) {
		// Stored before the platform is initialized, so callbacks arriving during init can already
		// reach Unity.
		context = a;
		JHToolsPlatform.getInstance().init(a, new JHToolsInitV2Listener() {
			@Override
			public void onInitResult(int status, String msg) {
				Log.d(TAG, "onInitResult:" + status + ";" + "msg:" + msg);
				JSONObject rtobj = new JSONObject();
				rtobj.put("msg", msg);
				rtobj.put("code", status);
				
				// The init result is forwarded whatever its status, as {"msg","code"}.
				SendMsg(TYPE_INIT, rtobj);

				switch (status) {
				default:
					break;
				}
			}

			@Override
			public void onLoginResult(int status, JHToolsToken token) {
				Log.d(TAG, "onLoginResult:" + status);

				// Status 4 sends the token; status 5 sends a TYPE_LOGIN message with no result and
				// shows a toast; any other status sends nothing.
				switch (status) {

				case 4:
					// 登录成功
					SendLogin(token);
					break;
				case 5: {
					// 登录失败
					SendMsg(TYPE_LOGIN);
					Toast.makeText(context, "登录失败", Toast.LENGTH_LONG).show();
				  }
					break;
				default:
					break;
				}
			}

			@Override
			public void onPayResult(int status, String msg) {
				Log.d(TAG, "pay result. code:" + status + ";" + "msg:" + msg);
				
				JSONObject rtobj = new JSONObject();
				rtobj.put("msg", msg);
				rtobj.put("code", status);
				
				// The pay result is forwarded whatever its status; the game reads the outcome from
				// "code".
				SendMsg(TYPE_PAY, rtobj);

				switch (status) {
				default:
					break;
				}
			}

			@Override
			public void onLogout() {
				// 退出登录
				Log.d(TAG, "onLogout:");
				SendMsg(TYPE_LOGOUT);
			}

			@Override
			public void onSwitchAccount(JHToolsToken token) {
				// 切换账号回调
				Log.d(TAG, "onSwitchAccount:");
				
				SendMsg(TYPE_SWITCHAccount, getLoginJsonObj(token));
			}

			@Override
			public void onPreventAddictionResult(JHToolsVerify verify) {
				Log.d(TAG, "onPreventAddictionResult:");

				// TYPE_FCM is sent only when anti-addiction is switched on; otherwise the query
				// yields no message.
				if (verify.isOpenPreventAddiction()) {
					SendMsg(TYPE_FCM);
				}
			}

			@Override
			public void onProductQueryResult(List<JHToolsProductQueryResult> productQueryResult) {
				// Product query results are only logged; nothing reaches Unity.
				Log.d(TAG, "product query result:" + productQueryResult.size());
			}
		});

	}
	
	
}
