/*
 * The Yz6 page for an account with no bound phone (ForgotUnbindModel): the Yz6NoticeView panel,
 * telling the user to ask customer service to recover the password, with the service number and the
 * "联系客服" button that runs the CallListener.
 */
package com.elvano.sdk.platform.module.forgot.view.yz6;

import android.content.Context;

import com.elvano.sdk.platform.module.forgot.view.base.ForgotView;
import com.elvano.sdk.platform.module.upgrade.view.yz6.Yz6NoticeView;

public class Yz6ForgotView extends Yz6NoticeView implements ForgotView {

    public Yz6ForgotView(Context context) {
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
