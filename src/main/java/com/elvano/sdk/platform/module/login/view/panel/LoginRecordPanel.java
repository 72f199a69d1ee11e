/*
 * Builds the login-management panel. It has a hint sentence whose 重置登录 words are a clickable span,
 * a 125dp content area, and a reset button below that area. The content area stacks the record
 * list, an empty-state message and a loading animation. createView creates the hierarchy and fills
 * every view field, so showLoginLogs, setResetListener and the other methods work only after it.
 * showLoginLogs pushes records into the adapter and replaces the loader with either the list or
 * the empty message. Close and reset-visibility requests are forwarded to BaseLoginView's
 * bindMoreListener and applyHeaderVisible.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.Yz6XButton;
import com.elvano.sdk.platform.entity.LoginLogEntity;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.base.LoginManagementView;
import com.elvano.sdk.platform.module.login.view.qz.adapter.RecordAdapter;

import java.util.List;

/**
 * 登录管理面板：展示登录过的设备记录，并提供重置登录入口
 * */
public class LoginRecordPanel extends BaseLoginView implements LoginManagementView {

    /**
     * Used as view ids: the hint gets KIND_ONE and the content area KIND_TWO, so later siblings
     * can be placed BELOW them.
     */
    private final static int KIND_ONE = 1;
    private final static int KIND_TWO = 2;
    private LinearLayout emptyView;
    /**
     * Set at the start of createView; read by createEmptyView and showLoginLogs.
     */
    private Context context;
    private ImageView progressView;
    private ListView listView;
    private RecordAdapter adapter;
    private Yz6XButton resetButton;

    public LoginRecordPanel(Context context) {
        super(context);
    }

    /**
     * The list, empty view and loading indicator sit stacked in one area. List and empty view
     * start hidden, so only the loader shows until showLoginLogs runs.
     */
    private RelativeLayout createContent(Context context){
        RelativeLayout layout = new RelativeLayout(context);
        listView = createListView(context);
        emptyView = createEmptyView(context);
        progressView = createLogoView(context);
        // -2 is WRAP_CONTENT; the loader is centered both ways in the content area.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        // The loader is added last, so it draws above the list and the empty view.
        layout.addView(listView);
        layout.addView(emptyView);
        layout.addView(progressView,lp);

        return layout;
    }



    private  ImageView createLogoView(Context context){
        ImageView imageView = new ImageView(context);
        LoadingAnimator.playFrames(context,imageView);
        return imageView;
    }

    /**
     * Hidden at first; only showLoginLogs reveals it, for a null or empty record list. Holds a
     * 14sp white title and a 12sp grey explanation, both with 24dp side margins.
     */
    private LinearLayout createEmptyView(Context context){
        LinearLayout emptyView = new LinearLayout(context);
        emptyView.setVisibility(View.GONE);
        emptyView.setBackground(DrawableUtils.getDrawable(context, ImageNames.listBackground()));
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        TextView emptyTitle = new TextView(context);
        emptyTitle.setText("暂无登录记录");
        emptyTitle.setTextColor(Color.WHITE);
        emptyTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams emptyParmas = new LinearLayout.LayoutParams(-2, -2);
        emptyParmas.gravity = Gravity.CENTER_HORIZONTAL;
        emptyParmas.leftMargin = DensityUtils.dip2px(context, 24f);
        emptyParmas.rightMargin = DensityUtils.dip2px(context, 24f);

        TextView tip = new TextView(this.context);
        tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tip.setTextColor(0xffc6c6c6);
        tip.setText("登录管理仅显示通过手机验证、账号密码或者三方授权登录的记录");
        LinearLayout.LayoutParams tpParmas = new LinearLayout.LayoutParams(-2, -2);
        tpParmas.gravity = Gravity.CENTER_HORIZONTAL;
        tpParmas.topMargin = DensityUtils.dip2px(context, 10f);
        tpParmas.leftMargin = DensityUtils.dip2px(context, 24f);
        tpParmas.rightMargin = DensityUtils.dip2px(context, 24f);

        emptyView.addView(emptyTitle,emptyParmas);
        emptyView.addView(tip,tpParmas);
        return emptyView;
    }

    private ListView createListView(Context context){
        ListView accListView = new ListView(context);
        // The adapter is created and bound here; showLoginLogs later feeds it through setData.
        adapter = new RecordAdapter(context);
        accListView.setAdapter(adapter);
        // Stays hidden until showLoginLogs receives at least one record.
        accListView.setVisibility(View.GONE);
        accListView.setVerticalScrollBarEnabled(true);
        accListView.setHorizontalScrollBarEnabled(false);
        return accListView;
    }


    private TextView createHintText(Context context){
        final TextView text = new TextView(context);
        ResetLoginSpan tv = new ResetLoginSpan(this);
        SpannableString spannableString = new SpannableString("您的账号在以下设备中登录过，如有异常登录，可通过重置登录清除所有设备自动登录状态");
        // “重置登录”四个字可点击
        spannableString .setSpan(tv,24,28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight color suppresses the tap highlight on the clickable span.
        text.setHighlightColor(0x00000000);
        text.setText(spannableString);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        text.setPadding(DensityUtils.dip2px(context, 24f), DensityUtils.dip2px(context, 1f), 
                DensityUtils.dip2px(context, 24f), 0);
        // -1 is MATCH_PARENT: the hint spans the full width and wraps its height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        text.setLayoutParams(layoutParams);
        return text;
    }

    @Override
    public View createView(Context context, String... args) {
        // Must run first: createEmptyView builds its tip from this field, showLoginLogs loads the
        // list background with it.
        this.context = context;
        RelativeLayout root = new RelativeLayout(context);
        final TextView hint = createHintText(context);
        // Id KIND_ONE lets the content area anchor BELOW the hint.
        hint.setId(KIND_ONE);
        RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(-1, -2);
        rp.topMargin = DensityUtils.dip2px(context, 10f);

        RelativeLayout contentView = createContent(context);
        contentView.setId(KIND_TWO);
        // Full width and a fixed 125dp tall, placed below the hint with a 10dp top margin and 24dp
        // side margins.
        RelativeLayout.LayoutParams ContentParams = new RelativeLayout.LayoutParams(-1, DensityUtils.dip2px(context, 125f));
        ContentParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        ContentParams.addRule(RelativeLayout.CENTER_VERTICAL, -1);
        ContentParams.addRule(RelativeLayout.BELOW, KIND_ONE);
        ContentParams.topMargin = DensityUtils.dip2px(context, 10f);
        ContentParams.leftMargin = DensityUtils.dip2px(context, 24f);
        ContentParams.rightMargin = DensityUtils.dip2px(context, 24f);


        resetButton = new Yz6XButton(context);
        resetButton.setText("重置登录");
        resetButton.setStyle(0);

        // A 282dp by 40dp button, centered horizontally 15dp below the content area (id KIND_TWO).
        RelativeLayout.LayoutParams buttonparams = new RelativeLayout.LayoutParams(DensityUtils.dip2px(context, 282f),
                DensityUtils.dip2px(context, 40f));
        buttonparams.addRule(RelativeLayout.BELOW, KIND_TWO);
        buttonparams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        buttonparams.topMargin = DensityUtils.dip2px(context, 15f);

        root.addView(hint,rp);
        root.addView(contentView,ContentParams);
        root.addView(resetButton,buttonparams);
        return root;
    }

    @Override
    public void showLoginLogs(List<LoginLogEntity> records) {
        adapter.setData(records);
        progressView.setVisibility(View.GONE);

        if(records!=null && records.size() ==1){//只有一个 不填充背景
            listView.setBackgroundColor(Color.TRANSPARENT);
        }else if(records!=null && records.size() >1){//多个填充背景
            Drawable d = DrawableUtils.getDrawable(context, ImageNames.listBackground());
            listView.setBackground(d);

        }else {//记录为空
            emptyView.setVisibility(View.VISIBLE);
            return;
        }

        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResetListener(View.OnClickListener listener) {
        // resetButton exists only after createView, so this must be called after it.
        resetButton.setOnClickListener(listener);
    }

    @Override
    public void setCloseListener(View.OnClickListener clickListener) {
        // Closing maps to BaseLoginView.bindMoreListener.
        bindMoreListener(clickListener);
    }

    @Override
    public void setResetVisible(boolean visible) {
        // Delegates to BaseLoginView.applyHeaderVisible.
        applyHeaderVisible(visible);
    }
}
