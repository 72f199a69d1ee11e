/*
 * One page serves both activation kinds; a boolean mode flag chooses between them, and the model
 * supplies the account-check and next listeners.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

import com.elvano.sdk.platform.callback.CheckAccountListener;

/** CDKey / SequenceId 激活页 */
public interface LoginHintView {

    void setSequenceIdMode(boolean sequenceIdMode);

    void setCheckAccountListener(CheckAccountListener listener);

    void setNextListener(View.OnClickListener listener);
}
