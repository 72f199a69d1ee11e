package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.view.View;

import com.elvano.sdk.platform.module.login.view.panel.LoginTypeBar;

/**
 * Qz 一键登录页的其他登录方式栏：与 LoginTypeBar 相同，浅色面板上的深色文字。
 * 按编号取：一 微信、二 QQ、三 账号、四 手机验证、五 微信、六 QQ、七 TapTap
 */
public class SecVerifyView extends LoginTypeBar {

    public SecVerifyView(Context context) {
        super(context);
        ThirdLoginBar.applyTextColor(this, 0xFF313131);
    }

    public View getOptionOneView() {
        return getWechatView();
    }

    public View getOptionTwoView() {
        return getQqView();
    }

    public View getOptionThreeView() {
        return getAccountView();
    }

    public View getOptionFourView() {
        return getPhoneVerifyView();
    }

    public View getOptionFiveView() {
        return getWechatView();
    }

    public View getOptionSixView() {
        return getQqView();
    }

    public View getOptionSevenView() {
        return getTaptapView();
    }
}
