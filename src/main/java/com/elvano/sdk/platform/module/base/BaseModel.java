package com.elvano.sdk.platform.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;

/**
 * One page shown in SdkActivity. SdkActivity builds the model named in its "model" extra through
 * the model's public (SdkActivity, Intent) constructor and forwards its callbacks here. Back goes
 * to the model named by getPageName(), started with the extras of getBackIntent().
 */
public abstract class BaseModel {
    /** 所在的 SdkActivity（页面的监听器类也直接读它） */
    public SdkActivity activity;

    /**
     * The class name of the model that back returns to, or null for none.
     */
    protected String getPageName() {
        return null;
    }

    /**
     * The intent (with its extras) that starts the back target; the "model" extra is added here.
     */
    protected Intent getBackIntent() {
        return new Intent(activity, SdkActivity.class);
    }

    public boolean isFullScreen() {
        return false;
    }

    /**
     * Whether back may close this page when there is no page to go back to.
     */
    public boolean isBackAllowed() {
        return false;
    }

    /**
     * Goes back to the page named by getPageName() and closes this one.
     */
    public void goBack() {
        String backModel = getPageName();
        if (backModel != null) {
            Intent intent = getBackIntent();
            if (intent == null) {
                intent = new Intent(activity, SdkActivity.class);
            }
            intent.putExtra(SdkActivity.MODEL_EXTRA_KEY, backModel);
            PageTracker.getInstance().pop();
            activity.startActivity(intent);
        }
        activity.finish();
    }

    public boolean handleKeyEvent(KeyEvent event) {
        return false;
    }

    public boolean handleBackPressed() {
        if (getPageName() != null) {
            goBack();
            return true;
        }
        // 没有上一页：只有允许返回的页面可以被返回键关闭
        return !isBackAllowed();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onRestart() {
    }

    /**
     * Called when the page is left for good (from onDestroy).
     */
    public void onExit() {
    }

    public void onDestroy() {
        onExit();
    }
}
