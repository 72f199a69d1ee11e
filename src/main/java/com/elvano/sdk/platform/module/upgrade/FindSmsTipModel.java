/*
 * Shows a notice page for users who cannot receive SMS, with a service contact line and a click
 * that copies the contact. The constructor builds the view, sets the account tip only for type 6,
 * and fills the service text from buildServiceTip. buildServiceTip may overwrite fallbackText,
 * which CustomerServiceListener later copies. Back navigation always returns with type 5.
 */
package com.elvano.sdk.platform.module.upgrade;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.callback.CallListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.upgrade.view.base.NoticeView;

public class FindSmsTipModel extends BaseModel {

    protected String mobile;
    private String servicePhone = "4000000000";
    /**
     * Package-visible so CustomerServiceListener can copy it. It is replaced only when the first
     * config in buildServiceTip applies.
     */
    String fallbackText = "获取失败，请重试";


    public FindSmsTipModel(SdkActivity sdkActivity, Intent intent) {
        PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.upgrade.FindSmsTipModel");
        activity = sdkActivity;
        mobile = intent.getStringExtra("mobile");
        // A missing extra gives -1. Only type 6 adds the tip about the account having no bound
        // phone.
        int type = intent.getIntExtra("type", -1);
        NoticeView view = ModuleFactory.getInstance().createNoticeView(sdkActivity);
        if (type == 6) {
            view.setTip(String.format("账号%1$s未绑定手机号，您可以联系人工客服找回密码", mobile));
        }
        // buildServiceTip runs here, before callListener can be clicked, so fallbackText is
        // already final when the user clicks.
        view.setServiceText(buildServiceTip());
        activity.setContentView((View) view);
        //点击页面事件名称,事件id
        LoginEventReporter.reportEvent(activity, "无法接收短信", "nosms");
        view.setCallListener(callListener);

    }

    @Override
    protected String getPageName() {
        return PageTracker.getInstance().getCurrentPage();
    }

    @Override
    protected Intent getBackIntent() {
        Intent intent = new Intent(activity, SdkActivity.class);
        intent.putExtra("mobile", mobile);
        // Type 5 is fixed here, whatever type this page was opened with.
        intent.putExtra("type", 5);
        return intent;
    }

    CallListener callListener = new CustomerServiceListener(this);

    /**
     * Tries the first config, then the phone config. The first config applies only when both its
     * value and its desc are non-empty; it returns name + "：" + value and stores the value in
     * fallbackText (name "A", value "123" gives "A：123"). Otherwise a phone config with a
     * non-empty value returns the formatted phone line and leaves fallbackText unchanged. If
     * neither applies, the method returns "".
     */
    private String buildServiceTip() {

        InitConfig config = ConfigManager.getInstance().getServiceQqConfig();
        if (config != null && !TextUtils.isEmpty(config.getValue())
                && !TextUtils.isEmpty(config.getDesc())) {
            fallbackText = config.getValue();
            return config.getName() + "：" + fallbackText;
        }

        config = ConfigManager.getInstance().getServicePhoneConfig();
        if (config != null && !TextUtils.isEmpty(config.getValue())) {
            //客服电话
            String serviceText = String.format("客服电话：%1$s", config.getValue());
            return serviceText;
        }
        return "";
    }
}
