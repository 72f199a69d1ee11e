package com.elvano.sdk.platform.callback;

/**
 * CD-Key 页的提交: 输入的 CD-Key (或序列号).
 */
public interface CheckAccountListener {

    void onCheck(String code);
}
