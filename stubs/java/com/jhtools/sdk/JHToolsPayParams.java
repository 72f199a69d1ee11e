/*
 * Stand-in for the JHTools channel SDK's pay order. toString() gives the order as JSON (unset values
 * left out), which is what the stand-in platform hands back in its pay answer.
 */
package com.jhtools.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class JHToolsPayParams {

    private final JSONObject values = new JSONObject();

    private void set(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    public void setBuyNum(int buyNum) {
        set("buyNum", buyNum);
    }

    public void setCoinNum(int coinNum) {
        set("coinNum", coinNum);
    }

    public void setExtension(String extension) {
        set("extension", extension);
    }

    public void setPrice(int price) {
        set("price", price);
    }

    public void setProductId(String productId) {
        set("productId", productId);
    }

    public void setProductName(String productName) {
        set("productName", productName);
    }

    public void setProductDesc(String productDesc) {
        set("productDesc", productDesc);
    }

    public void setRoleId(String roleId) {
        set("roleId", roleId);
    }

    public void setRoleLevel(int roleLevel) {
        set("roleLevel", roleLevel);
    }

    public void setRoleName(String roleName) {
        set("roleName", roleName);
    }

    public void setServerId(String serverId) {
        set("serverId", serverId);
    }

    public void setServerName(String serverName) {
        set("serverName", serverName);
    }

    public void setVip(String vip) {
        set("vip", vip);
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        set("payNotifyUrl", payNotifyUrl);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
