/*
 * The Yz6 activation page (CDKeyModel): one input for the activation code, or for the sequence id
 * when setSequenceIdMode(true). "确定" hands the trimmed text to the CheckAccountListener, after an
 * empty-input toast; "切换账号" runs the next listener.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.CheckAccountListener;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.login.view.base.LoginHintView;

/**
 * One input serves both the activation code and the sequence id; sequenceIdMode picks the title,
 * the hint and the empty-input toast, and the typed text goes to the same listener in either mode.
 */
public class Yz6LoginHintView extends BaseLoginView implements LoginHintView {

    /**
     * Starts false, so a fresh page shows the activation-code texts.
     */
    boolean sequenceIdMode = false;
    private TextView titleText;
    InputItemView codeInput;
    private Yz6XButton confirmButton;
    private TextView switchText;
    /**
     * Read at click time, so it can be set after createView.
     */
    CheckAccountListener checkAccountListener;

    public Yz6LoginHintView(Context context) {
        super(context);
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleText.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(titleText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        codeInput = new InputItemView(context, 0);
        codeInput.addClearButton(context);
        LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        inputParams.topMargin = DensityUtils.dip2px(context, 20);
        root.addView(codeInput, inputParams);

        confirmButton = new Yz6XButton(context);
        confirmButton.setText("确定");
        confirmButton.setStyle(0);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed first, so input made only of spaces counts as empty.
                String code = codeInput.getInputText().trim();
                if (code.length() == 0) {
                    // The toast follows the mode at click time: after setSequenceIdMode(true) an
                    // empty press shows 请输入序列号, and the listener is not called.
                    ToastUtils.show(getContext(), sequenceIdMode ? "请输入序列号" : "请输入激活码");
                    return;
                }
                // The listener only ever gets non-empty trimmed text; with no listener set a
                // non-empty press does nothing.
                if (checkAccountListener != null) {
                    checkAccountListener.onCheck(code);
                }
            }
        });
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(confirmButton, buttonParams);

        switchText = new TextView(context);
        switchText.setText("切换账号");
        switchText.setTextColor(0xFFED610F);
        switchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams switchParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        switchParams.topMargin = DensityUtils.dip2px(context, 12);
        switchParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(switchText, switchParams);

        // Applies the current flag once the title and input exist, so the texts match the mode
        // even if setSequenceIdMode is never called.
        applyMode();
        return root;
    }

    /**
     * Only the title and hint change; text already typed stays when the mode is switched.
     */
    private void applyMode() {
        titleText.setText(sequenceIdMode ? "序列号验证" : "激活码验证");
        codeInput.setHint(sequenceIdMode ? "请输入序列号" : "请输入激活码");
    }

    @Override
    public void setSequenceIdMode(boolean sequenceIdMode) {
        // The flag is stored before applyMode reads it; this needs createView to have run, since
        // applyMode writes to titleText and codeInput.
        this.sequenceIdMode = sequenceIdMode;
        applyMode();
    }

    @Override
    public void setCheckAccountListener(CheckAccountListener listener) {
        this.checkAccountListener = listener;
    }

    @Override
    public void setNextListener(View.OnClickListener listener) {
        // The switch text has no click listener until this runs; the listener receives the clicked
        // view and replaces any earlier one.
        switchText.setOnClickListener(listener);
    }
}
