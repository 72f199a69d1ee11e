/*
 * Payment once the real-name / anti-addiction gate has passed: the order is placed with the server,
 * its pay page opened and its state read back; the result goes to PayCallback (0 paid, 6 not paid
 * or failed).
 */
package com.elvano.sdk.platform.notice;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.elvano.android.framework.http.RequestParams;
import com.elvano.sdk.platform.callback.PayCallback;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.constants.ApiUrls;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.Accounts;

public class PayProcessor {
    static final String PATH_PAY_ORDER = "/pay/order";
    static final String PATH_PAY_QUERY = "/pay/query";
    static final String PATH_QR_STATUS = "/qr/pay_status";

    /**
     * The order request shows "正在下单..." while it runs. On success the reply's data gives pay_url,
     * which is opened, and order_no, which is queried. The caller's orderId is only echoed back to
     * PayCallback. Code 6 covers both a refused order and an unpaid one.
     */
    public static void pay(final Context context, String extInfo, final String orderId, String username,
                           String serverId, String roleId, final PayCallback callback) {
        Accounts accounts = ConfigManager.getInstance().getAccounts();
        RequestParams params = new RequestParams();
        // With no logged-in account the sessionId parameter is sent as null rather than the
        // request being skipped.
        params.addBodyParameter("sessionId", accounts == null ? null : accounts.getSessionId());
        params.addBodyParameter("order_id", orderId);
        params.addBodyParameter("amount", extInfo);
        params.addBodyParameter("server_id", serverId);
        params.addBodyParameter("role_id", roleId);
        params.addBodyParameter("ext_info", username);
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_PAY_ORDER, params, new DataRequestCallback(context, "正在下单...") {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                // reply is null after a transport failure or an unparsable reply. Then desc is the
                // HTTP message or "服务器返回数据异常". A success reply without a data object also ends as
                // 6, with the server's desc.
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                if (!success || data == null) {
                    callback.payResult(6, desc, orderId);
                    return;
                }
                // 打开支付页，再查询订单状态
                WebLauncher.getInstance().open(context, data.getString("pay_url"), false);
                // The query is sent as soon as the pay page has been launched. open only starts an
                // activity and does not wait for the page to close, so the status read is the one
                // at that moment.
                queryOrder(context, data.getString("order_no"), orderId, callback);
            }
        });
    }

    private static void queryOrder(Context context, String orderNo, final String orderId, final PayCallback callback) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("order_no", orderNo);
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_PAY_QUERY, params, new DataRequestCallback(context, false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                JSONObject data = reply == null ? null : reply.getJSONObject("data");
                // Only a success reply whose data.status is 1 counts as paid. For example, status
                // 0 with data.status 0 gives 6 "支付未完成", and a transport failure gives 6 with its
                // HTTP message.
                if (success && data != null && data.getIntValue("status") == 1) {
                    callback.payResult(0, "支付成功", orderId);
                } else {
                    callback.payResult(6, success ? "支付未完成" : desc, orderId);
                }
            }
        });
    }

    /**
     * 扫码支付的结果（"1" 成功，"0" 失败）报给服务器，按二维码 id
     */
    public static void updateQrStatus(String qrId, String status) {
        Logger.debug("qr pay " + qrId + " status " + status);
        RequestParams params = new RequestParams();
        params.addBodyParameter("qr_id", qrId);
        params.addBodyParameter("status", status);
        // The reply is only logged; no result reaches any caller. The application context and no
        // progress dialog are used because the call takes no Context.
        AccountManager.post(ApiUrls.getBaseUrl() + PATH_QR_STATUS, params,
                new DataRequestCallback(AccountManager.getInstance().appContext(), false) {
            @Override
            protected void onResult(boolean success, int status, String desc, JSONObject reply) {
                Logger.debug("qr pay status report: " + status + " " + desc);
            }
        });
    }
}
