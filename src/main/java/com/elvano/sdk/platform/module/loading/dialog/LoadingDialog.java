package com.elvano.sdk.platform.module.loading.dialog;

/**     加载弹窗接口       */
public interface LoadingDialog {
    /**设置提示信息*/
	void setMessage(String message);
    /**dialog消失*/
	void dismiss();
    /**是否正在显示*/
	boolean isShowing();
    /**设置是否可以取消*/
	void setCancelable(boolean cancelable);
    /**dialog显示*/
	void show();
}
