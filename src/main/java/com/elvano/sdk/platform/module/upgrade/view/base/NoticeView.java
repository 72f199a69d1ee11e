/*
 * Contract for the cannot-receive-SMS page: set the tip and the service line, and register the
 * call button's handler.
 */
package com.elvano.sdk.platform.module.upgrade.view.base;

import com.elvano.sdk.platform.callback.CallListener;

/** 无法接收短信提示页 */
public interface NoticeView {

    void setTip(String tip);

    void setServiceText(String text);

    void setCallListener(CallListener listener);
}
