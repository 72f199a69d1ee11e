/*
 * Handles RealNameView's submit click. It trims the name and ID number read from the owner's
 * inputs and passes them with type code 1 to the SubRealListener. Without a listener the click
 * does nothing.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.view.View;

import com.elvano.sdk.platform.callback.SubRealListener;

/**
 * 实名认证提交按钮：读取姓名和身份证号，以证件类型1（身份证）交给提交回调，由回调校验
 */
class RealNameSubmitClickListener implements View.OnClickListener {
    final RealNameView owner;
    final SubRealListener listener;

    RealNameSubmitClickListener(RealNameView owner, SubRealListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(owner.nameInput.getText().trim(), 1, owner.idCardInput.getText().trim());
        }
    }
}
