/*
 * Stand-in for the JHTools channel SDK's role data report (role created, levelled up, entered a
 * server ...). toString() gives it as JSON for the stand-in platform's log.
 */
package com.jhtools.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class JHToolsUserExtraData {

    private final JSONObject values = new JSONObject();

    private void set(String key, Object value) {
        try {
            values.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(key, e);
        }
    }

    public void setDataType(int dataType) {
        set("dataType", dataType);
    }

    public void setMoneyNum(int moneyNum) {
        set("moneyNum", moneyNum);
    }

    public void setRoleCreateTime(long roleCreateTime) {
        set("roleCreateTime", roleCreateTime);
    }

    public void setRoleID(String roleID) {
        set("roleID", roleID);
    }

    public void setRoleName(String roleName) {
        set("roleName", roleName);
    }

    public void setRoleLevel(String roleLevel) {
        set("roleLevel", roleLevel);
    }

    public void setRoleLevelUpTime(long roleLevelUpTime) {
        set("roleLevelUpTime", roleLevelUpTime);
    }

    public void setServerID(int serverID) {
        set("serverID", serverID);
    }

    public void setServerName(String serverName) {
        set("serverName", serverName);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
