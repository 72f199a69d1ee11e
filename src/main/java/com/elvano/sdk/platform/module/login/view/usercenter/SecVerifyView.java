/*
 * A LoginTypeBar whose text views are recoloured dark grey through ThirdLoginBar.applyTextColor,
 * once the base constructor has built them.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;

import com.elvano.sdk.platform.module.login.view.panel.LoginTypeBar;

/**
 * Qz 一键登录页的其他登录方式栏：与 LoginTypeBar 相同，浅色面板上的深色文字。
 */
public class SecVerifyView extends LoginTypeBar {

    public SecVerifyView(Context context) {
        super(context);
        ThirdLoginBar.applyTextColor(this, 0xFF313131);
    }
}
