package com.elvano.sdk.platform.callback;

/**
 * 带一个字符串的点击. 调用方调 onClick(String); 实现方覆盖 onClick(String) 或 onSingleClick(Object).
 */
public interface SingleDataClickListener {

    default void onClick(String data) {
        onSingleClick(data);
    }

    default void onSingleClick(Object data) {
    }
}
