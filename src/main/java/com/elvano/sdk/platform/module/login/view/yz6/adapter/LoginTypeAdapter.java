/*
 * Shows login types as rows of icon and label for the Yz6 list. setData copies a map into two
 * parallel lists in iteration order and refreshes the list. getView splits each value into label
 * and icon name, and getKey maps a clicked position back to the type code. Subclasses can change
 * the label colour through textColor.
 */
package com.elvano.sdk.platform.module.login.view.yz6.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 登录方式列表（Yz6）。数据的 key 是登录方式编号，value 是 "名称,,图片名"，按 Map 的顺序显示
 */
public class LoginTypeAdapter extends BaseAdapter {

    private final Context context;
    /**
     * keys and values stay the same length, and index i of each belongs to the same map entry.
     */
    private final List<String> keys = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    public LoginTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Read only when a row is first created, so reused rows keep the colour they were built with.
     */
    protected int textColor() {
        return Color.WHITE;
    }

    /**
     * A null map clears the list. The row order follows the map's iteration order, so an
     * insertion-ordered map keeps the caller's order.
     */
    public void setData(Map<String, String> data) {
        keys.clear();
        values.clear();
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                keys.add(entry.getKey());
                values.add(entry.getValue());
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 该位置的登录方式编号
     */
    public String getKey(int position) {
        // Out-of-range positions return null instead of throwing, unlike getItem.
        if (position < 0 || position >= keys.size()) {
            return null;
        }
        return keys.get(position);
    }

    @Override
    public int getCount() {
        return keys.size();
    }

    @Override
    public String getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        // A recycled row is reused only if it is a LinearLayout. Its child 0 is always the icon
        // and child 1 the label, which the code below depends on.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int padding = DensityUtils.dip2px(context, 16);
            row.setPadding(padding, 0, padding, 0);
            row.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                    DensityUtils.dip2px(context, 46)));
            int size = DensityUtils.dip2px(context, 24);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(size, size);
            iconParams.rightMargin = DensityUtils.dip2px(context, 12);
            row.addView(new ImageView(context), iconParams);
            TextView label = new TextView(context);
            label.setTextColor(textColor());
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            row.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Splits at the first ",," only. "微信,,wx" gives label 微信 and icon wx, "游客" gives a label
        // and no icon, and "a,,b,,c" gives icon name "b,,c".
        String[] parts = getItem(position).split(",,", 2);
        ((TextView) row.getChildAt(1)).setText(parts[0]);
        ImageView icon = (ImageView) row.getChildAt(0);
        if (parts.length > 1) {
            icon.setImageDrawable(DrawableUtils.getDrawable(context, parts[1]));
        } else {
            // The icon has to be cleared, or a recycled row would keep the previous item's icon.
            icon.setImageDrawable(null);
        }
        return row;
    }
}
