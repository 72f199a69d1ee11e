package com.elvano.sdk.platform.callback;

import android.view.View;

/**
 * 无数据的点击. 调用方调 onClick(); 实现方覆盖 onClick() 或 onSingleClick(View).
 */
public interface SingleClickListener {

    default void onClick() {
        onSingleClick(null);
    }

    default void onSingleClick(View view) {
    }
}
