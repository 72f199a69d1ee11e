/*
 * Receives the Session produced when an account restore succeeds.
 */
package com.elvano.sdk.platform.callback;

import com.elvano.sdk.platform.entity.Session;

/**
 * 账号恢复成功后的回调.
 */
public interface AccountRestoreCallback {

    void onSuccess(Session session);
}
