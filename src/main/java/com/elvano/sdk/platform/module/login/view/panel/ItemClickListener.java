/*
 * Handles taps on rows of the user-center list by reading the row's InitConfig and, only when a
 * logged-in account exists, dispatching on its type flags in a fixed order: account protection or
 * upgrade, notice, real-name, login management, then privacy. Each of those branches reports an
 * event, opens its own screen and returns. A row matching none of them is treated as a web link.
 * Its value gets signed query parameters from UserCenterView.buildAuthParams appended and is
 * opened through WebLauncher, with an optional screen orientation. Several branches finish the
 * hosting Activity when the context is one.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.util.DataReporter;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.entity.Accounts;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.BindManager;
import com.elvano.sdk.platform.notice.LoginStateHolder;
import com.elvano.sdk.platform.notice.WebLauncher;

class ItemClickListener implements OnItemClickListener {
    private Context context;
    /**
     * Used only in the link branch, to build the signed query string appended to the row's URL.
     */
    private UserCenterView userCenter;

    ItemClickListener(UserCenterView userCenter, Context context) {
        this.userCenter = userCenter;
        this.context = context;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        Object temp;
        temp = parent.getItemAtPosition(position);
        InitConfig item = null;
        // Anything that is not an InitConfig leaves item null, so the click is ignored by the
        // check below.
        if (temp instanceof InitConfig)
            item = (InitConfig) temp;

        Accounts loginAccounts = ConfigManager.getInstance().getAccounts();
        // No click does anything unless both a logged-in account and a config row are present.
        if (loginAccounts == null || item == null)
            return;

        /*** 账号安全或者账号升级 ***/
        if (item.isAccountProtect()) {
            String title;
            String netName;
            // Guests and regular accounts differ only in the reported labels; both open the same
            // bind flow with argument 1.
            if (loginAccounts.isGuest()) {
                DataReporter.report(context, "YZSDK_ClickFloatWindowButton",
                        "点击个人中心", 4);
                title = "账号升级";
                netName = "upgrade";
            } else {
                DataReporter.report(context, "YZSDK_ClickFloatWindowButton",
                        "点击个人中心", 5);
                title = "账号保护";
                netName = "security";
            }
            LoginEventReporter.reportEvent(context, title, netName);
            // Sets the shared static mode on LoginEventReporter before opening the bind screen, so
            // anything reading it afterwards sees the server default.
            LoginEventReporter.sdkMode = LoginEventReporter.SdkModeType.SERVER_DEFAULT;
            BindManager.getInstance().openBind(context,1);
            // Finishing the Activity closes the user center behind the newly opened screen; when
            // the context is not an Activity it stays open.
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.finish();
            }
            return;
        }
        /** 游戏公告 **/
        if (item.isNoticeItem()) {
            LoginStateHolder.getInstance().showNotice(context);
            DataReporter.report(context, "YZSDK_ClickFloatWindowButton",
                    "点击个人中心", 3);
            LoginEventReporter.reportEvent(context,"公告","notice");
            return;
        }

        /** 实名认证 */
        if (item.isRealNameItem()) {
            LoginEventReporter.reportEvent(context,"实名认证","floatidentity");
            AccountManager.getInstance().showRealName(context);
            if(context instanceof Activity){
                Activity activity = (Activity) context;
                activity.finish();
            }
            return;
        }

        /** 登录管理入口 */
        if (item.isLoginManagementItem()) {
            LoginEventReporter.reportEvent(context,"点击登录设备管理按钮","loginManagement");
            AccountManager.getInstance().showLoginManagement(context);
            if(context instanceof Activity){
                Activity activity = (Activity) context;
                activity.finish();
            }
            return;
        }

        /** 用户隐私政策 */
        if (item.isUserPrivacy()) {
            LoginEventReporter.reportEvent(context,"点击个人中心内用户隐私按钮","privacy");

            // Opens the separately configured privacy URL, not this row's value; nothing opens if
            // the privacy config or the game config is missing.
            InitConfig config = ConfigManager.getInstance().getPrivacyConfig();
            if(config != null){
                GameConfig gameconfig = ConfigManager.getInstance().getGameConfig();
                if(gameconfig == null)
                    return;
                WebLauncher.getInstance().open(context, config.getValue(),false,gameconfig.getOrientation(),"show",true);
            }

            return;
        }

        // Fallback for all other rows: the row value is a URL to open.
        String url = item.getValue();

        if (url.contains("?")) {
            url = url + userCenter.buildAuthParams("&");
        } else {
            url = url + userCenter.buildAuthParams("?");
        }


        String orientationStr = item.getOrientation();
        if (TextUtils.isEmpty(orientationStr))
            WebLauncher.getInstance().open(context, url, true);
        else try{
            int orientation = Integer.parseInt(orientationStr);
            WebLauncher.getInstance().open(context, url, true,orientation);
        }catch(Exception e){
            WebLauncher.getInstance().open(context, url, true);
        }
    }
}
