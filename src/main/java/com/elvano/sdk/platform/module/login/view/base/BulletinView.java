/*
 * Lets a model set the announcement text and attach one action listener.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

/** 登录公告页 */
public interface BulletinView {

    void setContent(String content);

    void setActionListener(View.OnClickListener listener);
}
