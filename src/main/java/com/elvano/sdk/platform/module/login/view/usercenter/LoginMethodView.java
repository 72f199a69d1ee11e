/*
 * Builds the "more login methods" screen: a list of login types, each with a label and an icon,
 * plus a confirmation dialog opened from item clicks. createView stores the context, sizes the
 * dialog window, then calls loadLoginTypes. That method starts from a default code list or a
 * config-supplied one and uses filterLoginTypes to drop codes that config, the current page or the
 * login state rule out. The surviving codes are mapped to titles in order and handed to
 * MethodAdapter. LoginMethodItemListener reaches the private showLoginConfirm through
 * requestLoginConfirm.
 */
package com.elvano.sdk.platform.module.login.view.usercenter;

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
import com.elvano.sdk.platform.common.view.qz.BaseView;
import com.elvano.sdk.platform.common.view.yz6.LoadingDialog;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.module.login.view.base.LoginModeMoreView;
import com.elvano.sdk.platform.module.login.view.qz.adapter.MethodAdapter;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.notice.PageTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * 更多登录方式 视图实现
 *
 * @ClassName LoginMethodView
 */
public class LoginMethodView extends BaseView implements LoginModeMoreView {
    public static final int DEFAULT_STYLE = 1;
    SingleDataClickListener selectListener;
    View.OnClickListener localNumberListener;
    View.OnClickListener wechatListener;
    View.OnClickListener douyinListener;
    View.OnClickListener passwordListener;
    View.OnClickListener phoneVerifyListener;
    View.OnClickListener qqListener;
    View.OnClickListener tapTapListener;
    View.OnClickListener quickTryListener;
    private Context context;
    /**
     * Created in createView, and showLoginConfirm depends on it, so no confirmation can be shown
     * before createView.
     */
    LoadingDialog dialog;

    public LoginMethodView(Context context) {
        super(context);
    }

    public LoginMethodView(Context context, boolean isProgress) {
        super(context);
    }

    /**
     * The outer margins use this.context, so createView must have stored it first.
     */
    private RelativeLayout createListLayout(Context context, Map<String, String> data) {
        RelativeLayout root = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootParams.leftMargin = DensityUtils.dip2px(this.context, 10);
        rootParams.topMargin = DensityUtils.dip2px(this.context, 20);
        rootParams.rightMargin = DensityUtils.dip2px(this.context, 10);
        rootParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        root.setLayoutParams(rootParams);

        ListView listView = new ListView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        params.leftMargin = DensityUtils.dip2px(context, 10);
        params.rightMargin = DensityUtils.dip2px(context, 10);
        listView.setLayoutParams(params);
        MethodAdapter adapter = new MethodAdapter(context);
        listView.setAdapter(adapter);
        adapter.setData(data);
        // Item clicks go through LoginMethodItemListener, which gets both this view and the
        // adapter holding the ordered codes.
        listView.setOnItemClickListener(new LoginMethodItemListener(this, adapter));
        listView.setDividerHeight(DensityUtils.dip2px(this.context, 10));
        listView.setVerticalScrollBarEnabled(false);
        listView.setHorizontalScrollBarEnabled(false);
        root.addView(listView);
        return root;
    }

    /**
     * Mutates the list in place and returns the same list; callers ignore the return value.
     * remove(Object) drops only the first match, so this relies on the list having no duplicate
     * codes. The default list has none, and the config path removes duplicates first.
     */
    private ArrayList<String> filterLoginTypes(ArrayList<String> list) {
        // Code "3" is always removed, whatever the config says.
        list.remove("3");
        InitConfig wechatConfig = ConfigManager.getInstance().getWechatConfig();
        InitConfig qqConfig = ConfigManager.getInstance().getQqConfig();
        InitConfig tapConfig = ConfigManager.getInstance().getTapTapConfig();
        InitConfig passwordConfig = ConfigManager.getInstance().getAccountLoginConfig();
        // The password code 5 survives only with a non-empty value other than "0".
        if (passwordConfig == null ||
                TextUtils.isEmpty(passwordConfig.getValue()) ||
                "0".equals(passwordConfig.getValue())) {
            list.remove("5");
        }
        if (wechatConfig == null || TextUtils.isEmpty(wechatConfig.getValue())) {
            list.remove("6");
        }
        if (qqConfig == null || TextUtils.isEmpty(qqConfig.getValue())) {
            list.remove("7");
        }
        if (tapConfig == null || TextUtils.isEmpty(tapConfig.getValue())) {
            list.remove("8");
        }
        GameConfig cfg = ConfigManager.getInstance().getGameConfig();
        if (cfg == null || TextUtils.isEmpty(cfg.getDouYinClientKey())) {
            list.remove("9");
        }
        // The current page decides which phone option is dropped: code 2 on the Mob login page,
        // code 1 everywhere else. The Mob key check below can then remove 2 as well, leaving
        // neither.
        if ("com.elvano.sdk.platform.module.login.MobLoginModel".equals(PageTracker.getInstance().getCurrentPage())) {
            list.remove("2");
        } else {
            list.remove("" + 1);
        }
        if (cfg == null || TextUtils.isEmpty(cfg.getMobAppKey())
                || TextUtils.isEmpty(cfg.getMobSecret())) {
            list.remove("" + 2);
        }
        cfg = ConfigManager.getInstance().getGameConfig();
        // The guest code 4 survives only if guest mode is enabled and no account is logged in. The
        // context used here is the field set in createView.
        boolean onActivity = !AccountManager.getInstance().hasAccount(context);
        boolean fastRegist = cfg != null ? cfg.enableGuest() : false;
        if (!(fastRegist && onActivity)) {
            list.remove("" + 4);
        }
        return list;
    }

    // Lets the list item listener open the confirmation dialog
    static void requestLoginConfirm(LoginMethodView view, String type) {
        view.showLoginConfirm(type);
    }

    /**
     * Example: a config value of "5_1_5_x_6" splits to [5,1,5,x,6]. The LinkedHashSet keeps first
     * occurrences, giving [5,1,x,6], and the numeric check drops x. Filtering then yields a subset
     * of [5,1,6] in that order. A value without "_", even a single code, is ignored, and the
     * filtered defaults are returned.
     */
    private ArrayList<String> loadLoginTypes() {
        String[] lists = new String[]{"1", "2", "4", "5", "6", "7", "8", "9"};
        ArrayList<String> dataList = new ArrayList<String>(Arrays.asList(lists));
        filterLoginTypes(dataList);

        InitConfig quickLogin = ConfigManager.getInstance().getLoginOrderConfig();
        if (quickLogin != null && quickLogin.getValue() != null && quickLogin.getValue().contains("_")) {
            String[] newLists = quickLogin.getValue().split("_");
            ArrayList<String> newDataList = new ArrayList<String>(Arrays.asList(newLists));
            LinkedHashSet<String> set = new LinkedHashSet<String>(newDataList);
            // The config list replaces the defaults entirely, and its order becomes the display
            // order.
            dataList = new ArrayList<String>(set);
            for (Iterator<String> iterator = dataList.iterator(); iterator.hasNext(); ) {
                String region = iterator.next();
                if (!isNumeric(region)) {
                    iterator.remove();
                }
            }
            filterLoginTypes(dataList);
        }
        return dataList;
    }

    /**
     * Returns true when Integer.parseInt accepts the string, meaning a signed decimal within int
     * range. Null, blanks, non-digits and overflowing values such as "99999999999" return false.
     */
    private static boolean isNumeric(String str) {
        try {
            int i = Integer.parseInt(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * New listener objects are built on each call, each bound to this view, and the confirm
     * listener is also bound to the requested type.
     */
    private void showLoginConfirm(String type) {
        dialog.setConfirmListener(new LoginConfirmListener(this, type));
        dialog.setCancelListener(new LoginCancelListener(this));
        dialog.setCloseListener(new LoginCloseListener(this));
        dialog.showDialog();
    }

    @Override
    public View createView(Context context, String... params) {
        setBackEnabled(true);
        this.context = context;
        // The dialog is built before the list, so any item click finds it in place.
        dialog = new LoadingDialog(context, false);
        Window window = dialog.getWindow();
        if (window != null) {
            //去掉默认阴影
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Copies the current window attributes so that only the gravity and size change: 305
            // by 132dp, centered vertically.
            WindowManager.LayoutParams attrs = new WindowManager.LayoutParams();
            attrs.copyFrom(window.getAttributes());
            attrs.gravity = Gravity.CENTER_VERTICAL;
            attrs.width = DensityUtils.dip2px(context, 305);
            attrs.height = DensityUtils.dip2px(context, 132);
            window.setAttributes(attrs);
        }
        ArrayList<String> loginTypes = loadLoginTypes();
        // There is no entry for code 9, so it is never shown even if it survives filtering,
        // because codes without a title are skipped below. Each value joins the label and the icon
        // image name with ",,".
        Map<String, String> titles = new HashMap<String, String>();
        titles.put("1", "手机验证" + ",," + ImageNames.phoneIcon());
        titles.put("2", "本机号码" + ",," + ImageNames.phoneIcon());
        titles.put("4", "快速体验" + ",," + ImageNames.guestIcon());
        titles.put("5", "账号密码" + ",," + ImageNames.accountIcon());
        titles.put("6", "微信登录" + ",," + ImageNames.wechatIcon());
        titles.put("7", "QQ登录" + ",," + ImageNames.qqIcon());
        titles.put("8", "TapTap" + ",," + ImageNames.tapTapIcon());

        // LinkedHashMap keeps the order of loginTypes, so the list shows methods in filtered
        // order.
        Map<String, String> methods = new LinkedHashMap<String, String>();
        for (String type : loginTypes) {
            if (titles.containsKey(type)) {
                methods.put(type, titles.get(type));
            }
        }
        // The back button is enabled while the close button is hidden, so back is the way out of
        // this screen.
        showCloseButton(false);
        setTitleText("更多登录方式");
        RelativeLayout root = createListLayout(context, methods);
        return root;
    }

    @Override
    public void setCloseListener(SingleDataClickListener selectListener) {
        // Each setter only stores the reference in a field and attaches nothing to a view, so the
        // setters may be called before or after createView.
        this.selectListener = selectListener;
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
