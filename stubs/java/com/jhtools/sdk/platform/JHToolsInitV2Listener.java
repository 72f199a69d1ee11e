/*
 * Stand-in for the JHTools channel SDK's init listener: the platform answers every job of the game
 * through this one listener.
 */
package com.jhtools.sdk.platform;

import com.jhtools.sdk.JHToolsProductQueryResult;
import com.jhtools.sdk.verify.JHToolsToken;
import com.jhtools.sdk.verify.JHToolsVerify;

import java.util.List;

public interface JHToolsInitV2Listener {

    void onInitResult(int status, String msg);

    void onLoginResult(int status, JHToolsToken token);

    void onPayResult(int status, String msg);

    void onLogout();

    void onSwitchAccount(JHToolsToken token);

    void onPreventAddictionResult(JHToolsVerify verify);

    void onProductQueryResult(List<JHToolsProductQueryResult> productQueryResult);
}
