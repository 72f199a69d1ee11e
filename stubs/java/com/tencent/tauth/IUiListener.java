/*
 * Stand-in for the QQ Connect SDK's login listener; Tencent calls it with the sign-in result.
 */
package com.tencent.tauth;

public interface IUiListener {

    /** The sign-in reply, a JSONObject holding openid and access_token. */
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** Not every implementer overrides this, so it has a default. */
    default void onWarning(int code) {
    }
}
