/*
 * Builds the login-choice page and routes each button to a login path. The constructor reports a
 * privacy-agreement stat, records this page in PageTracker and wires every button of a
 * PasswordView to one of the loginWith methods. Only after that does it make the view the
 * activity's content. Each loginWith method reports the choice to LoginStatReporter and then hands
 * off to AccountManager or a third-party SDK. QQ and TapTap results come back through listeners
 * that pass the result as a string to AccountManager.thirdLogin. Douyin and WeChat codes are taken
 * by the static loginDouyinWithCode and loginWeChatWithCode, which use the static activity set by
 * the latest constructor.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.LoginStatReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.core.AppContextHolder;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.PasswordView;
import com.elvano.sdk.platform.module.loading.dialog.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/** Mob一键登录及第三方登录入口 **/
public class MobLoginModel extends BaseModel {
	/**
	 * Created lazily by showLoadingDialog and reused while it is showing; qqUiListener closes it
	 * through dismissLoading on complete, error or cancel.
	 */
	private LoadingDialog loadingDialog;
	/**
	 * Static so the static code-login methods can reach a page; each new instance overwrites it,
	 * and until one is constructed it is null, in which case those methods only show a toast.
	 */
	private static Activity activity ;
	/** this page's activity (the listeners read it as sdkActivity or context) */
	SdkActivity sdkActivity;
	SdkActivity context;
	/** 微信点击事件 **/
	private View.OnClickListener wechatClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loginWithWeChat();
		}
	};
	
	/**
	 * Handed to setMobClickListener in the constructor and runs loginWithMob, the same method the
	 * phone, operator and mobClickListener paths run.
	 */
	private final SingleClickListener singleClickListener = new SingleClickListener() {
		public void onSingleClick(View view) {
			loginWithMob();
		}
	};
	/** QQ **/
	private final SingleDataClickListener firstDataListener = new SingleDataClickListener() {
		@Override
		public void onSingleClick(Object data) {
			loginWithQQ();
		}
	};
	/** 游客登录 **/
	private final SingleDataClickListener guestDataListener = new SingleDataClickListener() {
		@Override
		public void onSingleClick(Object data) {
			loginAsGuest();
		}
	};

	/**
	 * Wired to the view's Elvano data button and runs the same path as elvanoClickListener.
	 */
	private final SingleDataClickListener dataClickListener = new SingleDataClickListener() {
		public void onSingleClick(Object data) {
			loginWithElvano();
		}
	};
	
	/** tap点击事件 **/
	private View.OnClickListener tapClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loginWithTapTap();
		}
	};
	
	/** 点击抖音 **/
	private View.OnClickListener douyinClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			loginWithDouyin();
		}
	};
	
	/** 点击qq **/
	private View.OnClickListener qqClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loginWithQQ();
		}
	};

	/** 创号 **/
	private View.OnClickListener elvanoClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loginWithElvano();

		}
	};

	/** 游客登录 **/
	private View.OnClickListener guestClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			loginAsGuest();

		}
	};
	/**
	 * Created once by loginWithQQ from the configured app_id and then reused on later clicks;
	 * onError clears it so the next attempt builds a new instance.
	 */
	Tencent qqTencent;
	IUiListener qqUiListener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			dismissLoading();
			// The whole QQ response is passed as its string form under the qquser type, without
			// checking any of its fields here.
			AccountManager.getInstance().thirdLogin(sdkActivity, response.toString(), "qquser", null);
		}

		@Override
		public void onError(UiError uiError) {
			Logger.error("onError"+uiError.toString());
			dismissLoading();
			if (null != qqTencent) {
				// With the instance dropped, the next loginWithQQ re-reads the config and calls
				// Tencent.createInstance again.
				qqTencent = null;
			}
			
		}

		@Override
		public void onCancel() {
			Logger.error("QQLogin cancel");
			dismissLoading();
		}
	};
	
	
	private View.OnClickListener mobClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			loginWithMob();
		}
	};
	/** 手机登录 **/
	private SingleDataClickListener mobileClickListener = new SingleDataClickListener() {

		public void onSingleClick(Object data) {
			// Reports through LoginEventReporter rather than LoginStatReporter, then opens account
			// login with this page's class name.
			LoginEventReporter.reportEvent(sdkActivity, "手机登录", "mobile");
			startAccountLogin();	
		}
	};
	
	public MobLoginModel(SdkActivity activity, Intent intent) {
		// 登录埋点
		LoginStatReporter.getInstance().reportPrivacyAgreement("", false, true);
		// Marks this page as the refer. getPageName reads the refer back, so a page that
		// later sets its own refer changes where this model goes next.
		PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.login.MobLoginModel");

		// All four activity references point at the same SdkActivity: the instance fields for the
		// listeners, the base field for BaseModel, and the static one for the code-login methods.
		sdkActivity = activity;
		context = activity;
		super.activity = activity;
		MobLoginModel.activity = activity;
		// Several buttons share one method: phone, operator and the Mob button all run
		// loginWithMob, and the QQ data button and the QQ icon both run loginWithQQ.
		PasswordView mobView = ModuleFactory.getInstance().createPasswordView(sdkActivity);
		mobView.setQqDataClickListener(firstDataListener);
		mobView.setGuestDataClickListener(guestDataListener);
		mobView.setElvanoDataClickListener(dataClickListener);
		mobView.setMobClickListener(singleClickListener);
		mobView.setGuestClickListener(guestClickListener);
		mobView.setWechatClickListener(wechatClickListener);

		mobView.setPhoneLoginClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithMob();
			}
		});
		mobView.setOperatorLoginClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithMob();
			}
		});

		mobView.setWechatIconClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithWeChat();
			}
		});
		mobView.setQqIconClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithQQ();
			}
		});
		// 抖音
		mobView.setDouyinIconClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithDouyin();
			}
		});

		mobView.setTapTapIconClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loginWithTapTap();
			}
		});
		mobView.setMobileDataClickListener(mobileClickListener);
		sdkActivity.setContentView((View) mobView);
	}

	/**
	 * Wraps a Douyin authorization code as {"code": code} and logs in under the dyuser type with
	 * the static activity.
	 */
	public static void loginDouyinWithCode(String code) {
		if (activity == null) {
			if (AppContextHolder.getInstance().getContext() != null) {
				ToastUtils.show(AppContextHolder.getInstance().getContext(), "登录失败，请重试");
			}
			return;
		}

		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			Logger.error("third login: dyuser");
			AccountManager.getInstance().thirdLogin(activity, json.toString(), "dyuser", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as loginDouyinWithCode, but the JSON carries both values, e.g.
	 * {"code":"abc","state":"s"}, and the type is wxuser.
	 */
	public static void loginWeChatWithCode(String code, String state) {
		if (activity == null) {
			if (AppContextHolder.getInstance().getContext() != null) {
				ToastUtils.show(AppContextHolder.getInstance().getContext(), "登录失败，请重试");
			}
			return;
		}

		JSONObject json = new JSONObject();
		try {
			json.put("code", code);
			json.put("state", state);
			Logger.error("third login: wxuser");
			AccountManager.getInstance().thirdLogin(activity, json.toString(), "wxuser", null);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	final void startAccountLogin() {
		AccountManager.getInstance().openAccountLogin(sdkActivity, "com.elvano.sdk.platform.module.login.MobLoginModel");
	}
	
	/** 显示加载框，已显示时只更新文字 **/
	final void showLoadingDialog(final String showMessage) {
		// Returns quietly when there is no activity, so nothing is shown.
		if (sdkActivity == null) {
			return;
		}
		
		// A second call while the dialog is up only changes its text instead of stacking another
		// dialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.setMessage(showMessage);
			return;
		}
		
		loadingDialog = ModuleFactory.getInstance().createLoadingDialog(sdkActivity);
		// Cancelable lets the user close it with back; dismissLoading checks isShowing first, so a
		// dialog that is already closed is not dismissed again.
		loadingDialog.setCancelable(true);
		loadingDialog.setMessage(showMessage);
		
		// On a finishing activity the dialog is created and kept but not shown; since isShowing is
		// then false, the next call builds a new one.
		if (!sdkActivity.isFinishing()) {
			loadingDialog.show();
		}
	}
	
	/** mob登录 **/
	final void loginWithMob() {
		LoginStatReporter.getInstance().reportNormalLoginChoice("MobLogin");
		AccountManager.getInstance().openMobLogin(sdkActivity);
	}
	
	
	/** 抖音登陆 **/
	final void loginWithDouyin() {
		LoginStatReporter.getInstance().reportNormalLoginChoice("DouYin");
		// A new DouYinOpenApi is created on every click and only the user_info scope is requested;
		// the returned code is not read in this method, and loginDouyinWithCode is what accepts a
		// code.
		DouYinOpenApi douYinOpenApi = DouYinOpenApiFactory.create(sdkActivity);
		Authorization.Request request = new Authorization.Request();
		request.scope = "user_info";
		douYinOpenApi.authorize(request);
	}

	/** 创号登录 **/
	final void loginWithElvano() {
		LoginStatReporter.getInstance().reportNormalLoginChoice("ElvaNo");
		AccountManager.getInstance().openElvanoLogin(sdkActivity, "com.elvano.sdk.platform.module.login.MobLoginModel");
	}

	/** 游客登录 **/
	final void loginAsGuest() {
		LoginStatReporter.getInstance().reportNormalLoginChoice("Guest");
		AccountManager.getInstance().loginAsGuest(sdkActivity, null);
	}

	/** 微信直接跳转 **/
	final void loginWithWeChat() {
		LoginStatReporter.getInstance().reportNormalLoginChoice("WeChat");
		// Starts the activity by a class name built from the host package, e.g.
		// com.example.game.wxapi.WXEntryActivity, with wxFlag set to true; no result is read here.
		final Intent intent = new Intent();
		intent.setClassName(sdkActivity,sdkActivity.getPackageName()+".wxapi.WXEntryActivity");
		intent.putExtra("wxFlag", true);
		sdkActivity.startActivity(intent);
	}

	/** qq登陆，直接唤起qq登录 **/
	final void loginWithQQ() {
		// The choice is reported before any config check, so it is sent even when the method then
		// stops with a toast.
		LoginStatReporter.getInstance().reportNormalLoginChoice("QQ");

		// The config value must be JSON holding app_id; a missing config, unparsable JSON or a
		// missing or empty app_id each stop with a toast before the dialog is shown.
		InitConfig initConfig = ConfigManager.getInstance().getQqConfig();
		if (null == initConfig) {
			ToastUtils.show(sdkActivity, "获取QQ配置失败");
			return;
		}
		if (qqTencent == null) {
			String appId = null;
			try {
				JSONObject json = new JSONObject(initConfig.getValue());
				appId = json.getString("app_id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(appId)) {
				ToastUtils.show(sdkActivity, "获取QQ参数失败");
				return;
			}
			qqTencent = Tencent.createInstance(appId, sdkActivity.getApplicationContext());
		}
		// The dialog goes up before the SDK login starts, and every callback of qqUiListener takes
		// it down again.
		showLoadingDialog("加载中...");
		qqTencent.login(sdkActivity, "get_user_info,get_simple_userinfo", qqUiListener);
	}

	// --------------------tap相关----------------------------
	/** tap登陆 **/
	final void loginWithTapTap() {
		
		Logger.error("TapLogin");
		LoginStatReporter.getInstance().reportNormalLoginChoice("TapTap");
		
		// The value must be JSON with client_id; any exception, not only JSONException, is caught
		// here, and a missing or empty id ends with a toast.
		InitConfig initConfig = ConfigManager.getInstance().getTapTapConfig();
		if (null == initConfig) {
			ToastUtils.show(sdkActivity, "获取TapTap配置失败");
			return;
		}
		
		// 从配置中读取client_id
		String tapClienId = null;
		try {
			JSONObject json = new JSONObject(initConfig.getValue());
			tapClienId = json.getString("client_id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (TextUtils.isEmpty(tapClienId)) {
			ToastUtils.show(sdkActivity, "获取TapTap参数失败");
			return;
		}
		
		/** 初始化 **/
		TapLoginHelper.init(sdkActivity, tapClienId); 
		
		/** 注册tap回调，处理结果 **/
		TapLoginHelper.registerLoginCallback(new TapLoginHelper.TapLoginResultCallback() {
			
			// On success the token is serialised with toJsonString and sent under the taptap type;
			// cancel and error only show a toast.
			@Override
			public void onLoginSuccess(AccessToken accessToken) {
				AccountManager.getInstance().thirdLogin(sdkActivity, accessToken.toJsonString(), "taptap", null);
			}
			
			@Override
			public void onLoginCancel() {
				ToastUtils.show(sdkActivity, "登录取消");
			}
			
			@Override
			public void onLoginError(AccountGlobalError accountGlobalError) {
				ToastUtils.show(sdkActivity, "登录失败");
			}
		});
		
		// Init and callback registration run again on every click before login starts, and only
		// public_profile is requested.
		TapLoginHelper.startTapLogin(sdkActivity, new String[] { "public_profile" });
	}
	
	@Override
	protected String getPageName() {
		return PageTracker.getInstance().getCurrentPage();
	}
	
	protected void dismissLoading() {
		// Any exception from the dialog is caught and printed, so a callback reaching this method
		// cannot throw out of it.
		try {
			if (sdkActivity == null) {
				return;
			}
			
			// On a finishing activity the dialog is left as it is.
			if (!sdkActivity.isFinishing()) {
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.error("MobLoginModel-onActivityResult"+resultCode+","+requestCode);
		// QQ登录的请求码
		if (requestCode == 11101) {
			// Tencent.onActivityResultData hands the result to qqUiListener, which is how
			// onComplete, onError or onCancel get called for a login started in loginWithQQ.
			Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
		}
	}
}
