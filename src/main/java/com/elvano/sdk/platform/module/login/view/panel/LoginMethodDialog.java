/*
 * Builds the list of alternative login methods. loadLoginTypes starts from a default set of type
 * codes and may swap in the order the backend sends. filterLoginTypes then drops every code whose
 * channel is not configured or not allowed on the current page. createView maps the remaining
 * codes to label-and-icon strings, and buildListLayout shows them in a ListView whose item clicks
 * go to LoginTypeItemClickListener. createView must run before the other helpers, because it
 * assigns mContext and creates the LoadingDialog that they use.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.elvano.sdk.platform.callback.SingleDataClickListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.common.view.yz6.BaseLoginView;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.login.view.base.LoginModeMoreView;
import com.elvano.sdk.platform.module.login.view.yz6.adapter.LoginTypeAdapter;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.PageTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LoginMethodDialog extends BaseLoginView implements LoginModeMoreView {

    private Context mContext;
    LoadingDialog dialog;//弹出窗口

    SingleDataClickListener dataListener;
    View.OnClickListener localNumberListener;
    View.OnClickListener phoneVerifyListener;
    View.OnClickListener quickTryListener;
    View.OnClickListener qqListener;
    View.OnClickListener tapTapListener;
    View.OnClickListener passwordListener;
    View.OnClickListener wechatListener;
    View.OnClickListener douyinListener;
    public static final int DEFAULT_STYLE = 1;


    public LoginMethodDialog(Context context) {
        super(context);
    }

    public LoginMethodDialog(Context context, boolean b) {
        super(context);
    }

    /**
     * Wraps the list in a RelativeLayout with 10 dp side margins and a 20 dp top margin; -1 is
     * MATCH_PARENT for both the container and the list. The caller passes a LinkedHashMap, so the
     * adapter receives entries in display order.
     */
    private RelativeLayout buildListLayout(Context context, Map<String, String> strings) {

        RelativeLayout relativeLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.leftMargin = DensityUtils.dip2px(mContext, 10.0f);
        layoutParams.topMargin = DensityUtils.dip2px(mContext, 20.0f);
        layoutParams.rightMargin = DensityUtils.dip2px(mContext, 10.0f);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        relativeLayout.setLayoutParams(layoutParams);

        ListView listView = new ListView(context);
        RelativeLayout.LayoutParams wrap = new RelativeLayout.LayoutParams(-1, -1);
        wrap.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        listView.setLayoutParams(wrap);


        LoginTypeAdapter adapter = new LoginTypeAdapter(context);

        listView.setAdapter(adapter);

        adapter.setData(strings);
        listView.setOnItemClickListener(new LoginTypeItemClickListener(this, adapter));
        listView.setDividerHeight(DensityUtils.dip2px(mContext, 10));
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        relativeLayout.addView(listView);
        return relativeLayout;
    }


    /**
     * 根据各种配置来禁用这些
     */
    private ArrayList<String> filterLoginTypes(ArrayList<String> arrayList) {
        // Changes the given list in place and also returns it, so a caller may ignore the return
        // value, as loadLoginTypes does. Code "3" is always removed. ArrayList.remove(Object)
        // drops only the first match and does nothing when the code is absent, so removing "2"
        // twice is harmless, but a duplicated code would survive once.
        arrayList.remove("3");
        InitConfig wechatConfig = ConfigManager.getInstance().getWechatConfig();
        InitConfig qqConfig = ConfigManager.getInstance().getQqConfig();
        InitConfig taptapConfig = ConfigManager.getInstance().getTapTapConfig();
        InitConfig accountConfig = ConfigManager.getInstance().getAccountLoginConfig();
        // Code "5" needs a non-empty account-login config value other than "0". A value of "0" or
        // an empty string removes it; "1" keeps it.
        if ((accountConfig == null || TextUtils.isEmpty(accountConfig.getValue())) || "0".equals(accountConfig.getValue())) {
            arrayList.remove("5");
        }
        // Codes "6", "7" and "8" only need a non-empty value, so any content, even "0", keeps
        // them.
        if (wechatConfig == null || TextUtils.isEmpty(wechatConfig.getValue())) {
            arrayList.remove("6");
        }
        if (qqConfig == null || TextUtils.isEmpty(qqConfig.getValue())) {
            arrayList.remove("7");
        }
        if (taptapConfig == null || TextUtils.isEmpty(taptapConfig.getValue())) {
            arrayList.remove("8");
        }

        // Code "9" depends on the Douyin client key in GameConfig, not on an InitConfig entry.
        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();
        if (gameConfig == null || TextUtils.isEmpty(gameConfig.getDouYinClientKey())) {
            arrayList.remove("9");
        }
        //当前为本机号码登录页时去掉本机号码入口，否则去掉手机验证入口
        if ("com.elvano.sdk.platform.module.login.MobLoginModel".equals(PageTracker.getInstance().getCurrentPage())) {
            arrayList.remove("2");
        } else {
            arrayList.remove("1");
        }
        // mobMissing is true when GameConfig is absent or either Mob key is empty, and then "2" is
        // removed too. For example, on any page other than MobLoginModel with the secret missing,
        // both "1" and "2" are gone.
        boolean mobMissing = !(gameConfig != null && !TextUtils.isEmpty(gameConfig.getMobAppKey()) && !TextUtils.isEmpty
                (gameConfig.getMobSecret()));
        if (mobMissing) {
            arrayList.remove("2");
        }
        boolean canGuestEnable = false;

        //检查游客注册是否被启用
        final GameConfig gameConfig1 = ConfigManager.getInstance().getGameConfig();
        // hasAccount reads mContext, which createView assigns before it calls
        // loadLoginTypes.
        final boolean noLoggedAccount =
                !AccountManager.getInstance().hasAccount(mContext);
        if (gameConfig1 != null) {
            canGuestEnable = gameConfig1.enableGuest();
        }
        // Guest code "4" stays only when GameConfig enables guests and no account has logged in on
        // the device. A null GameConfig leaves canGuestEnable false, so "4" is removed.
        if (!(canGuestEnable && noLoggedAccount)) {
            arrayList.remove("4");
        }
        return arrayList;
    }

    /**
     * Accepts anything Integer.parseInt accepts, so "-3" and "+6" pass. "", " 6", null and values
     * beyond int range fail, because the broad catch covers the NumberFormatException they throw.
     */
    private static boolean isNumeric(String str) {
        try {
            Integer.parseInt(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 加载要显示的登录方式类型
     * 只显示后台配置了的登录方式
     * 后台没有配的用默认的
     */
    private ArrayList<String> loadLoginTypes() {
        // The default codes. After filtering, their order is the display order unless a backend
        // list replaces them.
        String[] allTypes = new String[]{
                "1", "2", "4", "5", "6", "7", "8", "9"
        };

        ArrayList<String> arrayList = new ArrayList<>(Arrays.asList(allTypes));
        //根据各种配置来禁用这些
        filterLoginTypes(arrayList);
        //根据后台下发的配置过滤
        InitConfig loginConfig = ConfigManager.getInstance().getLoginOrderConfig();

        // The backend value is used only when it contains "_", so a single code such as "6" is
        // ignored and the defaults stay. Example: "6_1_x_6_4" splits to [6,1,x,6,4]. The
        // LinkedHashSet drops the second 6 and keeps first-seen order, giving [6,1,x,4]. The
        // iterator then removes "x", leaving [6,1,4].
        if (loginConfig != null && loginConfig.getValue() != null && loginConfig.getValue().contains("_")) {
            String[] combination = loginConfig.getValue().split("_");
            List<String> combinationList = new ArrayList<>(Arrays.asList(combination));
            LinkedHashSet<String> combinationSet = new LinkedHashSet<>(combinationList);
            arrayList = new ArrayList<>(combinationSet);
            Iterator temp = arrayList.iterator();
            while (temp.hasNext()) {
                String s = (String) temp.next();
                if (!isNumeric(s)) {
                    temp.remove();
                }
            }
            // The backend list replaces the list already filtered above, so filtering runs again;
            // the backend cannot bring back a code that local config or page state rules out.
            // Example: on the MobLoginModel page, with no WeChat config and an account already
            // logged in, [6,1,4] becomes [1]. A numeric code with no label, such as "12", survives
            // here but is skipped in createView.
            filterLoginTypes(arrayList);
        }
        return arrayList;
    }

    // Lets the list item listener open the confirmation dialog
    static void requestLoginConfirm(LoginMethodDialog view, String code) {
        view.showDialog(code);
    }

    /**
     * dialog is created in createView, so this must run after it. The three listeners are replaced
     * on every call, so the confirm listener carries the code from the latest call.
     */
    private void showDialog(final String code) {
        dialog.setConfirmListener(new MethodConfirmListener(this, code));
        dialog.setLoginListener(new MethodLoginListener(this));
        dialog.setMobileListener(new MethodMobileListener(this));
        dialog.display();
    }


    @Override
    public View createView(Context context, String... strings) {
        // Back navigation is always enabled here, unlike MobileLoginDialog, which can turn it off.
        setBackEnabled(true);
        // Assigned first, because loadLoginTypes and buildListLayout both read mContext.
        mContext = context;
        dialog = new LoadingDialog(context, false);
        // getWindow may return null, hence the guard. copyFrom keeps the window's other attributes
        // while the window gets a transparent background and a fixed 305 by 132 dp size, centred
        // vertically.
        Window view = dialog.getWindow();
        if (view != null) {
            view.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(view.getAttributes());
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            layoutParams.width = DensityUtils.dip2px(context, 305);
            layoutParams.height = DensityUtils.dip2px(context, 132);
            view.setAttributes(layoutParams);
        }

        ArrayList<String> arrayList = loadLoginTypes();

        // A lookup table of "label,,icon" strings joined by a double comma. A HashMap is enough
        // here because arrayList decides the order.
        Map<String, String> strings1 = new HashMap<>();

        strings1.put("1", "手机验证,," + ImageNames.phoneIcon());
        strings1.put("2", "本机号码,," + ImageNames.phoneIcon());
        strings1.put("4", "快速体验,," + ImageNames.guestIcon());
        strings1.put("5", SdkCommonUtils.formatBySdkType("%s账号") + ",," + ImageNames.accountIcon());
        strings1.put("6", "微信登录,," + ImageNames.wechatIcon());
        strings1.put("7", "QQ登录,," + ImageNames.qqIcon());
        strings1.put("8", "TapTap,," + ImageNames.tapTapIcon());
        strings1.put("9", "抖音登录,," + ImageNames.douyinIcon());

        // The LinkedHashMap keeps arrayList's order. Codes without a label entry are skipped, and
        // no key repeats, because the list is either the fixed defaults or deduplicated backend
        // codes.
        Map<String, String> map = new LinkedHashMap<>();

        for (String key : arrayList) {
            if (strings1.containsKey(key)) {
                map.put(key, strings1.get(key));
            }
        }

        return buildListLayout(context, map);
    }


    @Override
    public void setCloseListener(SingleDataClickListener dataListener) {
        this.dataListener = dataListener;
    }

    @Override
    public void setPhoneListener(View.OnClickListener phoneVerifyListener) {
        this.phoneVerifyListener = phoneVerifyListener;
    }

    @Override
    public void setAgreementListener(View.OnClickListener localNumberListener) {
        this.localNumberListener = localNumberListener;
    }

    @Override
    public void setGuestListener(View.OnClickListener quickTryListener) {
        this.quickTryListener = quickTryListener;
    }

    @Override
    public void setAccountListener(View.OnClickListener passwordListener) {
        this.passwordListener = passwordListener;
    }

    @Override
    public void setWechatListener(View.OnClickListener wechatListener) {

        this.wechatListener = wechatListener;
    }

    @Override
    public void setQqListener(View.OnClickListener qqListener) {
        this.qqListener = qqListener;
    }

    @Override
    public void setTapTapListener(View.OnClickListener tapTapListener) {
        this.tapTapListener = tapTapListener;
    }

    @Override
    public void setDouyinListener(View.OnClickListener douyinListener) {
        this.douyinListener = douyinListener;
    }
}
