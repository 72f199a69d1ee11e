/*
 * Handles the payment result of a QR-scan order by marking the QR id through
 * PayProcessor.updateQrStatus. It sends "1" when resultCode is 0 and "0" otherwise. Failures also
 * send an ErrorInfo report to ConfigManager's error-report URL.
 */
package com.elvano.sdk.platform;

import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.ErrorInfo;
import com.elvano.sdk.platform.common.util.ErrorReporter;
import com.elvano.sdk.platform.notice.PayProcessor;

class QrPayResultCallback implements PayCallback {

    final SdkManager manager;
    final String qrId;

    QrPayResultCallback(SdkManager manager, String qrId) {
        this.manager = manager;
        this.qrId = qrId;
    }

    @Override
    public void payResult(int resultCode, String message, String orderId) {
        // Only 0 counts as success; any other code, positive or negative, takes the failure path.
        if (resultCode == 0) {
            PayProcessor.updateQrStatus(qrId, "1");
        } else {
            PayProcessor.updateQrStatus(qrId, "0");
            //支付失败埋点
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setModule("scan");
            errorInfo.setSource("server");
            errorInfo.setRole("developer");
            errorInfo.setCode("100087");
            errorInfo.setTitle("扫描二维码返回失败");
            errorInfo.setMessage("扫描二维码返回失败，");
            errorInfo.setErrorCode("0");
            // qrId, orderId and message are concatenated as they are, so a null value appears as
            // the text "null" in the report.
            errorInfo.setDetail("失败详情： qr_id：【" + qrId + "】，orderId：【" + orderId + "】," + "msg：【" + message + "】");
            ErrorReporter.getInstance().report(ConfigManager.getInstance().getContext(), errorInfo);
        }
    }
}
