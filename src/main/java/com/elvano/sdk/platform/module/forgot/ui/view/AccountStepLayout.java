/*
 * Builds the account step of password recovery: a tip line, a phone field, a captcha field with
 * its send button, and a next button, stacked vertically. createView must run first, because it
 * creates the widgets that setPhone, setNextListener and requestCaptcha use. Taps are passed to
 * SendCaptchaClickListener and SubmitClickListener, which read this layout's package-private
 * fields back at click time. The captcha countdown is stored under one key, used both by
 * requestCaptcha and by the send listener.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.elvano.sdk.platform.module.forgot.ui.contract.AccountStepContract;
import com.elvano.sdk.platform.notice.PageTracker;

public class AccountStepLayout extends BaseLoginView implements AccountStepContract{

	/**
	 * Kept so requestCaptcha and SendCaptchaClickListener have a Context for validation and for
	 * the countdown.
	 */
	Context context;
	// 手机号输入框
	InputItemView phoneInput;
	// 验证码输入框
	InputItemView captchaInput;
	// 下一步
	private Yz6XButton nextButton;

	public AccountStepLayout(Context context) {
		super(context, 3, "返回上一级",
				"reretritmobile",
				6, "关闭页面",
				"closeretri");
		this.context = context;
	}

	/**
	 * Builds the grey 12sp hint above the inputs, with 44dp of left and right padding from
	 * BaseLoginView.dp2px.
	 */
	private TextView createTipView(Context context) {

		TextView tipView = new TextView(context);
		tipView.setText("如果已经绑定手机，可通过短信验证找回密码。");

		tipView.setTextColor(0xFF9B9B9B);
		tipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		tipView.setPadding(dp2px(44), dp2px(20), dp2px(44), 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tipView.setLayoutParams(layoutParams);
		return tipView;
	}

	@Override
	public View createView(final Context context, String... data) {

        // showBack is true only when the tracker has a page list with at most one page, and the
        // back control is then hidden. A null list, or two or more pages, leaves back visible.
        boolean showBack = (PageTracker.getInstance().getPageStack() != null) && (PageTracker.getInstance().getPageStack().size() <= 1);
		setBackVisible(!showBack);
		TextView tipView = createTipView(context); // 提示

		RelativeLayout.LayoutParams tipParmas = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		tipParmas.topMargin = DensityUtils.dip2px(context, 10);

		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 手机号输入框
		phoneInput = new InputItemView(context, 0);
		RelativeLayout.LayoutParams phoneParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		phoneParams.topMargin = DensityUtils.dip2px(context, 20);
		phoneInput.setHint("请输入手机号注册/登录");
		phoneInput.setClearVisible(true);
		// Caps the phone field at 13 characters; the filter drops anything typed past that.
		InputFilter[] filter = { new InputFilter.LengthFilter(13) };
		phoneInput.getEditText().setFilters(filter);
		phoneInput.setLeftIcon(context, ImageNames.phoneIcon());
		phoneInput.initPhoneInput(context);
		// 验证码输入框
		captchaInput = new InputItemView(context, 0);
		RelativeLayout.LayoutParams codeParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		codeParams.topMargin = DensityUtils.dip2px(context, 10);
		captchaInput.setHint("请输入验证码");
		// 是否展示小叉
		captchaInput.setClearVisible(false);
		// 验证码输入框左边小图标
		captchaInput.setLeftIcon(context, ImageNames.captchaIcon());
		// Adds the send-captcha button inside the field; its click handling is attached later by
		// requestCaptcha.
		captchaInput.setCaptchaButton(context,
				"获取验证码");
		nextButton = new Yz6XButton(context);

		nextButton.setText("下一步");
		nextButton.setStyle(0);

		// The next button has a fixed size of 282x40 dp and is centred, while the inputs fill the
		// width.
		LinearLayout.LayoutParams btnParamss = new LinearLayout.LayoutParams(
				DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));

		btnParamss.topMargin = DensityUtils.dip2px(context, 20);
		btnParamss.gravity = Gravity.CENTER_HORIZONTAL;

		layout.addView(tipView, tipParmas);
		layout.addView(phoneInput, phoneParams);
		layout.addView(captchaInput, codeParams);
		layout.addView(nextButton, btnParamss);
		return layout;
	}

	
	@Override
	public void setBackListener(final NextClickListener listener) {
	}

	@Override
	public void setPhone(final String phone) {
		phoneInput.setText(phone);
	}
	
	/**
	 * Each call replaces the button's earlier click handler. The listener gets the captcha text
	 * first and the phone text second, both read when the button is tapped.
	 */
	@Override
	public void setNextListener(final NextClickListener listener) {
		/**
		 * 点击下一步按钮 执行listener的onClick方法
		 */
		nextButton.setOnClickListener(new SubmitClickListener(this, listener));
	}

	@Override
	public void requestCaptcha(final NextClickListener listener) {
		// With a null listener no handler is attached, so this class leaves the captcha button
		// without a click action.
		if (listener == null) {
			return;
		}

		// This key must match the one SendCaptchaClickListener passes to startCountdown, so both
		// track the same countdown.
		captchaInput.setCaptchaListener(context, "captcha_time_forgot_account",
				new SendCaptchaClickListener(this, listener));

	}

	// 非空且符合目前手机号的位数
	public boolean isValidPhone(String currentInputPhone) {
		// TextUtils.isEmpty treats null and empty text alike. Each failure shows a toast and
		// reports the same event before returning false, so one call shows at most one message.
		if (TextUtils.isEmpty(currentInputPhone)) {
			ToastUtils.show(getContext(), "请输入手机号");
			DataReporter.report(getContext(), "YZSDK_AccountFailed",
					"账号不合法",
					0, "请输入手机号",
					1);

			return false;
		} else if (currentInputPhone.length() < 6) {
			ToastUtils.show(getContext(), "请输入正确的手机号");
			DataReporter.report(getContext(), "YZSDK_AccountFailed",
					"账号不合法",
					0, "请输入正确的手机号",
					1);

			return false;
		} else if (!SdkCommonUtils.isPhoneNumber11(currentInputPhone)) {
			ToastUtils.show(getContext(), "请输入正确的手机号");
			DataReporter.report(getContext(), "YZSDK_AccountFailed",
					"账号不合法",
					0, "请输入正确的手机号",
					1);

			return false;
		}
		// Example: 12345 fails the length check, and any string of six or more characters still
		// has to pass isPhoneNumber11.
		return true;

	}
}
