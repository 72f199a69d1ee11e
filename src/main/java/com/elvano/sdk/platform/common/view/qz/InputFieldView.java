/*
 * Reuses InputItemView's layout and behaviour as they are and overrides only its five colour
 * hooks: dark text, grey hint, blue accent, light grey row and a slightly darker grey divider.
 */
package com.elvano.sdk.platform.common.view.qz;

import android.content.Context;

import com.elvano.sdk.platform.common.view.yz6.InputItemView;

/**
 * Qz 一行输入框：与 InputItemView 相同的控件和方法，浅色面板上的配色。
 */
public class InputFieldView extends InputItemView {

    public InputFieldView(Context context, int style) {
        super(context, style);
    }

    /**
     * style and labelMode pass straight to InputItemView.
     */
    public InputFieldView(Context context, int style, int labelMode) {
        super(context, style, labelMode);
    }

    @Override
    protected int textColor() {
        return 0xFF313131;
    }

    @Override
    protected int hintColor() {
        return 0xFFB2B2B2;
    }

    @Override
    protected int accentColor() {
        return 0xFF1F87FC;
    }

    @Override
    protected int rowColor() {
        return 0xFFF5F5F5;
    }

    @Override
    protected int dividerColor() {
        return 0xFFE5E5E5;
    }
}
