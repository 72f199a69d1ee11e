/*
 * Drives guest sign-in. registerGuest stores the context and posts a registration request, and
 * RegisterResultCallback then hands the registered user to login, which posts it to the login
 * endpoint. Both requests share one loading dialog, shown while a request is in flight and closed
 * by the callbacks through dismissLoading. The context field is set only by registerGuest; the
 * dialog and the callbacks' AccountManager calls read it from there.
 */
package com.elvano.sdk.platform.module.login;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.callback.AccountCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.ReportUtil;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.sendcode.ResultCallback;
import com.elvano.sdk.platform.entity.User;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.loading.dialog.LoadingDialog;

public class LoginManager {
    /**
     * While this is null or not an Activity, no dialog is shown or dismissed.
     */
    Context context;
    private LoadingDialog loadingDialog;

    private void requestGuestRegister(Context context,
                                      final ResultCallback<User> callback) {
        showLoading("正在注册...");
        RequestParams params = new RequestParams();
        // os is URI-encoded here but sent as is by login.
        params.addBodyParameter("type", "6");
        params.addBodyParameter("os", Uri.encode(SdkCommonUtils.getAndroidVersion()));
        params.addBodyParameter("device_id",
                SdkCommonUtils.getDeviceIdentifier(context));
        // 添加机型参数
        params.addBodyParameter("device_info", ReportUtil.getInstance().getDeviceInfo(context));
        params.addBodyParameter("op_id", ConfigManager.getInstance().getGameConfig().getOpId());
        String channel = ConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        // In both request builders this comes after every other body parameter, as the last step
        // before sending.
        SdkCommonUtils.addAppSignParams(params);
        new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.getGuestRegisterUrl(), params, new GuestRegisterRequestCallback(this, context, params, callback));
    }

    final void login(Context context, User user,
                     final AccountCallback callback) {
        showLoading("正在登录...");
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", user.getUsername());
        // In the registerGuest flow this user comes from the registration response, so its
        // username and password are sent straight back.
        params.addBodyParameter("password", user.getPassword());
        params.addBodyParameter("os", SdkCommonUtils.getAndroidVersion());
        params.addBodyParameter("device_id",
                SdkCommonUtils.getDeviceIdentifier(context));
        // 添加机型参数
        params.addBodyParameter("device_info", ReportUtil.getInstance().getDeviceInfo(context));
        params.addBodyParameter("op_id", ConfigManager.getInstance().getGameConfig().getOpId());
        String channel = ConfigManager.getInstance().getGameConfig().getChannel();
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }

        SdkCommonUtils.addAppSignParams(params);
        new HttpSender().send(HttpRequest.HttpMethod.POST, ApiUrls.getLoginUrl(), params, new LoginRequestCallback(this, callback, context, params, user));
    }

    private void showLoading(String info) {
        if (!(context instanceof Activity)) {
            return;
        }
        // A dialog still showing is reused with a new message: registration shows "正在注册...", and
        // when login follows while it is open, the same dialog switches to "正在登录..." instead of a
        // second one appearing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.setMessage(info);
        } else {
            loadingDialog = ModuleFactory.getInstance().createLoadingDialog(
                    (Activity) context);
            loadingDialog.setCancelable(false);
            loadingDialog.setMessage(info);
            // If the activity is finishing the dialog is kept but not shown, so isShowing stays
            // false and the next call builds a new one.
            if (!((Activity) context).isFinishing()) {
                loadingDialog.show();
            }
        }
    }

    protected void dismissLoading() {
        // Any Exception raised while dismissing is swallowed, so callbacks can call this on every
        // path.
        try {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity topActivity = (Activity) context;
            if (topActivity != null && !topActivity.isFinishing()) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        } catch (Exception e) {

        }
    }

    public void registerGuest(Context context, AccountCallback callback) {
        this.context = context;
        requestGuestRegister(context, new RegisterResultCallback(this, callback, context));
    }
}
