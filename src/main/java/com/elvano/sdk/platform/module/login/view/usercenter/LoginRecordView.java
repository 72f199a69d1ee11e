/*
 * Builds the login-management screen as a RelativeLayout stack: a warning line with a tappable
 * reset phrase, a fixed-height content area, and a reset button. The content area holds a record
 * list, an empty-state panel and a centered loading image. The list and the empty panel start
 * hidden, so only the loading image shows until showLoginLogs gets data and decides which one to
 * reveal. createView must run first, as it assigns the context and the views that showLoginLogs
 * and the listener setters rely on.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.qz.QzXButton;
import com.elvano.sdk.platform.entity.LoginLogEntity;
import com.elvano.sdk.platform.module.loading.light.LoadingAnimator;
import com.elvano.sdk.platform.module.login.view.base.LoginManagementView;
import com.elvano.sdk.platform.module.login.view.qz.adapter.RecordAdapter;

import java.util.List;

/**
 * 登录管理 视图实现
 *
 * @ClassName LoginRecordView
 */
public class LoginRecordView extends BaseView implements LoginManagementView {

    /**
     * Created in createRecordList and shared with showLoginLogs, which feeds it the records.
     */
    private RecordAdapter adapter;
    /**
     * These IDs let the RelativeLayout BELOW rules chain tip, content and button, so they only
     * need to be distinct within the root layout.
     */
    private static final int TIP_VIEW_ID = 1;
    private static final int CONTENT_VIEW_ID = 2;
    /**
     * Assigned in createView before any child view is built; createEmptyView and showLoginLogs read
     * it.
     */
    private Context context;
    private ListView recordList;
    private LinearLayout emptyView;
    private ImageView progressView;
    private QzXButton resetButton;

    public LoginRecordView(Context context) {
        super(context);
    }

    /**
     * The list and the empty view are added without params, so they fill and overlap the same
     * area, and visibility decides which one shows. The progress view is added last so it draws
     * above both, centered.
     */
    private RelativeLayout createContentLayout(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        recordList = createRecordList(context);
        emptyView = createEmptyView(context);
        progressView = createProgressView(context);

        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        progressParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        progressParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layout.addView(recordList);
        layout.addView(emptyView);
        layout.addView(progressView, progressParams);
        return layout;
    }

    private ImageView createProgressView(Context context) {
        ImageView progressView = new ImageView(context);
        LoadingAnimator.playFrames(context, progressView);
        return progressView;
    }

    private LinearLayout createEmptyView(Context context) {
        LinearLayout root = new LinearLayout(context);
        // Hidden until showLoginLogs receives a null or empty list.
        root.setVisibility(View.GONE);
        root.setBackground(DrawableUtils.getDrawable(context, ImageNames.listBackground()));
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        //"暂无登录记录"
        TextView tv1 = new TextView(context);
        tv1.setText("暂无登录记录");
        tv1.setTextColor(0xFF313131);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

        LinearLayout.LayoutParams l1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l1.gravity = Gravity.CENTER_HORIZONTAL;
        l1.leftMargin = DensityUtils.dip2px(context, 24);
        l1.rightMargin = DensityUtils.dip2px(context, 24);

        //"登录管理仅显示通过手机验证、账号密码或者三方授权登录的记录"
        TextView tv2 = new TextView(this.context);
        tv2.setTextColor(0xFF666666);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv2.setText("登录管理仅显示通过手机验证、账号密码或者三方授权登录的记录");
        LinearLayout.LayoutParams l2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l2.gravity = Gravity.CENTER_HORIZONTAL;
        l2.topMargin = DensityUtils.dip2px(context, 10);
        l2.leftMargin = DensityUtils.dip2px(context, 24);
        l2.rightMargin = DensityUtils.dip2px(context, 24);
        root.addView(tv1, l1);
        root.addView(tv2, l2);
        return root;
    }

    private ListView createRecordList(Context context) {
        ListView listView = new ListView(context);
        listView.setAdapter(adapter = new RecordAdapter(context));
        // Stays hidden until showLoginLogs receives at least one record.
        listView.setVisibility(View.GONE);
        listView.setVerticalScrollBarEnabled(true);
        listView.setHorizontalScrollBarEnabled(false);
        return listView;
    }

    private TextView createWarningText(Context context) {
        TextView tv = new TextView(context);
        SpannableString ss = new SpannableString("您的账号在以下设备中登录过，如有异常登录，可通过重置登录清除所有设备自动登录状态");
        // The span runs from offset 24 up to but not including 28, the four-character reset phrase
        // in the sentence. If the sentence text changes, these offsets must move with it.
        // ResetLoginSpan is given this view.
        ss.setSpan(new ResetLoginSpan(this), 24, 28, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A transparent highlight keeps a tap on the span from flashing a coloured background.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setText(ss);
        tv.setTextColor(0xFF313131);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tv.setPadding(DensityUtils.dip2px(context, 24), DensityUtils.dip2px(context, 1), DensityUtils.dip2px(context, 24), 0);
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    public View createView(Context context, String... params) {
        setTitleText("登录管理");

        ConfigManager.getInstance().refresh();
        this.context = context;
        RelativeLayout rootLayout = new RelativeLayout(context);
        TextView warningText = createWarningText(context);
        warningText.setId(TIP_VIEW_ID);
        RelativeLayout.LayoutParams warningParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        warningParams.topMargin = DensityUtils.dip2px(context, 10);

        RelativeLayout contentLayout = createContentLayout(context);
        contentLayout.setId(CONTENT_VIEW_ID);
        // The content area is a fixed 125dp high whatever the record count, and the list scrolls
        // vertically inside it.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(context, 125));
        contentParams.addRule(RelativeLayout.BELOW, TIP_VIEW_ID);
        contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        contentParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        contentParams.topMargin = DensityUtils.dip2px(context, 10);
        contentParams.leftMargin = DensityUtils.dip2px(context, 24);
        contentParams.rightMargin = DensityUtils.dip2px(context, 24);

        // resetButton is assigned only here, so setResetListener must not be called before
        // createView.
        resetButton = new QzXButton(context);
        resetButton.setText("重置登录");
        resetButton.setStyle(0);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                DensityUtils.dip2px(context, 282), DensityUtils.dip2px(context, 40));
        buttonParams.addRule(RelativeLayout.BELOW, CONTENT_VIEW_ID);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        buttonParams.topMargin = DensityUtils.dip2px(context, 15);
        rootLayout.addView(warningText, warningParams);
        rootLayout.addView(contentLayout, contentParams);
        rootLayout.addView(resetButton, buttonParams);
        return rootLayout;
    }

    @Override
    public void showLoginLogs(List<LoginLogEntity> list) {
        // The adapter is handed the list before the checks below, even when it is null or empty.
        adapter.setData(list);
        progressView.setVisibility(View.GONE);
        // There are three cases, and the progress image is hidden in every one. With exactly one
        // record, the list is shown on a transparent background. With null or zero records, the
        // empty panel is shown and the early return keeps the list hidden. With two or more, the
        // list is shown over the list background drawable.
        if (list != null && list.size() == 1) {
            recordList.setBackgroundColor(Color.TRANSPARENT);
        } else if (list == null || list.size() <= 1) {
            emptyView.setVisibility(View.VISIBLE);
            return;
        } else {
            recordList.setBackground(DrawableUtils.getDrawable(context, ImageNames.listBackground()));
        }
        recordList.setVisibility(View.VISIBLE);
    }

    @Override
    public void setResetListener(View.OnClickListener resetListener) {
        this.resetButton.setOnClickListener(resetListener);
    }

    @Override
    public void setCloseListener(View.OnClickListener clickListener) {
        // The generic click listener is used as the back-button listener.
        this.setBackListener(clickListener);
    }

    @Override
    public void setResetVisible(boolean cancelable) {
        // Cancelability maps directly onto whether the back button is enabled.
        setBackEnabled(cancelable);
    }
}
