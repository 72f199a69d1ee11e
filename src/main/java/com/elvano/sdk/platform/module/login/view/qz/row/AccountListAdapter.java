/*
 * Reads the caller's InitConfig list directly and keeps no copy; a null list gives zero rows. Each
 * row is a RowItemView, reused when the convert view is one, showing the item's description or
 * else its name.
 */
package com.elvano.sdk.platform.module.login.view.qz.row;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elvano.sdk.platform.entity.InitConfig;

import java.util.List;

/**
 * Qz 个人中心菜单：每行一个 RowItemView，显示 InitConfig 的说明（没有说明时显示名称）
 */
public class AccountListAdapter extends BaseAdapter {

    private final Context context;
    private final List<InitConfig> items;

    public AccountListAdapter(Context context, List<InitConfig> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list returns 0, so the list view never calls getItem on it.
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
        RowItemView row = convertView instanceof RowItemView ? (RowItemView) convertView : new RowItemView(context);
        InitConfig item = getItem(position);
        // Uses the name only when the description is null or empty.
        String text = TextUtils.isEmpty(item.getDesc()) ? item.getName() : item.getDesc();
        row.bind(context, text, 0);
        return row;
    }
}
