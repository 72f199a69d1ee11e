package com.elvano.sdk.platform.callback;

/**
 * 手机绑定的结果 (bind) 或查询结果 (isBind): bound 为当前账号是否已绑定手机.
 */
public interface BindCallback {

    void onResult(boolean bound, String msg);
}
