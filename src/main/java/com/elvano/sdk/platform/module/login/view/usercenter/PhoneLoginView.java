/*
 * Builds the phone one-key login page. createView sets up a confirmation dialog and reads login
 * settings from ConfigManager into the three option flags. It then decides whether the back button
 * shows and calls createContentLayout, which stacks a title, a tip, the agreement checkbox and the
 * login button, plus a bottom row of other login options in mobSecVerify mode. The setters must
 * run after createView, because they attach wrapper listeners to the button, dialog, checkbox and
 * option views created there. Those wrappers keep this view and read its package-visible fields,
 * such as phoneNumber, dialog and agreementCheck.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.elvano.sdk.platform.common.view.qz.AgreementCheckBox;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.SecVerifyConfig;
import com.elvano.sdk.platform.module.login.view.base.PasswordView;
import com.elvano.sdk.platform.notice.PageTracker;

import java.io.IOException;

public class PhoneLoginView extends BaseView implements PasswordView {

    //组件
    private Context context;
    /**
     * Confirmation dialog created in createView. The setters attach the status, third-party and
     * verify callbacks to it, showDialog sets its confirm listener, and ConfirmClickListener
     * dismisses it.
     */
    LoadingDialog dialog;

    private QzXButton loginButton;

    // 控制显示
    private boolean hasFirstOption = false;
    /**
     * These flags are only ever set to true, by updateOptionVisibility, and never reset.
     * createContentLayout reads them to hide the WeChat, QQ and TapTap views when they are false,
     * so updateOptionVisibility has to run first.
     */
    private boolean hasSecondOption = false;
    private boolean hasThirdOption = false;
    // 控件Id
    private final static int TITLE_ID = 10;
    /**
     * Fixed view ids used as anchors by RelativeLayout rules such as BELOW and RIGHT_OF. Each must
     * stay distinct among the views of one layout, or the rules attach to the wrong view.
     */
    private final static int TIP_ID = 11;
    private final static int CHECKBOX_ID = 12;
    private final static int OPTIONS_ID = 13;
    private final static int LOGIN_BUTTON_ID = 14;
    private final static int AGREEMENT_ID = 20;
    // CheckBox
    AgreementCheckBox agreementCheck;

    // 回调
    private SingleClickListener loginClickListener;
    SingleDataClickListener oneKeyListener;
    SingleDataClickListener verifyListener;
    SingleDataClickListener thirdPartyListener;
    /**
     * Row of other login entry points. Its views get click wrappers from the bar's listener
     * setters. It is only added to the layout in mobSecVerify mode, but
     * it always exists once createView has run.
     */
    private SecVerifyView loginOptions;
    /**
     * Set by setOperatorLoginClickListener, called with a null view by ConfirmClickListener after
     * the number is forwarded.
     */
    View.OnClickListener dismissClickListener;

    //数据
    SingleDataClickListener phoneNumberListener = null;
    /**
     * Number held by checkAgreed while the user confirms the agreement in the dialog;
     * ConfirmClickListener then passes it to phoneNumberListener. It stays empty until checkAgreed
     * finds the agreement unaccepted.
     */
    String phoneNumber = "";

    public PhoneLoginView(Context context) {
        super(context);
    }

    /**
     * Builds a 14 dp square checkbox with a 10 dp right margin from the checked and unchecked
     * images. If loading them throws IOException, the trace is printed and setButtonDrawable is
     * never reached, so the box keeps its default button drawable.
     */
    private CheckBox createCheckBox(Context context) {
        CheckBox checkBox = new CheckBox(context);

        int cbWidthAndHeight = DensityUtils.dip2px(context, 14);

        try {
            checkBox.setButtonDrawable(DrawableUtils.createCheckBoxDrawable(context,
                    ImageNames.checkBoxUnchecked(),
                    ImageNames.checkBoxChecked(),
                    cbWidthAndHeight, cbWidthAndHeight));
        } catch (IOException e) {
            e.printStackTrace();
        }
        RelativeLayout.LayoutParams cbLp = new RelativeLayout.LayoutParams(
                cbWidthAndHeight,
                cbWidthAndHeight);

        cbLp.rightMargin = DensityUtils.dip2px(context, 10);
        checkBox.setLayoutParams(cbLp);
        checkBox.setPadding(0, 0, 0, 0);
        checkBox.setChecked(false);

        return checkBox;
    }

    /**
     * Puts agreementCheck at the top and the agreement text to its right through the AGREEMENT_ID
     * anchor. agreementCheck must already exist, since it is only created in createContentLayout,
     * and this call changes its id from CHECKBOX_ID to AGREEMENT_ID.
     */
    private RelativeLayout createAgreementView(Context context, String operator) {
        RelativeLayout agreementView = new RelativeLayout(context);

        agreementCheck.setId(AGREEMENT_ID);
        RelativeLayout.LayoutParams cbLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        cbLp.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);

        TextView tv = new TextView(context);

        // 加载协议
        String showString = "我已阅读并同意云帆用户服务协议、登录政策和\n" + operator;
        // The operator name goes on its own line after the fixed text. The whole string first gets
        // a grey colour and a 12 dp size, and then clickable spans are laid over the two document
        // names and the operator part.
        SpannableString sp = new SpannableString(showString);

        // MARK: - 字体颜色、大小设置

        int color = 0xff9b9b9b;
        ForegroundColorSpan fcs = new ForegroundColorSpan(color);
        sp.setSpan(fcs, 0, showString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int size = DensityUtils.dip2px(context, 12);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(size);
        sp.setSpan(ass, 0, showString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // MARK: - 部分颜色设置
        ServiceAgreementSpan serviceAgreementSpan = new ServiceAgreementSpan(PhoneLoginView.this);
        // Span bounds come from indexOf on the fixed text, so any edit to showString must keep
        // each phrase present. indexOf returns -1 for a missing phrase, which gives bounds that
        // setSpan cannot use.
        sp.setSpan(serviceAgreementSpan, showString.indexOf("云帆用户服务协议"),
                showString.indexOf("云帆用户服务协议") + "云帆用户服务协议".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        LoginPolicySpan loginPolicySpan = new LoginPolicySpan(PhoneLoginView.this);
        sp.setSpan(loginPolicySpan, showString.indexOf("登录政策"),
                showString.indexOf("登录政策") + "登录政策".length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ExtraTextSpan showOperatorSpan = new ExtraTextSpan(PhoneLoginView.this);
        // Starts one character after the first 和 and runs to the end of the string, so it covers
        // the line break and the whole operator name. An extra 和 placed earlier in the text would
        // move this start.
        sp.setSpan(showOperatorSpan, showString.indexOf("和") + 1,
                showString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // LinkMovementMethod is what routes taps to the clickable spans. Without it, the spans
        // only show their styling, and the transparent highlight hides the selection colour on
        // tap.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setHighlightColor(Color.TRANSPARENT);

        tv.setText(sp);

        RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tvLp.addRule(RelativeLayout.RIGHT_OF, AGREEMENT_ID);
        tvLp.leftMargin = DensityUtils.dip2px(context, 4);

        agreementView.addView(agreementCheck, cbLp);
        agreementView.addView(tv, tvLp);

        return agreementView;
    }

    private RelativeLayout createContentLayout(Context context, String... strings) {
        SecVerifyConfig config = ConfigManager.getInstance().getSecVerifyConfig();
        config.load();

        String title = config.getTitle();

        RelativeLayout contentLayout = new RelativeLayout(context);
        TextView titleTv = new TextView(context);

        titleTv.setText(title);
        titleTv.setId(TITLE_ID);
        titleTv.setTextColor(0xff313131);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);

        RelativeLayout.LayoutParams titleTvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        titleTvLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        titleTvLp.topMargin = (DensityUtils.dip2px(context, 24));

        TextView tipTv = new TextView(context);
        tipTv.setText(SdkCommonUtils.formatBySdkType("未注册的手机号将自动注册%s账号"));
        tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tipTv.setTextColor(0xffa0a0a0);
        tipTv.setId(TIP_ID);

        RelativeLayout.LayoutParams tipTvLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        tipTvLp.addRule(RelativeLayout.BELOW, TITLE_ID);
        tipTvLp.topMargin = DensityUtils.dip2px(context, 10);
        tipTvLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        // 协议组合
        agreementCheck = new AgreementCheckBox(context, 0, true);
        // agreementCheck is created here, so checkAgreed, createAgreementView and the setters that
        // use it depend on createView having run. This id is the anchor that places the login
        // button below the checkbox.
        agreementCheck.setId(CHECKBOX_ID);

        agreementCheck.setCheckListener(new AgreementCheckListener(PhoneLoginView.this));

        // -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the agreement row fills
        // the width, inside margins of 25 dp on the left and 20 dp on the right.
        RelativeLayout.LayoutParams agreementLl = new RelativeLayout.LayoutParams(-1,
                -2);
        agreementLl.leftMargin = DensityUtils.dip2px(context, 25);
        agreementLl.rightMargin = DensityUtils.dip2px(context, 20);
        agreementLl.topMargin = DensityUtils.dip2px(context, 20);
        agreementLl.addRule(RelativeLayout.BELOW, TIP_ID);
        agreementLl.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);

        // 登录按钮

        loginButton = new QzXButton(context);
        // A 282 x 40 dp button placed 12 dp below the checkbox. Its click handler is only attached
        // later, by setLoginClickListener.
        loginButton.setText("一键登录");
        loginButton.setStyle(0);
        loginButton.setId(LOGIN_BUTTON_ID);

        RelativeLayout.LayoutParams loginButtonLp = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 282),
                DensityUtils.dip2px(context, 40));
        loginButtonLp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        loginButtonLp.addRule(RelativeLayout.BELOW, CHECKBOX_ID);
        loginButtonLp.topMargin = DensityUtils.dip2px(context, 12);

        loginOptions = new SecVerifyView(context);

        RelativeLayout.LayoutParams optionsLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        optionsLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        optionsLp.bottomMargin = (DensityUtils.dip2px(context, 20));

        // 隐藏未配置的登录选项
        if (!hasSecondOption) {
            // Through the flags, the account-login config (read as wb and as pwd) controls the
            // WeChat and QQ layouts and the QQ config the TapTap view. Without third-party login
            // in the game config, all three views are hidden.
            loginOptions.getQqLayout().setVisibility(View.GONE);
        }
        if (!hasFirstOption) {
            loginOptions.getWeChatLayout().setVisibility(View.GONE);
        }
        if (!hasThirdOption) {
            loginOptions.getTapTapView().setVisibility(View.GONE);
        }

        contentLayout.addView(titleTv, titleTvLp);
        contentLayout.addView(tipTv, tipTvLp);
        contentLayout.addView(agreementCheck, agreementLl);
        contentLayout.addView(loginButton, loginButtonLp);

        // The options row is added only when the one-key login config value is exactly
        // mobSecVerify. A null config or any other value leaves it out, though its views still
        // exist and can still take listeners.
        boolean needShowThird = false;
        if (ConfigManager.getInstance().getOneKeyLoginConfig() != null) {
            String value = ConfigManager.getInstance().getOneKeyLoginConfig().getValue();
            if ("mobSecVerify".equals(value)) {
                needShowThird = true;
            }
        }

        if (needShowThird) {
            contentLayout.addView(loginOptions, optionsLp);
        }

        return contentLayout;
    }

    private void showDialog() {
        // A new ConfirmClickListener is set every time the dialog is shown. It reads phoneNumber
        // when it is clicked, so it uses whatever checkAgreed stored last.
        dialog.setConfirmListener(new ConfirmClickListener(PhoneLoginView.this));

        dialog.display();

    }

    // 根据配置决定各登录选项是否显示
    private void updateOptionVisibility() {
        // An option counts as configured when its config exists and has a non-empty value. For
        // example, a null QQ config or an empty QQ value leaves hasThirdOption unchanged.
        InitConfig wb = ConfigManager.getInstance().getAccountLoginConfig();
        InitConfig pwd = ConfigManager.getInstance().getAccountLoginConfig();
        InitConfig qq = ConfigManager.getInstance().getQqConfig();


        // 第一个展示
        if (wb != null) {
            if (!TextUtils.isEmpty(wb.getValue())) {
                hasFirstOption = true;
            }
        }

        // 第二个展示
        if (pwd != null) {
            if (!TextUtils.isEmpty(pwd.getValue())) {
                hasSecondOption = true;
            }
        }

        // 第三个展示
        if (qq != null) {
            if (!TextUtils.isEmpty(qq.getValue())) {
                hasThirdOption = true;
            }
        }
    }

    /**
     * Returns true when the agreement is accepted. Otherwise it stores the number, shows the
     * confirmation dialog and returns false, and ConfirmClickListener later forwards the stored
     * number once the user confirms.
     */
    boolean checkAgreed(String phone) {
        // 未同意协议时记录号码并弹出确认框
        if (!agreementCheck.isAgreed()) {
            phoneNumber = phone;
            showDialog();

            return false;
        }

        return true;
    }

    @Override
    public View createView(Context context, String... venderNames) {
        this.context = context;

        setTitle("免验证码登录");

        dialog = new LoadingDialog(context, true);

        //Dialog显示布局设置
        Window window = dialog.getWindow();
        // Attributes are copied from the window first, so only gravity and the 305 x 132 dp size
        // change. A null window skips this sizing entirely.
        if (window != null) {
            //设置窗口背景透明
            window.setBackgroundDrawableResource(android.R.color.transparent);
            //获取属性
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(window.getAttributes());
            //设置对齐方式
            lp.gravity = Gravity.CENTER_VERTICAL;
            //设置高度和宽度
            lp.width = DensityUtils.dip2px(context, 305);
            lp.height = DensityUtils.dip2px(context, 132);
            window.setAttributes(lp);
        }

        // 开启三方登录时读取各登录选项配置
        GameConfig config = ConfigManager.getInstance().getGameConfig();
        // The option flags are only read when the game config exists and enables third-party
        // login. Otherwise all three stay false and createContentLayout hides the WeChat, QQ and
        // TapTap views.
        if (config != null && config.isThirdLogin()) {
            updateOptionVisibility();
        }

        boolean needShowThird = false;
        if (ConfigManager.getInstance().getOneKeyLoginConfig() != null) {
            String value = ConfigManager.getInstance().getOneKeyLoginConfig().getValue();
            if ("mobSecVerify".equals(value)) {
                needShowThird = true;
            }
        }

        // The back button is hidden only in mobSecVerify mode when the page tracker holds exactly
        // one page. A null page list, or two or more pages, shows it.
        boolean single = PageTracker.getInstance().getPageStack() != null
                && PageTracker.getInstance().getPageStack().size() == 1;

        if (needShowThird && single) {
            setBackVisible(false);
        } else {
            setBackVisible(true);
        }

        return createContentLayout(context, venderNames);
    }

    @Override
    public void setMobClickListener(SingleClickListener listener) {
        // Wraps the caller's listener, together with this view, in LoginButtonClickListener. This
        // call must follow createView, which creates loginButton.
        loginButton.setOnClickListener(new LoginButtonClickListener(PhoneLoginView.this, listener));
    }

    @Override
    public void setQqDataClickListener(SingleDataClickListener listener) {
        this.phoneNumberListener = listener;
    }

    @Override
    public void setMobileDataClickListener(SingleDataClickListener listener) {

        this.oneKeyListener = listener;
        // The same listener is stored and wrapped for both the dialog status callback and the
        // checkbox's check listener. createContentLayout already gave the checkbox an
        // AgreementCheckListener, and this call sets its check listener again.
        dialog.setStatusCallback(new DialogStatusCallback(PhoneLoginView.this, listener));
        agreementCheck.setCheckListener(new AgreementResultCallback(PhoneLoginView.this, listener));
    }

    @Override
    public void setWechatIconClickListener(View.OnClickListener listener) {
        // The WeChat button is the view the WeChat layout flag hides; the account and phone views
        // are never hidden by this class.
        loginOptions.getWeChatButton().setOnClickListener(new WeChatButtonListener(PhoneLoginView.this, listener));
    }

    @Override
    public void setElvanoDataClickListener(SingleDataClickListener listener) {
        this.thirdPartyListener = listener;
        // Stored, and wrapped for both the dialog's third-party callback and the checkbox click,
        // in the same way as the one-key listener.
        dialog.setThirdPartyCallback(new ThirdPartyCallback(PhoneLoginView.this, listener));
        agreementCheck.setClickListener(new AgreementClickCallback(PhoneLoginView.this, listener));
    }

    @Override
    public void setQqIconClickListener(View.OnClickListener listener) {
        loginOptions.getQqButton().setOnClickListener(new QqButtonListener(PhoneLoginView.this, listener));
    }

    @Override
    public void setGuestDataClickListener(SingleDataClickListener listener) {
        // The verify listener is wrapped for both the dialog and the checkbox before it is stored
        // in the field.
        dialog.setVerifyCallback(new DialogVerifyCallback(PhoneLoginView.this, listener));
        agreementCheck.setVerifyListener(new AgreementVerifyCallback(PhoneLoginView.this, listener));
        this.verifyListener = listener;
    }

    @Override
    public void setDouyinIconClickListener(View.OnClickListener listener) {
        loginOptions.getAccountView().setOnClickListener(new AccountButtonListener(PhoneLoginView.this, listener));
    }

    @Override
    public void setPhoneLoginClickListener(View.OnClickListener listener) {
        loginOptions.getPhoneView().setOnClickListener(new PhoneButtonListener(PhoneLoginView.this, listener));
    }

    @Override
    public void setWechatClickListener(View.OnClickListener listener) {
        // A view hidden by the config flags still receives its listener here; it is just not
        // visible to tap.
        loginOptions.getWeChatLayout().setOnClickListener(new WeChatLayoutListener(PhoneLoginView.this, listener));
    }

    @Override
    public void setGuestClickListener(View.OnClickListener listener) {
        loginOptions.getQqLayout().setOnClickListener(new QqLayoutListener(PhoneLoginView.this, listener));
    }

    @Override
    public void setOperatorLoginClickListener(View.OnClickListener listener) {
        this.dismissClickListener = listener;
    }

    @Override
    public void setTapTapIconClickListener(View.OnClickListener listener) {
        loginOptions.getTapTapView().setOnClickListener(new TapTapButtonListener(PhoneLoginView.this, listener));
    }
}
