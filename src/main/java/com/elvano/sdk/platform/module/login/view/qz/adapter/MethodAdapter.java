/*
 * Inherits all of LoginTypeAdapter's behaviour and overrides only the textColor hook.
 */
package com.elvano.sdk.platform.module.login.view.qz.adapter;

import android.content.Context;

import com.elvano.sdk.platform.module.login.view.yz6.adapter.LoginTypeAdapter;

/**
 * 登录方式列表（Qz）：与 LoginTypeAdapter 相同，浅色面板上的文字颜色
 */
public class MethodAdapter extends LoginTypeAdapter {

    public MethodAdapter(Context context) {
        super(context);
    }

    @Override
    protected int textColor() {
        return 0xFF313131;
    }
}
