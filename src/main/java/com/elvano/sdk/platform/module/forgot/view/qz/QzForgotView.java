/*
 * The Qz page for an account with no bound phone (ForgotUnbindModel): the QzNoticeView panel,
 * telling the user to ask customer service to recover the password, with the service number and the
 * "联系客服" button that runs the CallListener.
 */
package com.elvano.sdk.platform.module.forgot.view.qz;

import android.content.Context;

import com.elvano.sdk.platform.module.forgot.view.base.ForgotView;
import com.elvano.sdk.platform.module.upgrade.view.qz.QzNoticeView;

public class QzForgotView extends QzNoticeView implements ForgotView {

    public QzForgotView(Context context) {
        super(context);
    }

    @Override
    protected String getTitleText() {
        return "找回密码";
    }

    @Override
    public void setAccount(String account) {
        setTip(String.format("账号%1$s未绑定手机号，您可以联系人工客服找回密码", account));
    }

    @Override
    public void setServicePhone(String phone) {
        setServiceText(String.format("客服电话：%1$s", phone));
    }
}
