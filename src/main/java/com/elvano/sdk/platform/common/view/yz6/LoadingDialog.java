/*
 * Builds a confirmation dialog entirely in code, with a message area above a Cancel/Confirm row,
 * and shows it in one of two modes. showDialog and its alias display fill the message with
 * clickable agreement links, and each link is routed to a listener slot filled by the many alias
 * setters. The overridden show instead fills the message with the logout or exit question, picked
 * by flag. Both modes share the same views and the confirm, cancel and close listeners, so callers
 * set listeners before showing; the message text is rebuilt on every show.
 */
package com.elvano.sdk.platform.common.view.yz6;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.module.login.view.base.LoginDialog;

/**
 * 确认弹窗。由页面用 showDialog/display 打开时是协议确认（“请阅读并同意《用户服务协议》…”，
 * 同意即勾选协议，flag 为 true 的一键登录页多一个《认证服务条款》）；由 LoginDialog 调用方用 show
 * 打开时是注销（flag 为 true）或退出游戏的确认。调用方把窗口设为透明、305x132 dp。
 */
public class LoadingDialog extends Dialog implements LoginDialog {

    /**
     * Fixed in the constructor: true adds the third agreement link and picks the logout question
     * in show.
     */
    private final boolean flag;
    private TextView messageView;
    private TextView cancelButton;
    private TextView confirmButton;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;
    /**
     * Called with a null view, and not when a button calls dismiss, because dismiss does not go
     * through the cancel path.
     */
    private View.OnClickListener closeListener;
    /**
     * Slots 0, 1 and 2 back the three agreement links in text order; a link whose slot is empty
     * does nothing when tapped.
     */
    private final View.OnClickListener[] linkListeners = new View.OnClickListener[3];

    public LoadingDialog(Context context, boolean flag) {
        this(context, flag, false);
    }

    public LoadingDialog(Context context, boolean flag, boolean cancelOnTouchOutside) {
        super(context);
        this.flag = flag;
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(createContent(context));
        // Outside touches cancel the dialog only when the three-argument constructor is given
        // true; the two-argument constructor passes false.
        setCanceledOnTouchOutside(cancelOnTouchOutside);
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (closeListener != null) {
                    closeListener.onClick(null);
                }
            }
        });
    }

    private int dp(float value) {
        return DensityUtils.dip2px(getContext(), value);
    }

    private View createContent(Context context) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xE6202020);
        background.setCornerRadius(dp(8));
        root.setBackground(background);

        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(dp(16), dp(12), dp(16), dp(12));
        // A transparent highlight hides the background Android draws behind a tapped link.
        messageView.setHighlightColor(Color.TRANSPARENT);
        // Needed for the ClickableSpans from appendLink to receive taps.
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
        // Height 0 with weight 1 gives the message whatever height is left after the 1 px line and
        // the 44 dp button row.
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

        View line = new View(context);
        line.setBackgroundColor(0x33FFFFFF);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelButton = createButton(context, "取消", 0xCCFFFFFF);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                // Cancel always dismisses, after its listener runs.
                dismiss();
            }
        });
        confirmButton = createButton(context, "确定", 0xFFFEA50D);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a confirm listener set, the dialog stays open, so that listener must
                // dismiss it; without one, confirm just closes the dialog.
                if (confirmListener != null) {
                    confirmListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        // Each button gets weight 1 on either side of a 1 px divider, so the two split the row
        // width equally.
        buttons.addView(cancelButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        View divider = new View(context);
        divider.setBackgroundColor(0x33FFFFFF);
        buttons.addView(divider, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
        buttons.addView(confirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dp(44)));
        return root;
    }

    private TextView createButton(Context context, String text, int color) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private CharSequence buildAgreementText() {
        SpannableStringBuilder text = new SpannableStringBuilder("请阅读并同意");
        appendLink(text, "《用户服务协议》", 0);
        text.append("、");
        appendLink(text, "《登录政策》", 1);
        // Decided when the text is built, so when flag is false, setGuestListener or
        // setVerifyCallback must run before showDialog for the third link to appear.
        if (linkListeners[2] != null || flag) {
            text.append("和");
            appendLink(text, "《认证服务条款》", 2);
        }
        return text;
    }

    private void appendLink(SpannableStringBuilder text, String name, final int index) {
        // Example: the text starts with six characters, so the first link spans 6 to 14; after the
        // one-character separator, the second link spans 15 to 21.
        int start = text.length();
        text.append(name);
        // The slot is read at tap time, so a listener set after showing still takes effect.
        // EXCLUSIVE_EXCLUSIVE keeps a separator appended right after a link out of its clickable
        // range.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (linkListeners[index] != null) {
                    linkListeners[index].onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws each link in the accent color, without the default underline.
                ds.setColor(0xFFFEA50D);
                ds.setUnderlineText(false);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 协议确认
     */
    public void showDialog() {
        messageView.setText(buildAgreementText());
        confirmButton.setText("同意");
        // Calls super.show directly; going through this.show would replace the agreement text with
        // the logout or exit question.
        super.show();
    }

    public void display() {
        showDialog();
    }

    /**
     * 注销 / 退出游戏确认
     */
    @Override
    public void show() {
        // Also resets the confirm label, which showDialog may have set to the agree label.
        messageView.setText(flag ? "确定要注销当前账号吗？" : "确定要退出游戏吗？");
        confirmButton.setText("确定");
        super.show();
    }

    @Override
    public void setConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void setCancelListener(View.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /** 点返回键或窗口外关闭时 */
    public void setCloseListener(View.OnClickListener listener) {
        this.closeListener = listener;
    }

    /** 第一个协议链接 */
    public void setClickListener(View.OnClickListener listener) {
        linkListeners[0] = listener;
    }

    /**
     * This and the next four setters are aliases of setClickListener; whichever runs last owns the
     * first link.
     */
    public void setPositiveListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    public void setUserAgreementListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    public void setAgreementListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    public void setStatusCallback(View.OnClickListener listener) {
        setClickListener(listener);
    }

    public void setMobileListener(View.OnClickListener listener) {
        setClickListener(listener);
    }

    /** 第二个协议链接 */
    public void setSecondClickListener(View.OnClickListener listener) {
        linkListeners[1] = listener;
    }

    /**
     * This and the next four setters all write slot 1, the second link; the last call wins.
     */
    public void setNegativeListener(View.OnClickListener listener) {
        setSecondClickListener(listener);
    }

    public void setPrivacyPolicyListener(View.OnClickListener listener) {
        setSecondClickListener(listener);
    }

    public void setPrivacyListener(View.OnClickListener listener) {
        setSecondClickListener(listener);
    }

    public void setThirdPartyCallback(View.OnClickListener listener) {
        setSecondClickListener(listener);
    }

    public void setLoginListener(View.OnClickListener listener) {
        setSecondClickListener(listener);
    }

    /** 第三个协议链接 */
    public void setGuestListener(View.OnClickListener listener) {
        linkListeners[2] = listener;
    }

    /**
     * Alias of setGuestListener; setting either one forces the third link into the agreement text.
     */
    public void setVerifyCallback(View.OnClickListener listener) {
        setGuestListener(listener);
    }
}
