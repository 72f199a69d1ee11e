/*
 * Click handler for the change-mobile next button. It passes the captcha text to the listener only
 * when the field is non-empty; otherwise it shows a prompt toast and calls nothing.
 */
package com.elvano.sdk.platform.module.upgrade.changemobile;

import android.view.View;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class NextButtonClick implements View.OnClickListener {
    final ChangeMobileView view;
    final NextClickListener listener;

    NextButtonClick(ChangeMobileView view, NextClickListener listener) {
        this.view = view;
        this.listener = listener;
    }
    @Override
    public void onClick(View v) {
        // length() counts raw characters, so a field holding only spaces passes this check.
        if(view.captchaInput.getEditText().length()>0){
        listener.onClick(view.captchaInput.getInputText());
        }else{
            ToastUtils.show(view.getContext(), "请输入验证码");
        }
    }
}
