/*
 * Turns a list of InitConfig entries into ListView rows built in code, each a horizontal layout
 * with a weighted label and a trailing arrow. getView builds a new row only when no LinearLayout
 * is handed back for reuse, and it always rewrites the label. Recycling therefore depends on the
 * label staying the first child of the row.
 */
package com.elvano.sdk.platform.module.login.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.entity.InitConfig;

import java.util.List;

/**
 * Yz6 个人中心菜单：每行一个 InitConfig，显示其说明（没有说明时显示名称）。列表背景 list_background 是浅色
 * （QiZ 的列表也用它，配深色字），所以文字用深色。
 */
public class UserCenterAdapter extends BaseAdapter {

    private final Context context;
    private final List<InitConfig> items;

    public UserCenterAdapter(Context context, List<InitConfig> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view asks getItem for nothing.
        return items == null ? 0 : items.size();
    }

    @Override
    public InitConfig getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // Any recycled LinearLayout is taken to be a row built below, and only its first child is
        // touched afterwards.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // Padding of 16dp and a fixed 48dp height are converted to pixels for the screen
            // density.
            int padding = DensityUtils.dip2px(context, 16);
            row.setPadding(padding, 0, padding, 0);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 48)));

            TextView label = new TextView(context);
            label.setTextColor(0xFF313131);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            label.setSingleLine(true);
            // Width 0 with weight 1 lets the label fill the space the arrow leaves.
            row.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

            TextView arrow = new TextView(context);
            arrow.setText("›");
            arrow.setTextColor(0xFF666666);
            arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            row.addView(arrow, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        InitConfig item = getItem(position);
        // The description is shown unless it is null or empty; for example, desc "" and name "A"
        // shows "A".
        String text = TextUtils.isEmpty(item.getDesc()) ? item.getName() : item.getDesc();
        ((TextView) row.getChildAt(0)).setText(text);
        return row;
    }
}
