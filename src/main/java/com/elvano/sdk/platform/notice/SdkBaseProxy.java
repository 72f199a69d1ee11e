/*
 * Gives SDK code one shared entry point for account screens and a mobile password reset. Most
 * methods forward to the SdkBaseInterface that SdkManager supplies. The singleton and that
 * interface are set up lazily in getInstance, and the constructor is private, so every caller goes
 * through getInstance before any method can use the interface. resetPasswordByMobile is the only
 * method that builds its own HTTP request instead of delegating.
 */
package com.elvano.sdk.platform.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.elvano.android.framework.CryptUtils;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.android.framework.http.client.HttpRequest;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.HttpSender;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.module.base.SdkBaseInterface;

public class SdkBaseProxy {
    private static SdkBaseProxy instance = null;
    /**
     * Static, so it is shared by every caller and filled the first time getInstance finds it null.
     */
    private static SdkBaseInterface sdkBaseInterface = null;

    private SdkBaseProxy() {

    }

    /**
     * 获得SdkBaseProxy实例对象
     *
     * @return SdkBaseProxy实例
     */
    public static final synchronized SdkBaseProxy getInstance() {
        if (instance == null) {
            instance = new SdkBaseProxy();
        }
        if (sdkBaseInterface == null) {
            sdkBaseInterface = SdkManager.getInstance().getSdkBaseInterface();
        }
        return instance;
    }

    /**
     * Delegates straight to the SDK interface, so a null interface would fail here with
     * NullPointerException.
     */
    public void openAccountCenter(Activity context, String cardId) {
        sdkBaseInterface.openAccountCenter(context, cardId);
    }

    public void openBindDialog(final Activity context,
                               String bindType, String bindWap) {
        sdkBaseInterface.openBindDialog(context, bindType, bindWap);
    }

    /**
     * Sends a POST to the reset-password URL. The phone number is used as both username and
     * mobile, and only the MD5 of the new password is sent. The response goes to a
     * LoginRequestCallback built from this proxy, with the activity as both its contexts and the
     * showErrorMsg flag.
     */
    public void resetPasswordByMobile(final Activity context, String phone,
                                      String newPassword, String smsCode, String token, final boolean showErrorMsg) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("username", phone);
        params.addBodyParameter("mobile_code_key", smsCode);
        params.addBodyParameter("mobile", phone);
        params.addBodyParameter("new_password", CryptUtils.getMD5(newPassword));
        params.addBodyParameter("session_id", token);
        params.addBodyParameter("version", "2.0");
        String channel = ConfigManager.getInstance().getGameConfig().getChannel();
        // The channel id is sent only when the game config gives a non-empty channel.
        if (!TextUtils.isEmpty(channel)) {
            params.addBodyParameter("channel_id", channel);
        }
        // Shared SDK parameters are added after the request-specific ones.
        SdkCommonUtils.addCommonParams(params);

        HttpSender sender = new HttpSender();
        LoginRequestCallback httpRequestCallback = new LoginRequestCallback(
                this, context, context, showErrorMsg);

        sender.send(HttpRequest.HttpMethod.POST, ApiUrls.getResetPasswordUrl(), params,
                httpRequestCallback);
    }

    public void showPhoneAccountDialog(Context context, String expire_in,
                                       String top, String mobile, String type, String mobileErrorMsg,
                                       boolean actnameIsNotNull) {
        sdkBaseInterface.showPhoneAccountDialog(context, expire_in, top, mobile, type,
                mobileErrorMsg, actnameIsNotNull);

    }

    public void showAccountDialog(final Context context, String top,
                                  String bottom, boolean actnameIsNotNull) {
        sdkBaseInterface.showAccountDialog(context, top, bottom, actnameIsNotNull);
    }

    /**
     * Returns whatever session id the SDK interface holds, with no caching here.
     */
    public String getSessionId() {
        return sdkBaseInterface.getSessionId();
    }

    public void openUserCenter(Activity activity, String ccId) {
        sdkBaseInterface.openUserCenter(activity, ccId);
    }

}
