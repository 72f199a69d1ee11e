/*
 * The Qz "change account" page (ChangeModel). It shows the account the device logged in with last
 * (fillAccount), with a cross that clears it from the device (DeleteFillListener) and a "进入游戏"
 * button that logs in with it (ChangeListener). "其他账号登录" goes to the other login methods
 * (OtherLoginListener). refresh empties the account row; ChangeModel refills it from the database
 * after each resume.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.ChangeListener;
import com.elvano.sdk.platform.callback.DeleteFillListener;
import com.elvano.sdk.platform.callback.OtherLoginListener;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.module.login.view.base.ChangeView;

/**
 * Keeps one account in the account field and shows it in the row. The cross, the enter button and
 * the other-login link read that field or a listener field only when clicked, so the listeners may
 * be set before or after the layout is built.
 */
public class QzChangeView extends BaseView implements ChangeView {

    /**
     * The inner real-name type the page was opened with.
     */
    final int realType;
    /**
     * The account currently shown, or null while the row shows the placeholder. In this class only
     * showAccount writes it, which keeps it and the row text in step.
     */
    Accounts account;
    private TextView accountText;
    private TextView deleteButton;
    private QzXButton enterButton;
    private TextView otherLoginText;
    ChangeListener changeListener;
    DeleteFillListener deleteFillListener;
    OtherLoginListener otherLoginListener;

    public QzChangeView(SdkActivity activity, int realType) {
        super(activity);
        this.realType = realType;
    }

    @Override
    protected View createView(Context context, String... args) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);

        setTitle("切换账号");

        LinearLayout accountRow = new LinearLayout(context);
        accountRow.setOrientation(LinearLayout.HORIZONTAL);
        accountRow.setGravity(Gravity.CENTER_VERTICAL);
        accountText = new TextView(context);
        accountText.setTextColor(0xFF313131);
        accountText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        accountText.setSingleLine(true);
        // The text has weight 1 and zero width, so it fills whatever the 36dp cross leaves.
        // Single-line keeps a long username from growing the 44dp row.
        accountRow.addView(accountText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        deleteButton = new TextView(context);
        deleteButton.setText("×");
        deleteButton.setTextColor(0xFFA0A0A0);
        deleteButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        deleteButton.setGravity(Gravity.CENTER);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no account the cross is already hidden, so this check only guards a stray
                // click. With no listener the click does nothing.
                if (account != null && deleteFillListener != null) {
                    // the listener deletes it and fills the row with the next account (ChangeModel.onResume)
                    deleteFillListener.onDeleteFill(account);
                }
            }
        });
        accountRow.addView(deleteButton, new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 36), DensityUtils.dip2px(context, 36)));
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 44));
        rowParams.topMargin = DensityUtils.dip2px(context, 20);
        rowParams.leftMargin = DensityUtils.dip2px(context, 10);
        root.addView(accountRow, rowParams);

        enterButton = new QzXButton(context);
        enterButton.setText("进入游戏");
        enterButton.setStyle(0);
        enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no account the click only shows a toast and stops, so changeListener is
                // never called with null.
                if (account == null) {
                    ToastUtils.show(getContext(), "暂无可进入游戏的账号，请使用其他账号登录");
                    return;
                }
                if (changeListener != null) {
                    changeListener.onChange(account);
                }
            }
        });
        LinearLayout.LayoutParams enterParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        enterParams.topMargin = DensityUtils.dip2px(context, 15);
        enterParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(enterButton, enterParams);

        otherLoginText = new TextView(context);
        otherLoginText.setText("其他账号登录");
        otherLoginText.setTextColor(0xFF1F87FC);
        otherLoginText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        otherLoginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (otherLoginListener != null) {
                    otherLoginListener.onOtherLogin();
                }
            }
        });
        LinearLayout.LayoutParams otherParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        otherParams.topMargin = DensityUtils.dip2px(context, 12);
        otherParams.gravity = Gravity.CENTER_HORIZONTAL;
        root.addView(otherLoginText, otherParams);

        // Starts in the empty state. This call must come after accountText and deleteButton are
        // created, since showAccount writes to both.
        showAccount(null);
        return root;
    }

    /**
     * Sets the field and the row together. Null shows the placeholder and removes the cross (GONE,
     * so the text takes its space); an account shows its username and brings the cross back.
     */
    private void showAccount(Accounts shown) {
        account = shown;
        if (shown == null) {
            accountText.setText("暂无登录过的账号");
            deleteButton.setVisibility(View.GONE);
        } else {
            accountText.setText(shown.getUsername());
            deleteButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setChangeListener(ChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void setOtherLoginListener(OtherLoginListener listener) {
        this.otherLoginListener = listener;
    }

    @Override
    public void setDeleteFillListener(DeleteFillListener listener) {
        this.deleteFillListener = listener;
    }

    @Override
    public void fillAccount(Accounts account) {
        // Calling it again replaces the shown account; passing null has the same effect as
        // refresh.
        showAccount(account);
    }

    @Override
    public void refresh() {
        // Drops the shown account, so until the next fillAccount the enter button only toasts and
        // the cross stays hidden.
        showAccount(null);
    }
}
