/*
 * Builds the new-password step of recovery: an account line, a masked password field with a
 * show/hide toggle, a rule hint, a strength panel and a submit button. createView creates every
 * widget, so the setters and the validation here depend on it having run. While the user types,
 * PasswordStrengthWatcher swaps the rule hint for the strength panel. Validation failures show a
 * toast and report an event tagged with reportType, which the constructors choose from the
 * caller's class name.
 */
package com.elvano.sdk.platform.module.forgot.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.callback.ButtonClickListener;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.InputItemView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.module.forgot.view.base.ResetPasswordView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResetPasswordLayout extends BaseLoginView implements ResetPasswordView {
	// 密码输入框
	InputItemView passwordInput;
	// 密码规则提示
	TextView ruleHint;

	// 密码强度布局
	RelativeLayout strengthLayout;
	// 修改密码按钮
	private Yz6XButton submitButton;
	// 账号提示
	private TextView accountTip;

	/**
	 * Set to 4 when built for ForgotCaptchaModel and to 2 otherwise; it is the last argument of
	 * every password failure report.
	 */
	private int reportType;

	public ResetPasswordLayout(Context context,String className){
		super(context);
		if("com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel".equals(className)){
			reportType = 4;
		}else {
			reportType = 2;
		}
	}

	public ResetPasswordLayout(Context context,String className, int backType, String backTypeText,
							   String backTag, int closeType, String closeTypeText, String closeTag) {
		super(context, backType, backTypeText, backTag, closeType,
				closeTypeText, closeTag);
		if("com.elvano.sdk.platform.module.forgot.ForgotCaptchaModel".equals(className)){
			reportType = 4;
		}else {
			reportType = 2;
		}
	}

	/**
	 * The panel starts GONE and shows the strong label until the watcher sets the real text, level
	 * and visibility on each edit. The watcher reads this layout's ruleHint and strengthLayout
	 * fields, so createView must assign both before the first edit.
	 */
	private RelativeLayout createStrengthLayout(Context context, final InputItemView password){
		TextView strengthTv = new TextView(context);
		strengthTv.setTextColor(0xFFCDCCCE);
		strengthTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
		strengthTv.setPadding(0, DensityUtils.dip2px(context,24), 0, 0);
		strengthTv.setText("密码强度：强");

		final TextView tipTv = new TextView(context);
		tipTv.setTextColor(0xFFCDCCCE);
		tipTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f);
		tipTv.setPadding(0, DensityUtils.dip2px(context,24), 0, 0);
		tipTv.setText("（试试字母、数字、符号混搭）");

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Right-aligns the advice text so it shares the top line with the strength label on the
		// left.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tipTv.setLayoutParams(layoutParams);

		final PasswordStrengthBar stregthbar = new PasswordStrengthBar(context);
		RelativeLayout.LayoutParams stregthbarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 6));
		// The bar has no vertical rule, so it sits 12dp from the top while both labels are padded
		// 24dp down.
		stregthbarParams.topMargin = DensityUtils.dip2px(context, 12);
		stregthbarParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		stregthbar.setLayoutParams(stregthbarParams);

		RelativeLayout.LayoutParams tipLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout relativeLayout = new RelativeLayout(context);
		relativeLayout.setLayoutParams(tipLayoutParams);
		relativeLayout.setVisibility(View.GONE);

		relativeLayout.addView(strengthTv);
		relativeLayout.addView(tipTv);
		relativeLayout.addView(stregthbar);
		relativeLayout.setPadding(dp2px(44),0,dp2px(44),0);

		password.getEditText().addTextChangedListener(
				new PasswordStrengthWatcher(this, password, strengthTv, tipTv, stregthbar));
		return relativeLayout;
	}

	/**
	 * Returns an empty white title line that setAccountTip fills in later.
	 */
	private TextView createTitleView(Context context){
		LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tipParams.gravity = Gravity.CENTER_HORIZONTAL;
		tipParams.topMargin = DensityUtils.dip2px(context, 25);

		TextView accountTip = new TextView(context);
		accountTip.setTextColor(0xFFFFFFFF);
		accountTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
		accountTip.setLayoutParams(tipParams);
		accountTip.setGravity(Gravity.CENTER_HORIZONTAL);
		return accountTip;
	}

	private TextView createRuleHintView(Context context){
		RelativeLayout.LayoutParams ruleParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		ruleParams.topMargin = DensityUtils.dip2px(context, 7);
		TextView ruleHint = new TextView(context);
		ruleHint.setTextColor(0xFF9B9B9B);
		ruleHint.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
		ruleHint.setLayoutParams(ruleParams);
		ruleHint.setText("8-20个字符，包含大小写字母和数字，不含空格和单双引号");
		ruleHint.setPadding(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 12), 0, 0);
		return ruleHint;
	}

	@Override
	public View createView(Context context, String... data) {
		// Back is always shown on this step, while the account step decides from the page tracker.
		setBackVisible(true);

		accountTip = createTitleView(context);
		// 密码输入框
		passwordInput = new InputItemView(context, 0);

		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		param.topMargin = DensityUtils.dip2px(context, 20);

		// The field starts masked, and PasswordVisibilityListener switches the transformation when
		// the toggle icon is tapped.
		passwordInput.setPasswordMode(true);
		passwordInput.setLeftIcon(context, ImageNames.passwordIcon());
		passwordInput.setHint("请输入密码");
		passwordInput.setToggleIcons(context, ImageNames.passwordShowIcon(), ImageNames.passwordHideIcon(),
				new PasswordVisibilityListener(this));

		ruleHint = createRuleHintView(context);

		strengthLayout = createStrengthLayout(context, passwordInput);

		// 修改密码按钮
		submitButton = new Yz6XButton(context);
		submitButton.setStyle(15);
		submitButton.setText("修改密码");
		// Top-to-bottom order is account line, password field, rule hint, strength panel, submit
		// button; the rule hint and the strength panel take turns being visible.
		LinearLayout anotherAccountStrengthLayout = new LinearLayout(context);
		anotherAccountStrengthLayout.setOrientation(LinearLayout.VERTICAL);

		anotherAccountStrengthLayout.addView(accountTip);

		anotherAccountStrengthLayout.addView(passwordInput, param);

		anotherAccountStrengthLayout.addView(ruleHint);
		anotherAccountStrengthLayout.addView(strengthLayout);
		anotherAccountStrengthLayout.addView(submitButton);
		return anotherAccountStrengthLayout;
	}

	@Override
	public void setConfirmListener(final ButtonClickListener listener) {
		// Before createView this returns without attaching an editor listener.
		if (passwordInput == null) {
			return;
		}
		// Sets the keyboard action to Done so its action event reaches
		// PasswordEditorActionListener.
		passwordInput.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		passwordInput.getEditText().setOnEditorActionListener(new PasswordEditorActionListener(this,listener));
	}

	/**
	 * 设置账号信息提示，纯数字账号中间部分以星号显示
	 */
	@Override
	public void setMobile(String tipHint) {

		// Only an all-digit account is masked. The pattern has no anchors, so replaceAll masks
		// each run of eleven digits: 12345678901 becomes 123******01, 1234567890123 becomes
		// 123******0123, and a ten-digit string is left as is.
		if(isAllDigits(tipHint)){
			Pattern pattern = Pattern.compile("(\\d{3})\\d{6}(\\d{2})");
			Matcher matcher = pattern.matcher(tipHint);
			tipHint = matcher.replaceAll("$1******$2");
		}
		SpannableString ss = new SpannableString(String.format("正在设置账号 %1$s 的密码", tipHint));//定义hint的值

		ForegroundColorSpan ssColor = new ForegroundColorSpan(0xFFED610F);//定义hint颜色
		// The prefix 正在设置账号 has six characters, so index 6 is the space before the account and
		// 7+length is where the account ends. The colour covers that space plus the account, and
		// the length is measured after masking.
		ss.setSpan(ssColor, 6, 7+tipHint.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		accountTip.setText(ss);
	}
	
	@Override
	public boolean isPasswordValid() {

		// The checks run in order and stop at the first failure: empty, shorter than 6, then
		// whitespace or quotes. Example: abc fails the length check and is never scanned for
		// spaces.
		if (passwordInput.getEditText().length() <= 0) {
			ToastUtils.show(getContext(), "请输入登录密码");
			DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "请输入登录密码", reportType);
			return false;
		}else if(passwordInput.getEditText().length()<6){
			ToastUtils.show(getContext(), "密码长度不能小于6位");
			DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码长度不能小于6位", reportType);
			return false;
		}

		if(SdkCommonUtils.hasWhitespaceOrQuote(passwordInput.getText())){
			ToastUtils.show(getContext(), "密码不能包含空格键、双引号、单引号");
			DataReporter.report(getContext(), "YZSDK_PasswordFailed", "密码不合法", 0, "密码不能包含空格键、双引号、单引号", reportType);
			return false;
		}
		return true;
	}
	
	@Override
	public void setSubmitListener(final ButtonClickListener listener) {
		// Replaces any earlier submit handler, and needs submitButton to have been created by
		// createView.
		submitButton.setOnClickListener(new ChangePasswordClickListener(this,listener));
	}

	@Override
	public boolean isAllDigits(String uname) {
		// matches() requires the whole string to be digits, and the star also accepts an empty
		// string, so an empty account counts as all digits.
		Pattern pattern = Pattern.compile("[0-9]*");
		Matcher isNum = pattern.matcher(uname);
		if (!isNum.matches()) {
			return false;
		}else {
			return true;
		}
	}

	@Override
	public void setButtonText(String text) {
		submitButton.setText(text);
	}

}
