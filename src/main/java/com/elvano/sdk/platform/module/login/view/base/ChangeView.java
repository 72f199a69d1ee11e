/*
 * Declares the account switch page as four listener hooks, one account fill and a refresh.
 * OtherLoginCallback is an OtherLoginListener built for ChangeModel; it opens the login choice
 * page and finishes the current activity.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.entity.Accounts;

/** 切换账号页 */
public interface ChangeView {

    void setBackListener(View.OnClickListener listener);

    void setChangeListener(ChangeListener listener);

    void setOtherLoginListener(OtherLoginListener listener);

    void setDeleteFillListener(DeleteFillListener listener);

    /** The newest stored account that is not third-party. */
    void fillAccount(Accounts account);

    void refresh();
}
