/*
 * Keyboard action handler for the captcha field. It applies the same non-empty check as
 * NextButtonClick before handing the text to the listener.
 */
package com.elvano.sdk.platform.module.upgrade.changemobile;

import android.view.KeyEvent;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.util.ToastUtils;

class EditorActionHandler implements TextView.OnEditorActionListener {
    final ChangeMobileView view;
    final NextClickListener listener;

    EditorActionHandler(ChangeMobileView view, NextClickListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Runs for any action id or key event, not only IME_ACTION_DONE.
        if(view.captchaInput.getEditText().length()>0){
            listener.onClick(view.captchaInput.getInputText());
            }else{
                ToastUtils.show(view.getContext(), "请输入验证码");
            }
        // Returning false leaves the action unconsumed, so TextView still runs its default
        // handling for it.
        return false;
    }
}
