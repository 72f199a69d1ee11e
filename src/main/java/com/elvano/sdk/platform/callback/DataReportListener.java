/*
 * Receives one report: user id, report type, server id and a map of string data.
 */
package com.elvano.sdk.platform.callback;

import java.util.Map;

/**
 * 游戏方的数据上报.
 */
public interface DataReportListener {

    void report(String userID, String type, String serverID, Map<String, String> data);
}
