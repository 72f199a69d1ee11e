/*
 * The Qz new-phone page of the phone change flow (ReBindMobileModel): the new phone, the code with
 * its get-code button, and a confirm button. Get-code goes through PhoneInputClickListener, which
 * checks the number before handing it to the listener; confirm and the code field's done key hand
 * the typed code to the next listener.
 */
package com.elvano.sdk.platform.module.upgrade.view;

import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ClickCallResultListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.InputFieldView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.module.upgrade.view.base.ProgressView;

public class PhoneInputView extends BaseView implements ProgressView {

    /**
     * Passed both to bindCaptchaButton and to startCountdown, so the button and the countdown use
     * one key; the Yz6 page uses the same string.
     */
    private static final String COUNTDOWN_KEY = "captcha_time_rebind_mobile";
    /**
     * Package-private so helpers in this package, such as the PhoneInputClickListener built in
     * setSendCodeListener, can read the fields; both are null until createView runs.
     */
    InputFieldView inputField;
    InputFieldView codeInput;
    /**
     * Assigned in createView; setNextListener uses it directly, so the view must be built first.
     */
    private QzXButton confirmButton;

    public PhoneInputView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        // Header title set through BaseView; the Yz6 page adds its own TextView instead.
        setTitle("更换绑定手机号");

        inputField = new InputFieldView(context, 0);
        inputField.setHint("请输入新手机号");
        // At most 13 characters can be typed; the number itself is checked only when get-code is
        // pressed.
        inputField.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        inputField.setIcon(context, ImageNames.phoneIcon());
        inputField.addClearButton(context);
        inputField.setDividerVisible(true);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        phoneParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(inputField, phoneParams);

        codeInput = new InputFieldView(context, 0);
        codeInput.setHint("请输入验证码");
        codeInput.setIcon(context, ImageNames.captchaIcon());
        // The get-code button gets its click behaviour later, from setSendCodeListener.
        codeInput.addCaptchaButton(context, "获取验证码");
        LinearLayout.LayoutParams codeParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        codeParams.topMargin = DensityUtils.dip2px(context, 10);
        root.addView(codeInput, codeParams);

        confirmButton = new QzXButton(context);
        confirmButton.setText("确定");
        confirmButton.setButtonStyle(0);
        // Fixed 282 x 40 dp, converted to pixels for the screen density and centred horizontally.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);
        return root;
    }

    /**
     * Confirm button and done key: the typed code, or a toast when none was typed.
     */
    private void submitCode(ClickCallResultListener listener) {
        // Trimmed, so input of only spaces counts as empty and " 1234 " reaches the listener as
        // "1234".
        String code = codeInput.getInputText().trim();
        if (code.length() == 0) {
            ToastUtils.show(getContext(), "请输入验证码");
            return;
        }
        // Only the code is passed; the phone field is not read here.
        listener.onClick(code);
    }

    @Override
    public void setSendCodeListener(ClickCallResultListener listener) {
        // Wraps the listener in PhoneInputClickListener, so the phone check runs before the
        // listener gets the number.
        codeInput.bindCaptchaButton(getContext(), COUNTDOWN_KEY, new PhoneInputClickListener(this, listener));
    }

    @Override
    public void setNextListener(final ClickCallResultListener listener) {
        // Replaces any earlier click listener on the confirm button.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitCode(listener);
            }
        });
    }

    @Override
    public void setImeNextListener(Activity activity, final ClickCallResultListener listener) {
        // Set on the code field, not the phone field, so the keyboard's done key submits the code
        // like the confirm button.
        codeInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        codeInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs for any action id, not only done, because actionId is not checked.
                submitCode(listener);
                // Returning false leaves the action unconsumed, so the platform's default handling
                // of it still runs.
                return false;
            }
        });
    }

    @Override
    public void startCountdown() {
        // Starts the countdown under the key the button was bound with in setSendCodeListener, so
        // both refer to one timer.
        codeInput.startCountdown(getContext(), COUNTDOWN_KEY);
    }
}
