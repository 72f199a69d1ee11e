/*
 * Runs the scan screen inside SdkActivity: building the model shows the scan view through
 * ModuleFactory, and back navigation is always permitted.
 */
package com.elvano.sdk.platform.third.zxing.activity;

import android.content.Intent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;

/**
 * 扫码页（ThirdPartyLauncher.startScan 以请求码 256 打开）：扫描界面设置结果 result_type、result_string
 * 后关闭，结果回到游戏的 onActivityResult。
 */
public class CaptureModel extends BaseModel {

    public CaptureModel(SdkActivity activity, Intent intent) {
        this.activity = activity;
        // The scan view is shown as soon as the model is built; the intent argument is not read.
        ModuleFactory.getInstance().showScanView(activity);
    }

    @Override
    public boolean isBackAllowed() {
        return true;
    }
}
