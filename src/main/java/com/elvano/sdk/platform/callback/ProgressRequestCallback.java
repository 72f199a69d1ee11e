/*
 * Ties a loading dialog to the life of one HTTP request: onStart shows it, and onSuccess,
 * onFailure and onCancelled all close it through dissmissDialog. The dialog is built lazily and
 * kept in progressDialog, so the dismiss acts on the same instance that was shown. When
 * showProgress is set, a failure also shows a toast, except for code 508 or a "Too Many Requests"
 * message.
 */
package com.elvano.sdk.platform.callback;

import android.app.Activity;
import android.content.Context;

import com.elvano.android.framework.exception.HttpException;
import com.elvano.android.framework.http.callback.RequestCallBack;
import com.elvano.sdk.platform.common.util.ToastUtils;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.loading.dialog.LoadingDialog;

/**
 * 描述:只做显示菊花,Dialog关闭 , 失败后提示
 *
 */
public class ProgressRequestCallback<T> extends RequestCallBack<T> {

    /**
     * Must be an Activity for any dialog to appear; with any other Context both dialog methods
     * return at once, though the failure toast still uses this context.
     */
    private Context context;
    private String message;
    /**
     * Defaults to true; only the boolean constructor can clear it, and clearing it suppresses both
     * the dialog and the failure toast.
     */
    private boolean showProgress = true;
    /**
     * 弹出加载框
     */
    private LoadingDialog progressDialog;

    public ProgressRequestCallback(Context context) {
        this(context, "加载中...");
    }

    public ProgressRequestCallback(Context context, String message) {
        this.context = context;
        this.message = message;
    }

    public ProgressRequestCallback(Context context, boolean showProgress) {
        this(context, "加载中...");
        this.showProgress = showProgress;
    }

    private void showDialog() {
        try {
            if (!(context instanceof Activity)) {
                return;
            }
            // A new dialog is built only when none exists or the old one is hidden, so a repeated
            // onStart reuses the visible dialog instead of stacking a second one.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = ModuleFactory.getInstance().createLoadingDialog((Activity) context);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(message);
            }
            // Showing is skipped once the Activity is finishing, so no window is attached to an
            // Activity that is going away.
            if (!((Activity) context).isFinishing()) {
                progressDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public void dissmissDialog() {
        try {
            if (!(context instanceof Activity)) {
                return;
            }
            Activity ac = (Activity) context;
            // Dismiss only runs while the Activity is alive and the dialog is showing; the empty
            // catch means a failing dismiss is ignored rather than thrown to the request
            // framework.
            if (ac != null && !ac.isFinishing() && progressDialog != null
                    && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
        }
    }


    @Override
    public void onCancelled() {
        dissmissDialog();
    }

    @Override
    public void onFailure(HttpException exception, String errMsg) {

        // The toast is skipped when the code is 508 or the message contains "Too Many Requests"; a
        // null exception always qualifies. For example, code 500 with message "timeout" shows the
        // toast, and code 508 shows none; the dialog is closed in every case.
        if (exception == null
                || (exception.getExceptionCode() != 508 &&
                !exception.getMessage().contains("Too Many Requests"))) {
            // 请求异常
            if (showProgress) {
                ToastUtils.show(context, "网络请求异常，请稍后再试");
            }
        }
        dissmissDialog();
    }

    @Override
    public void onStart() {
        if (showProgress) {
            showDialog();
        }
    }

    @Override
    public void onSuccess(T data) {
        dissmissDialog();
    }
}
