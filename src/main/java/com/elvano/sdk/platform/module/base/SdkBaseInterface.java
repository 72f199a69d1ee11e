/*
 * LoginChannel implements this by opening the forgot-password pages in SdkActivity, dialing the
 * service number and routing binding. Account and backModel arguments travel as intent extras, and
 * getSessionId may return null.
 */
package com.elvano.sdk.platform.module.base;

import android.app.Activity;
import android.content.Context;

/**
 * The page-opening part of the SDK that SdkBaseProxy and LoginStateHolder reach through
 * SdkManager.getSdkBaseInterface().
 */
public interface SdkBaseInterface {

    void refreshNotice(Context context);

    void showAccountDialog(Context context, String account, String backModel, boolean fromAccount);

    void showPhoneAccountDialog(Context context, String account, String mobile, String mobileCodeKey,
                                String sessionId, String backModel, boolean upgrade);

    void openAccountCenter(Activity activity, String account);

    void openUserCenter(Activity activity, String servicePhone);

    void openBindDialog(Activity activity, String bindType, String bindWap);

    String getSessionId();
}
