/*
 * The Yz6 guest-account phone binding page (UpgradeMobileModel), twin of the Qz BindMobileView: an
 * info line, a phone field, a code field with its get-code button, and a next button. The get-code
 * button hands the phone (spaces removed) to the action listener once checkPhone accepts it; next
 * and the keyboard's done key hand the phone and the code, in that order, to their listeners.
 * startCountdown runs after a code was sent and starts the countdown.
 */
package com.elvano.sdk.platform.module.upgrade.view.yz6;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.NextClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.base.LoginChannel;
import com.elvano.sdk.platform.module.upgrade.view.base.DownloadView;

/**
 * The phone and code fields are read only when a button or keyboard action fires, so the setters
 * can run in any order once createView has built the layout.
 */
public class Yz6DownloadView extends BaseLoginView implements DownloadView {

    /**
     * Shared by bindCaptchaButton and startCountdown; both calls name this one key so they address
     * the same countdown.
     */
    private static final String COUNTDOWN_KEY = "captcha_time_upgrade_mobile";
    private TextView infoText;
    InputItemView phoneInput;
    InputItemView captchaInput;
    private Yz6XButton nextButton;

    public Yz6DownloadView(Context context) {
        super(context);
        // As in the Qz twin, the close event is reported for every channel type but 3.
        if (LoginChannel.type != 3) {
            setNavigationEvents(0, null, null, 9, "关闭账号升级", "closeup");
        }
    }

    @Override
    protected View createView(Context context, String... args) {
        // The back button is hidden before the layout is built.
        setBackVisible(false);
        LinearLayout wrapper = new LinearLayout(context);
        wrapper.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(context);
        title.setText("账号安全");
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        wrapper.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        infoText = new TextView(context);
        // Default wording, replaced by setDescription.
        infoText.setText("我们为您的游客账户绑定手机号码，可提升账户安全，防止游戏记录丢失。您如拒绝提供，不影响继续使用游戏服务。");
        infoText.setTextColor(Color.WHITE);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        LinearLayout.LayoutParams infoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        infoParams.topMargin = DensityUtils.dip2px(context, 20);
        infoParams.leftMargin = DensityUtils.dip2px(context, 20);
        infoParams.rightMargin = DensityUtils.dip2px(context, 20);
        wrapper.addView(infoText, infoParams);

        phoneInput = new InputItemView(context, 0);
        // A 13-character cap leaves room for an 11-digit number written with two spaces, such as
        // "139 0000 0000"; submit and the get-code handler strip the spaces before checkPhone.
        phoneInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
        phoneInput.setIcon(context, ImageNames.phoneIcon());
        phoneInput.addClearButton(context);
        phoneInput.setHint("请输入手机号");
        phoneInput.setDividerVisible(true);
        LinearLayout.LayoutParams phoneParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        phoneParams.topMargin = DensityUtils.dip2px(context, 10);
        wrapper.addView(phoneInput, phoneParams);

        captchaInput = new InputItemView(context, 0);
        captchaInput.setHint("请输入验证码");
        captchaInput.setDividerVisible(false);
        captchaInput.setIcon(context, ImageNames.captchaIcon());
        // Adds the get-code button only; its click handler arrives later, when setActionListener
        // calls bindCaptchaButton.
        captchaInput.addCaptchaButton(context, "获取验证码");
        LinearLayout.LayoutParams captchaParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        captchaParams.topMargin = DensityUtils.dip2px(context, 10);
        wrapper.addView(captchaInput, captchaParams);

        nextButton = new Yz6XButton(context);
        nextButton.setText("下一页");
        nextButton.setStyle(0);
        // 282 by 40 dp in pixels, centered, 15 dp below the code field.
        LinearLayout.LayoutParams nextParams = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        nextParams.topMargin = DensityUtils.dip2px(context, 15);
        nextParams.gravity = Gravity.CENTER_HORIZONTAL;
        wrapper.addView(nextButton, nextParams);
        return wrapper;
    }

    /**
     * Next button and done key: phone (checked by checkPhone) and the typed code.
     */
    private void submit(NextClickListener listener) {
        String phone = phoneInput.getInputText().replace(" ", "");
        if (!checkPhone(phone)) {
            return;
        }
        // Only trimmed, so a code of nothing but spaces counts as empty, while inner characters
        // pass unchecked.
        String code = captchaInput.getInputText().trim();
        if (code.length() == 0) {
            ToastUtils.show(getContext(), "请输入验证码");
            return;
        }
        listener.onClick(phone, code);
    }

    @Override
    public void setImeNextListener(Activity activity, final NextClickListener listener) {
        // Only the phone field gets the done action, so the done key on that field submits both
        // fields.
        phoneInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
        phoneInput.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Runs submit for any editor action, whatever actionId or event is.
                submit(listener);
                // Returning false leaves the action unconsumed, so the system's default handling
                // for it still runs.
                return false;
            }
        });
    }

    @Override
    public void setNextListener(final NextClickListener listener) {
        // A null listener returns early and leaves any handler bound earlier in place.
        if (listener == null) {
            return;
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(listener);
            }
        });
    }

    @Override
    public void setActionListener(final NextClickListener listener) {
        // Binds the handler under COUNTDOWN_KEY; this button needs only the phone, so it checks
        // the number and sends it alone, with no code.
        captchaInput.bindCaptchaButton(getContext(), COUNTDOWN_KEY, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneInput.getInputText().replace(" ", "");
                // On failure checkPhone has already shown its toast and sent its report, so
                // nothing more is done here.
                if (checkPhone(phone)) {
                    listener.onClick(phone);
                }
            }
        });
    }

    @Override
    public void startCountdown() {
        // Uses the same COUNTDOWN_KEY that setActionListener bound the button with.
        captchaInput.startCountdown(getContext(), COUNTDOWN_KEY);
    }

    @Override
    public void setMobile(String mobile) {
        // Prefills the phone field; submit still strips spaces and re-checks whatever it holds.
        phoneInput.setInputText(mobile);
    }

    @Override
    public void setDescription(String description) {
        infoText.setText(description);
    }

    @Override
    public boolean checkPhone(String phone) {
        // TextUtils.isEmpty is true for null as well as an empty string, so both get the 请输入手机号
        // toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getContext(), "请输入手机号");
            DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入手机号", 2);
            return false;
        }
        // Any non-empty value goes to isPhoneNumber11; a pass returns true with no toast or
        // report.
        if (SdkCommonUtils.isPhoneNumber11(phone)) {
            return true;
        }
        ToastUtils.show(getContext(), "请输入正确的手机号");
        // Both failure branches send the same YZSDK_AccountFailed event, differing only in the
        // message, then return false so callers stop.
        DataReporter.report(getContext(), "YZSDK_AccountFailed", "账号不合法", 0, "请输入正确的手机号", 2);
        return false;
    }
}
