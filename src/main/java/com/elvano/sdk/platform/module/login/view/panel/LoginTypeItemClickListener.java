/*
 * Item clicks of LoginMethodDialog's list. The adapter gives the login type code at the clicked
 * position, and the code picks the slot listener the model set (codes 1,2,4,5,6,7,8,9 are the first
 * to eighth slots). Local-number login (code 2) first asks for the agreement through the dialog;
 * MethodConfirmListener then runs the slot.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.view.View;
import android.widget.AdapterView;

import com.elvano.sdk.platform.module.login.view.yz6.adapter.LoginTypeAdapter;

class LoginTypeItemClickListener implements AdapterView.OnItemClickListener {
    final LoginMethodDialog owner;
    final LoginTypeAdapter adapter;

    LoginTypeItemClickListener(LoginMethodDialog owner, LoginTypeAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    static View.OnClickListener listenerFor(LoginMethodDialog owner, String code) {
        switch (code) {
            case "1":
                return owner.phoneVerifyListener;
            case "2":
                return owner.localNumberListener;
            case "4":
                return owner.quickTryListener;
            case "5":
                return owner.passwordListener;
            case "6":
                return owner.wechatListener;
            case "7":
                return owner.qqListener;
            case "8":
                return owner.tapTapListener;
            case "9":
                return owner.douyinListener;
            default:
                return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String code = adapter.getKey(position);
        if (code == null) {
            return;
        }
        if ("2".equals(code)) {
            LoginMethodDialog.requestLoginConfirm(owner, code);
            return;
        }
        View.OnClickListener listener = listenerFor(owner, code);
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
