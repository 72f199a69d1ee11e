package com.elvano.sdk.platform.third;

import android.app.Activity;
import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.SdkManager;
import com.elvano.sdk.platform.common.constants.Constants;
import com.elvano.sdk.platform.notice.AccountManager;

/**
 * Starts the QR scanner page; its result comes back to SdkManager.onActivityResult with request
 * code 256 and the extras result_type (1 ok, 2 failed) and result_string.
 */
public class ThirdPartyLauncher {
    public static final int SCAN_REQUEST_CODE = 256;

    public static void startScan(Activity activity) {
        if (!AccountManager.hasModel(Constants.captureModelClass)) {
            // 没有扫码页：按扫码失败返回
            Intent result = new Intent();
            result.putExtra("result_type", 2);
            SdkManager.getInstance().onActivityResult(SCAN_REQUEST_CODE, Activity.RESULT_CANCELED, result);
            return;
        }
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra(SdkActivity.MODEL_EXTRA_KEY, Constants.captureModelClass);
        activity.startActivityForResult(intent, SCAN_REQUEST_CODE);
    }
}
