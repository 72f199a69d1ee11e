/*
 * Keeps its own list of login records, which setData refills, and builds each row as two stacked
 * single-line texts: the device, and a detail line joining city, IP and login time. Recycled rows
 * are matched by child index, so the two texts must stay in this order.
 */
package com.elvano.sdk.platform.module.login.view.qz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.entity.LoginLogEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备登录记录列表：每行显示设备、城市与 IP、登录时间，当前设备标注“本机”
 */
public class RecordAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Owned by the adapter; setData copies entries in, so later changes to the caller's list do
     * not show until setData runs again.
     */
    private final List<LoginLogEntity> records = new ArrayList<>();

    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears every row; notifyDataSetChanged makes the list view redraw either way.
     */
    public void setData(List<LoginLogEntity> list) {
        records.clear();
        if (list != null) {
            records.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public LoginLogEntity getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Any LinearLayout convert view is taken as a row built below; only new rows get children,
        // so reused rows keep both texts.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int padding = DensityUtils.dip2px(context, 12);
            // Sides get 12 dp and top and bottom get half of that: 6 dp, after integer division of
            // the pixel value.
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            row.addView(createText(14, 0xFF313131));
            row.addView(createText(12, 0xFF999999));
        }
        LoginLogEntity record = getItem(position);
        // An empty device type shows "未知设备"; the current device adds the 本机 tag after whichever
        // name is used.
        String device = TextUtils.isEmpty(record.getDeviceType()) ? "未知设备" : record.getDeviceType();
        ((TextView) row.getChildAt(0)).setText(record.isCurrent() ? device + "（本机）" : device);
        // Empty parts are skipped. For example, city "A", no IP and time "T" give "A  T" with no
        // doubled gap.
        StringBuilder detail = new StringBuilder();
        append(detail, record.getCity());
        append(detail, record.getIp());
        append(detail, record.getLoginTime());
        ((TextView) row.getChildAt(1)).setText(detail.toString());
        return row;
    }

    /**
     * The two-space separator goes in only when something is already there, so there is never a
     * leading separator.
     */
    private static void append(StringBuilder builder, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append("  ");
        }
        builder.append(value);
    }

    private TextView createText(int textSize, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        textView.setTextColor(color);
        // Single line, so a long detail line does not grow the row.
        textView.setSingleLine(true);
        return textView;
    }
}
