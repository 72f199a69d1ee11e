/*
 * Builds a fixed login-in-progress panel: a row with a title label and a single-line message,
 * above a row with a looping frame animation and the text "正在登录...". Every size comes from the
 * screen width read at the start of init, so screenWidth is set before any child is built. After
 * construction, setUsername changes only the message label and setEditable only shows or hides the
 * title.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.module.login.view.base.BindPhoneView;

/**
 * 加载中提示界面View实现类
 */
public class LoadingHintView extends RelativeLayout implements BindPhoneView {

    private int screenWidth;

    //提示标题TextView视图
    private TextView titleText;
    //提示语句TextView视图
    private TextView hintText;

    public LoadingHintView(Context context) {
        super(context);
        init(context);
    }

    //创建加载提示界面显示View
    private void init(Context context) {
        screenWidth = DensityUtils.getScreenWidth(context);

        LinearLayout wrapper = new LinearLayout(context);
        //先创建TextView填充到布局中
        LinearLayout labelLayout = createLabels(context);
        //在创建加载图片+文字提示布局
        LinearLayout content = createRow(context);
        // Sizes scale with screen width using multiply-then-divide integer maths; on a 1080 px
        // wide screen this top padding is 10 * 1080 / 600 = 18 px. Dividing first would give 10 *
        // 1 = 10 px.
        content.setPadding(0, 10 * screenWidth / 600, 0, 0);

        //文字提示布局
        wrapper.addView(labelLayout);
        //加载图片+文字提示布局
        wrapper.addView(content);

        //垂直排列
        wrapper.setOrientation(LinearLayout.VERTICAL);
        // The panel size uses a base of 625 rather than 600; at 1080 px wide it is 660 * 1080 /
        // 625 = 1140 by 200 * 1080 / 625 = 345 px after truncation.
        wrapper.setLayoutParams(new LayoutParams(660 * screenWidth / 625, 200 * screenWidth / 625));
        // At 1080 px wide this gives 180 px of padding on each side and 72 px at top and bottom.
        wrapper.setPadding(100 * screenWidth / 600, 40 * screenWidth / 600, 100 * screenWidth / 600, 40 * screenWidth / 600);
        //布局背景
        wrapper.setBackground(DrawableUtils.getDrawable(context, ImageNames.loadingBackground()));
        //内部子布局居中显示
        wrapper.setGravity(Gravity.CENTER);
        //当前RelativeLayout布局内部视图居中显示
        setGravity(Gravity.CENTER);
        //添加到父布局中(RelativeLayout)
        addView(wrapper);
    }

    //创建加载图片+文字提示布局
    private LinearLayout createRow(Context context) {
        LinearLayout ll = new LinearLayout(context);
        ll.setGravity(Gravity.CENTER);
        ll.addView(createLoadingIcon(context));
        ll.addView(createMessageText(context));
        return ll;
    }

    //创建加载图标ImgView,并实现动画显示
    private ImageView createLoadingIcon(Context context) {
        ImageView iconView = new ImageView(context);
        //创建加载图片动画效果视图
        AnimationDrawable animationDrawable = createFrames(context);
        // The animation is the icon's background, and starting it is handed to a runnable posted
        // on the icon, so it runs from the UI message queue rather than during construction.
        iconView.setBackground(animationDrawable);
        //通过post处理帧动画
        iconView.post(new FrameStartRunnable(this, animationDrawable));

        // The icon is a square 30 units wide, 54 px on a 1080 px screen, with a 36 px gap before
        // the message text.
        LayoutParams lp = new LayoutParams(30 * screenWidth / 600, 30 * screenWidth / 600);
        lp.rightMargin = 20 * screenWidth / 600;
        iconView.setLayoutParams(lp);
        return iconView;
    }

    //创建加载图片动画效果视图
    private AnimationDrawable createFrames(Context context) {
        // The 31 frames (indexes 0 to 30 inclusive) at 40 ms each make one cycle last 1240 ms, and
        // the cycle repeats because one-shot is turned off.
        AnimationDrawable animationDrawable = new AnimationDrawable();
        //逐帧动画图片循环(0-30)
        for (int i = 0; i <= 30; i++) {
            //向帧动画添加一帧
            animationDrawable.addFrame(DrawableUtils.getDrawable(context, ImageNames.loadingFrame(i)), 40);
        }
        //是否只执行一次
        animationDrawable.setOneShot(false);
        return animationDrawable;
    }

    private TextView createMessageText(Context context) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setText("正在登录...");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        return textView;
    }

    //创建TextView填充到布局中
    private LinearLayout createLabels(Context context) {
        //水平线性布局
        LinearLayout labels = new LinearLayout(context);
        //初始化标题TextView
        titleText = new TextView(context);
        // The title text comes from a format string filled by SdkCommonUtils, so its prefix
        // depends on that helper.
        titleText.setText(SdkCommonUtils.formatBySdkType("%s账号"));
        titleText.setPadding(0, 0, 23 * screenWidth / 600, 0);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //设置主标题的颜色为#ffffff
        titleText.setTextColor(Color.WHITE);

        //初始化提示语句显示TextView
        hintText = new TextView(context);
        //设置TextView的字体大小
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        //设置TextView的颜色为#3991fe
        hintText.setTextColor(0xFF3991FE);
        //设置TextView显示的文字是单行
        hintText.setSingleLine(true);
        //设置TextView中默认提示文字为空
        hintText.setText("");
        //多余文字显示方式为:省略掉
        hintText.setEllipsize(TextUtils.TruncateAt.END);

        //向水平线性布局中,添加子View
        labels.addView(titleText);
        labels.addView(hintText);
        return labels;
    }

    //设置加载状态提示语句
    @Override
    public void setUsername(String message) {
        // The message stays on one line and is cut with an ellipsis at the end when it is too
        // long.
        hintText.setText(message);
    }

    //设置主标题是否显示
    @Override
    public void setEditable(boolean isVisible) {
        // GONE removes the title's space as well, so the message label moves to the start of the
        // row.
        titleText.setVisibility((isVisible ? View.VISIBLE : View.GONE));
    }
}
