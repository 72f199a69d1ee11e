/*
 * Exposes exactly two hooks, back and confirm, and both are plain View click listeners.
 */
package com.elvano.sdk.platform.module.login.view.base;

import android.view.View;

/** 人脸核验页 */
public interface LoginStepView {

    void setBackClickListener(View.OnClickListener listener);

    void setConfirmClickListener(View.OnClickListener listener);
}
