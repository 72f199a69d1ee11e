/*
 * Receives the account and password entered when the login form is submitted.
 */
package com.elvano.sdk.platform.callback;

/**
 * 账号密码登录页的提交.
 */
public interface LoginListener {

    void onLogin(String account, String password);
}
