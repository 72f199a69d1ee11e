/*
 * Receives the order, product, server and role details of a purchase, and reports the outcome
 * through the PayCallback passed in.
 */
package com.elvano.sdk.platform.callback;

/**
 * 由游戏方完成支付 (超级支付), 结果交给 result.
 */
public interface SuperPayListener {

    void pay(String orderID, String cpOrderID, String extInfo, String money, String notifyUrl, String goodName,
             int count, String serverID, String roleID, String roleName, String bizID, PayCallback result);
}
