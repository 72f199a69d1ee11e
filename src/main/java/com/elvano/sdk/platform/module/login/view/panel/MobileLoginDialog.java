/*
 * Builds the one-click phone login screen. createView creates the agreement prompt, reads backend
 * flags for third-party channels and decides whether back navigation is allowed. createLayout then
 * assembles the title, subtitle, agreement checkbox and one-click button, plus a bar of other
 * login methods in the mobSecVerify style. The setters wrap caller callbacks in small listener
 * classes that get this instance, so those classes can read package-private state such as
 * selectListener, pendingPhone, dismissListener, agreementView and dialog. If the agreement is
 * unticked, checkAgreement keeps the phone and shows the prompt, whose confirm handler resumes the
 * login. Setters that touch dialog, agreementView or oneClickButton need createView to have run
 * first.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.SingleClickListener;
import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.yz6.AgreementView;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.SecVerifyConfig;
import com.elvano.sdk.platform.module.login.view.base.PasswordView;
import com.elvano.sdk.platform.notice.PageTracker;

import java.io.IOException;

/**
 * 带一键登录、其他登录方式和协议勾选框的登录界面
 */
public class MobileLoginDialog extends BaseLoginView implements PasswordView {

    /**
     * These ids only need to be unique inside this layout. CHECKBOX_ID is given to agreementView
     * so the one-click button can be placed BELOW it.
     */
    private static final int TITLE_ID = 10;
    private static final int SUBTITLE_ID = 11;
    private static final int CHECKBOX_ID = 12;
    private static final int SPARE_ID = 13;
    private static final int ONE_CLICK_BUTTON_ID = 14;
    private static final int AGREEMENT_VIEW_ID = 20;

    private Context mContext;
    private Yz6XButton oneClickButton;
    private SingleClickListener oneClickListener;
    private LoginTypeBar otherLoginButtons;
    /**
     * The WeChat, QQ and TapTap flags start off and douyinEnabled starts on. applyConfigFlags may
     * change them, and createLayout reads them, so they must be settled before createLayout runs.
     */
    private boolean weChatEnabled = false;
    private boolean qqEnabled = false;
    private boolean tapTapEnabled = false;
    private boolean douyinEnabled = true;
    AgreementView agreementView;//协议勾选框
    LoadingDialog dialog;//弹出窗口

    public MobileLoginDialog(Context context) {
        super(context);
    }

    /**
     * 创建一个勾选框
     */
    private CheckBox createCheckBox(Context context) {
        CheckBox checkBox = new CheckBox(context);
        // A 14 dp square box. If the state drawable throws IOException, the trace is printed and
        // the platform's default button drawable stays; the box always starts unchecked.
        int dimension = DensityUtils.dip2px(context, 14);
        try {
            checkBox.setButtonDrawable(
                    DrawableUtils.createCheckBoxDrawable(context, ImageNames.checkBoxUnchecked()
                            , ImageNames.checkBoxChecked(), dimension, dimension));
        } catch (IOException e) {
            e.printStackTrace();
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dimension, dimension);
        layoutParams.rightMargin = DensityUtils.dip2px(context, 10);
        checkBox.setLayoutParams(layoutParams);
        checkBox.setPadding(0, 0, 0, 0);
        checkBox.setChecked(false);
        return checkBox;
    }

    /**
     * 在勾选框创建一个布局
     */
    private RelativeLayout createAgreementLayout(Context context, String agreementText) {
        RelativeLayout relativeLayout = new RelativeLayout(context);

        // agreementView must already exist, because createLayout creates it. Giving it
        // AGREEMENT_VIEW_ID replaces CHECKBOX_ID, and the label is placed RIGHT_OF this new id.
        agreementView.setId(AGREEMENT_VIEW_ID);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        // As the rule subject, -1 is RelativeLayout.TRUE; -2 in the params is WRAP_CONTENT.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        TextView agreementLabel = new TextView(context);

        String defaultText = "我已阅读并同意示例用户服务协议、登录政策和\n" + agreementText;
        SpannableString spannableString = new SpannableString(defaultText);
        // The colour and size spans cover the whole text first, and the clickable ranges are
        // layered on top.
        spannableString.setSpan(new ForegroundColorSpan(0xFF9B9B9B), 0, defaultText.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dip2px(context, 12f)), 0, defaultText.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets come from indexOf on the fixed text. The service-agreement name starts at 7
        // and runs 8 characters, to 15. The policy words take 16 to 20, and the first "和" is at
        // 20. So the extra span covers 21 to the end: the newline plus agreementText. The
        // hard-coded lengths 8 and 4 must be changed if those words change.
        spannableString.setSpan(new UserAgreementSpan
                (this), defaultText.indexOf("示例用户服务协议"), defaultText.indexOf("示例用户服务协议") + 8, Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new LoginPolicySpan
                (this), defaultText.indexOf("登录政策"), defaultText.indexOf("登录政策") + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ExtraAgreementSpan(this), defaultText.indexOf("和") + 1, defaultText.length(), Spanned
                .SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod lets a TextView pass taps on to clickable spans. The transparent
        // highlight stops the tapped range from flashing a background colour.
        agreementLabel.setMovementMethod(LinkMovementMethod.getInstance());
        agreementLabel.setHighlightColor(Color.TRANSPARENT);
        agreementLabel.setText(spannableString);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, AGREEMENT_VIEW_ID);
        layoutParams2.leftMargin = DensityUtils.dip2px(context, 4);

        relativeLayout.addView(agreementView, layoutParams);
        relativeLayout.addView(agreementLabel, layoutParams2);

        return relativeLayout;
    }

    /**
     * Returns true when the box is ticked. Otherwise it stores the phone in pendingPhone, opens
     * the prompt and returns false, so the caller stops. When the prompt is confirmed,
     * DialogClickListener passes that phone to selectListener.
     */
    boolean checkAgreement(String phone) {
        if (!agreementView.isAgreed()) {
            pendingPhone = phone;
            showDialog();
            return false;
        }
        return true;
    }

    /**
     * 创建登录验证界面
     */
    private RelativeLayout createLayout(final Context context, String[] strings) {

        SecVerifyConfig secVerifyConfig = ConfigManager.getInstance().getSecVerifyConfig();
        // load() runs before the getters, so the title comes from freshly loaded values.
        secVerifyConfig.load();
        String titleText = secVerifyConfig.getTitle();

        RelativeLayout relativeLayout = new RelativeLayout(context);

        // 标题
        TextView titleLabel = new TextView(context);
        titleLabel.setText(titleText);
        titleLabel.setId(TITLE_ID);
        titleLabel.setTextColor(Color.WHITE);
        titleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0f);
        RelativeLayout.LayoutParams titleLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        titleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        titleLayoutParams.topMargin = DensityUtils.dip2px(context, 24);

        //副标题
        TextView subTitleLabel = new TextView(context);
        subTitleLabel.setText(SdkCommonUtils.formatBySdkType("未注册的手机号将自动注册%s账号"));
        subTitleLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
        subTitleLabel.setTextColor(0xFFC6C6C6);
        subTitleLabel.setId(SUBTITLE_ID);
        RelativeLayout.LayoutParams subTitleLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        subTitleLayoutParams.addRule(RelativeLayout.BELOW, TITLE_ID);
        subTitleLayoutParams.topMargin = DensityUtils.dip2px(context, 10);
        subTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        // Created here, before createAgreementLayout or any setter that uses it, so those must
        // follow createView.
        agreementView = new AgreementView(context, 0, true);
        agreementView.setId(CHECKBOX_ID);
        agreementView.setOnCheckListener(new AgreementCheckListener(this));


        //一键登录按钮

        RelativeLayout.LayoutParams oneClickLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        oneClickLayoutParams.leftMargin = DensityUtils.dip2px(context, 25);
        oneClickLayoutParams.rightMargin = DensityUtils.dip2px(context, 20);
        oneClickLayoutParams.topMargin = DensityUtils.dip2px(context, 20);
        oneClickLayoutParams.addRule(RelativeLayout.BELOW, SUBTITLE_ID);
        oneClickLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        oneClickButton = new Yz6XButton(context);
        oneClickButton.setText("本机号码一键登录");
        oneClickButton.setStyle(0);
        oneClickButton.setId(ONE_CLICK_BUTTON_ID);


        // The button's own params, 282 by 40 dp and 12 dp below CHECKBOX_ID, are what place it.
        RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context,
                282), DensityUtils.dip2px(context, 40));
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        buttonLayoutParams.addRule(RelativeLayout.BELOW, CHECKBOX_ID);
        buttonLayoutParams.topMargin = DensityUtils.dip2px(context, 12);

        // Always built, so the setters can attach listeners even when the bar is never added to
        // the layout.
        otherLoginButtons = new LoginTypeBar(context);
        RelativeLayout.LayoutParams layoutParams6 = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        layoutParams6.bottomMargin = DensityUtils.dip2px(context, 20);

        // GONE lets the remaining items close up. qqEnabled hides the QQ layout, weChatEnabled the
        // WeChat layout, tapTapEnabled the TapTap view and douyinEnabled the account view.
        if (!qqEnabled) {
            otherLoginButtons.getQqLayout().setVisibility(View.GONE);
        }
        if (!weChatEnabled) {
            otherLoginButtons.getWeChatLayout().setVisibility(View.GONE);
        }
        if (!tapTapEnabled) {
            otherLoginButtons.getTapTapView().setVisibility(View.GONE);
        }
        if (!douyinEnabled) {
            otherLoginButtons.getAccountView().setVisibility(View.GONE);
        }

        relativeLayout.addView(titleLabel, titleLayoutParams);
        relativeLayout.addView(subTitleLabel, subTitleLayoutParams);
        relativeLayout.addView(agreementView, oneClickLayoutParams);
        relativeLayout.addView(oneClickButton, buttonLayoutParams);
        // After the negation, enable is true only when a login style config exists and its value
        // is exactly "mobSecVerify". With a null config or any other value, the bar is left out.
        boolean enable = (ConfigManager.getInstance().getOneKeyLoginConfig() == null
                ||
                !"mobSecVerify".equals(ConfigManager.getInstance().getOneKeyLoginConfig().getValue()));
        enable = !enable;
        if (enable) {
            relativeLayout.addView(otherLoginButtons, layoutParams6);
        }

        return relativeLayout;
    }

    /**
     * DialogClickListener passes pendingPhone to this on confirm. When it is null, confirming only
     * ticks the box and closes the prompt.
     */
    SingleDataClickListener selectListener = null;

    /**
     * Written by checkAgreement and read on confirm; the value persists until the next unticked
     * attempt replaces it.
     */
    String pendingPhone = "";

    /**
     * A fresh DialogClickListener is installed on every call; dialog must already exist.
     */
    private void showDialog() {
        dialog.setConfirmListener(new DialogClickListener(this));
        dialog.display();
    }

    /**
     * Runs only when GameConfig reports third-party login. It can switch WeChat, QQ and TapTap on
     * but never off. douyinEnabled is overwritten whenever a non-empty value exists: "1" keeps it
     * on, and "0" or any other text turns it off. A missing or empty account-login config leaves
     * it true.
     */
    private void applyConfigFlags() {
        InitConfig wechatConfig = ConfigManager.getInstance().getWechatConfig();
        InitConfig qqConfig = ConfigManager.getInstance().getQqConfig();
        InitConfig taptapConfig = ConfigManager.getInstance().getTapTapConfig();
        InitConfig accountConfig = ConfigManager.getInstance().getAccountLoginConfig();

        if (wechatConfig != null
                &&
                !TextUtils.isEmpty(wechatConfig.getValue())) {
            weChatEnabled = true;
        }
        if (qqConfig != null
                &&
                !TextUtils.isEmpty(qqConfig.getValue())) {
            qqEnabled = true;
        }
        if (taptapConfig != null
                &&
                !TextUtils.isEmpty(taptapConfig.getValue())) {
            tapTapEnabled = true;
        }
        if (accountConfig != null
                &&
                !TextUtils.isEmpty(accountConfig.getValue())) {
            douyinEnabled = "1".equals(accountConfig.getValue());
        }
    }

    /**
     * 创建主要内容
     */
    @Override
    public View createView(Context context, String... strings) {
        // createView runs inside the base constructor, before the field initializers.
        douyinEnabled = true;
        mContext = context;
        dialog = new LoadingDialog(context, true);
        // getWindow may return null, hence the guard. The prompt gets the same transparent 305 by
        // 132 dp window as in LoginMethodDialog.
        Window view = dialog.getWindow();
        if (view != null) {
            view.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(view.getAttributes());
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.width = DensityUtils.dip2px(context, 305);
            layoutParams.height = DensityUtils.dip2px(context, 132);
            view.setAttributes(layoutParams);
        }

        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();

        // This must come before createLayout at the end, because the layout reads the flags.
        if (gameConfig != null && gameConfig.isThirdLogin()) {
            applyConfigFlags();
        }

        // Back is disabled only when the style is "mobSecVerify" and this screen is the only model
        // on the page stack.
        boolean disableReturn = (ConfigManager.getInstance().getOneKeyLoginConfig()
                != null &&
                "mobSecVerify".equals(ConfigManager.getInstance().getOneKeyLoginConfig().getValue()));

        // != binds tighter than &, so this evaluates as (disableReturn & stack != null) && size ==
        // 1, and size() is never called on a null stack. Example: mobSecVerify with one model
        // disables back; two models, or another style, keep it enabled.
        disableReturn = (disableReturn & PageTracker.getInstance().getPageStack() != null &&
                PageTracker.getInstance().getPageStack().size() == 1
        );

        setBackEnabled(!disableReturn);

        return createLayout(context, strings);
    }

    @Override
    public void setMobClickListener(SingleClickListener oneClickListener) {

        // oneClickButton exists only after createView. The callback is wrapped with this instead
        // of being stored in the oneClickListener field.
        oneClickButton.setOnClickListener(new OneClickLoginListener(this,
                oneClickListener));
    }

    @Override
    public void setQqDataClickListener(SingleDataClickListener dataListener) {
        this.selectListener = dataListener;
    }

    @Override
    public void setMobileDataClickListener(SingleDataClickListener dataListener) {
        // Stored, then wrapped separately for the prompt and for the agreement view, so either can
        // start a mobile login; both must already exist.
        mobileDataListener = dataListener;
        dialog.setMobileListener(new DialogMobileListener(this, dataListener));
        agreementView.setMobileListener(new AgreementMobileListener(this, dataListener));
    }

    @Override
    public void setWechatIconClickListener(View.OnClickListener listener) {
        // Before createView, otherLoginButtons is null, so this and the other bar setters quietly
        // do nothing.
        if (otherLoginButtons != null) {
            if (otherLoginButtons.getWeChatButton() != null) {
                otherLoginButtons.getWeChatButton().setOnClickListener(new WeChatButtonListener(this, listener));
            }
        }
    }

    SingleDataClickListener mobileDataListener;

    @Override
    public void setElvanoDataClickListener(SingleDataClickListener loginDataListener) {

        this.loginDataListener = loginDataListener;
        // Like the mobile callback, this needs dialog and agreementView from createView, or it
        // throws.
        dialog.setLoginListener(new DialogLoginListener(this, loginDataListener));
        agreementView.setLoginListener(new AgreementLoginListener(this, loginDataListener));
    }

    @Override
    public void setQqIconClickListener(View.OnClickListener listener) {
        if (otherLoginButtons != null) {
            if (otherLoginButtons.getQqButton() != null) {
                otherLoginButtons.getQqButton().setOnClickListener(new QqButtonListener(this, listener));
            }
        }
    }

    SingleDataClickListener loginDataListener;

    @Override
    public void setGuestDataClickListener(SingleDataClickListener guestDataListener) {

        dialog.setGuestListener(new DialogGuestListener(this, guestDataListener));
        agreementView.setGuestListener(new AgreementGuestListener(this, guestDataListener));

        this.guestDataListener = guestDataListener;
    }

    @Override
    public void setDouyinIconClickListener(View.OnClickListener listener) {
        if (otherLoginButtons != null) {
            if (otherLoginButtons.getAccountView() != null) {
                // Attaches to the bar's account view, which is the view hidden when douyinEnabled
                // is false.
                otherLoginButtons.getAccountView().setOnClickListener(new AccountButtonListener(this, listener));
            }

        }
    }

    SingleDataClickListener guestDataListener;

    @Override
    public void setPhoneLoginClickListener(View.OnClickListener listener) {
        if (otherLoginButtons != null) {
            if (otherLoginButtons.getPhoneView() != null) {
                otherLoginButtons.getPhoneView().setOnClickListener(new PhoneButtonListener(this, listener));
            }
        }
    }

    @Override
    public void setWechatClickListener(View.OnClickListener listener) {
        if (otherLoginButtons != null) {
            if (otherLoginButtons.getWeChatLayout() != null) {
                // Attaches to the WeChat layout, which is hidden when weChatEnabled is false.
                otherLoginButtons.getWeChatLayout().setOnClickListener(new WeChatLayoutListener(this, listener));
            }
        }
    }

    @Override
    public void setGuestClickListener(View.OnClickListener listener) {
        if (otherLoginButtons != null) {
            if (otherLoginButtons.getQqLayout() != null) {
                // Attaches to the QQ layout, which is hidden when qqEnabled is false.
                otherLoginButtons.getQqLayout().setOnClickListener(new QqLayoutListener(this, listener));
            }
        }
    }

    /**
     * DialogClickListener calls this with a null view, so it must not rely on the view argument.
     */
    View.OnClickListener dismissListener;

    @Override
    public void setOperatorLoginClickListener(View.OnClickListener listener) {
        this.dismissListener = listener;
    }


    @Override
    public void setTapTapIconClickListener(View.OnClickListener listener) {
        if (otherLoginButtons != null) {

            if (otherLoginButtons.getTapTapView() != null) {
                // Attaches to the TapTap view, which is hidden when tapTapEnabled is false.
                otherLoginButtons.getTapTapView().setOnClickListener(new TapTapButtonListener(this, listener));
            }
        }
    }
}
