/*
 * Builds a horizontal bar of login options from type codes "1" to "9". buildLoginTypes starts from
 * a fixed list. filterLoginTypes then drops the codes ruled out by the current ConfigManager
 * settings, the hasPhoneVerify flag and the stored account state. A configured order string can
 * replace the list before a second filtering pass. setup shows at most the first two remaining
 * codes as icon-and-label items with a divider between them, and adds a more icon at the right
 * when over two remain. All of this runs once in the constructor; nothing here rebuilds the bar
 * later.
 */
package com.elvano.sdk.platform.module.login.view.panel;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.config.GameConfig;
import com.elvano.sdk.platform.common.constants.ImageNames;
import com.elvano.sdk.platform.common.util.DensityUtils;
import com.elvano.sdk.platform.common.util.DrawableUtils;
import com.elvano.sdk.platform.common.util.SdkCommonUtils;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.entity.InitConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class LoginTypeBar extends RelativeLayout {
    private boolean initialized;
    private View phoneVerifyView;
    private View localNumberView;
    private View fastExperienceView;
    private View accountView;
    private View wechatView;
    private View qqView;
    private View taptapView;
    private View douyinView;
    /**
     * KIND_ONE marks the second slot in setup's loop and is also the divider's view id.
     */
    private static final int KIND_ONE = 1;
    private static final int KIND_TWO = 2;
    private static final int KIND_NONE = 0;
    private View moreView;
    /**
     * Set at the start of setup, before filtering, because filterLoginTypes passes it to
     * AccountManager.hasAccount.
     */
    private Context context;
    public LoginTypeBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * 24dp square and centered; setup replaces these params with its own when it adds moreView.
     */
    private View createIconItem(Context context,String asset) {
        ImageView imageView = new ImageView(context);

        LayoutParams layoutParams = new LayoutParams(DensityUtils.dip2px(context, 24f),
                DensityUtils.dip2px(context, 24f));
        layoutParams.addRule(CENTER_VERTICAL, -1);
        layoutParams.addRule(CENTER_HORIZONTAL, -1);

        imageView.setLayoutParams(layoutParams);
        imageView.setBackground(DrawableUtils.getDrawable(context, asset));
        return imageView;
    }


    /**
     * Pairs a 24dp icon with a 12sp white label, 6dp apart and vertically centered.
     */
    private View createLabeledItem(Context context,String text,String icon ) {
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        ImageView imageView = new ImageView(context);
        imageView.setBackground(DrawableUtils.getDrawable(context, icon));
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context, 24f),
                DensityUtils.dip2px(context, 24f));
        TextView phoneLabel = new TextView(context);
        phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        phoneLabel.setText(text);
        phoneLabel.setTextColor(-1);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
        lp2.leftMargin = DensityUtils.dip2px(context, 6f);
        lp2.gravity = Gravity.CENTER_VERTICAL;
        group.addView(imageView, lp1);
        group.addView(phoneLabel, lp2);
        return group;
    }


    /**
     * Removes entries from the given list and returns that same list. remove(Object) does nothing
     * for an absent code, so several checks can target the same code. Code "3" always goes. "4"
     * survives only when guest play is enabled and AccountManager finds no stored account.
     */
    private ArrayList<String> filterLoginTypes(ArrayList<String> items,boolean hasPhoneVerify){
        items.remove("3");

        InitConfig init = ConfigManager.getInstance().getLocalNumberConfig();
        // Local number ("2") needs a local-number config whose value is not "0".
        if (init == null || "0".equals(init.getValue())) {
            items.remove("2");
        }

        InitConfig weiChat = ConfigManager.getInstance().getWechatConfig();
        InitConfig qq = ConfigManager.getInstance().getQqConfig();
        InitConfig taptap = ConfigManager.getInstance().getTapTapConfig();
        InitConfig accountLogin = ConfigManager.getInstance().getAccountLoginConfig();

        GameConfig gameConfig = ConfigManager.getInstance().getGameConfig();

        // Douyin ("9") needs a game config with a Douyin client key. Account login ("5") needs a
        // value that is neither empty nor "0". WeChat, QQ and TapTap ("6" to "8") need any
        // non-empty value.
        if (gameConfig==null || TextUtils.isEmpty(gameConfig.getDouYinClientKey())){
            items.remove("9");
        }
        if(accountLogin == null || TextUtils.isEmpty(accountLogin.getValue()) || "0".equals( accountLogin.getValue())){
            items.remove("5");
        }
        if(weiChat == null || TextUtils.isEmpty(weiChat.getValue())){
            items.remove("6");
        }
        if(qq== null || TextUtils.isEmpty(qq.getValue())){
            items.remove("7");
        }
        if(taptap== null || TextUtils.isEmpty(taptap.getValue())){
            items.remove("8");
        }
        InitConfig verify = ConfigManager.getInstance().getOneKeyLoginConfig();
        // When one-key login is set to mobSecVerify and a sec-verify config exists, local number
        // ("2") is dropped.
        boolean hasPhoneRegister = verify != null
                && "mobSecVerify".equals(ConfigManager.getInstance().getOneKeyLoginConfig().getValue())
                && ConfigManager.getInstance().getSecVerifyConfig() != null;
        if (hasPhoneRegister) {
            items.remove("2");
        }

        //如果没有手机号码相关的秘钥
        if(gameConfig==null || TextUtils.isEmpty(gameConfig.getMobAppKey()) || TextUtils.isEmpty(gameConfig.getMobSecret())) {
            items.remove("2");
        };

        // hasPhoneVerify picks one phone entry: true drops phone verification ("1"), false drops
        // local number ("2"). So at most one of "1" and "2" survives, and with false only "1" can.
        if(hasPhoneVerify) {
            items.remove("1");
        } else {
            items.remove("2");
        }

        GameConfig guestConfig = ConfigManager.getInstance().getGameConfig();
        // A null game config disables guest play.
        boolean _guest =  guestConfig!=null?guestConfig.enableGuest():false;
        boolean noLoginHistory = !AccountManager.getInstance().hasAccount(this.context);
        if(!(_guest && noLoginHistory)){
            items.remove("4");
        }
        return items;
    }

    /**
     * Without an order config, the result keeps the default order 1, 2, 4, 5 and so on, minus the
     * filtered codes.
     */
    private ArrayList<String> buildLoginTypes(boolean hasPhoneVerify){
        ArrayList<String> all = new ArrayList<String>();
        all.add("1");//手机验证
        all.add("2");//本机号码
        all.add("3");
        all.add("4");//快速体验
        all.add("5");//账号登录
        all.add("6");//微信登录
        all.add("7");//QQ登录
        all.add("8");//Taptap登录
        all.add("9");//抖音登录
        all = filterLoginTypes(all,hasPhoneVerify);
        //按配置的顺序重新排列
        InitConfig mobsecorder = ConfigManager.getInstance().getLoginOrderConfig();
        // Only a value containing "_" reorders. It is split and deduplicated, keeping first
        // occurrences, and then replaces the default list entirely, so codes it does not name
        // disappear. The result is filtered again. Example: "5_1_5_6" becomes [5, 1, 6] before
        // filtering. A single code with no "_" is ignored, and the default order stays.
        if(mobsecorder !=null && mobsecorder.getValue() !=null && mobsecorder.getValue().contains("_")){
            String strs [] = mobsecorder.getValue().split("_");
            ArrayList<String> temp = new ArrayList<>(Arrays.asList(strs));
            LinkedHashSet<String> listSet = new LinkedHashSet<String>(temp);
            all = new ArrayList<>(listSet);
            all = filterLoginTypes(all,hasPhoneVerify);
        }
        return all;
    }
    private void init(Context context) {
        // The single-argument constructor builds with hasPhoneVerify false, so local number ("2")
        // is never offered.
        setup(context,false);
    }

    private void setup(Context context,boolean hasPhoneVerify) {
        this.context = context;
        final ArrayList<String> mAtokName = buildLoginTypes(hasPhoneVerify);
        // Maps codes to their item views; "3" has no view.
        HashMap<String,View> maps = new HashMap<>();

        phoneVerifyView = createLabeledItem(context, "手机验证",ImageNames.phoneIcon());
        localNumberView = createLabeledItem(context, "本机号码",ImageNames.phoneIcon());
        fastExperienceView = createLabeledItem(context, "快速体验",ImageNames.guestIcon());
        accountView = createLabeledItem(context, SdkCommonUtils.formatBySdkType("%s账号"),ImageNames.accountIcon());
        wechatView = createLabeledItem(context, "微信登录",ImageNames.wechatIcon());
        qqView = createLabeledItem(context, "QQ登录",ImageNames.qqIcon());
        taptapView = createLabeledItem(context, "TapTap",ImageNames.tapTapIcon());
        douyinView = createLabeledItem(context, "抖音登录",ImageNames.douyinIcon());

        moreView = createIconItem(context,ImageNames.moreIcon());
        maps.put("1",phoneVerifyView);
        maps.put("2",localNumberView);
        maps.put("4",fastExperienceView);
        maps.put("5",accountView);
        maps.put("6",wechatView);
        maps.put("7",qqView);
        maps.put("8",taptapView);
        maps.put("9",douyinView);
        LinearLayout group = new LinearLayout(context);
        group.setOrientation(LinearLayout.HORIZONTAL);
        // 最多展示前两种登录方式
        for (int j = 0, i = 0; i < mAtokName.size() && j <= 1; i++,j++) {
            if (j==KIND_ONE){

                ImageView gapItem = new ImageView(context);
                gapItem.setId(KIND_ONE);
                gapItem.setBackgroundColor(0x47ffffff);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(DensityUtils.dip2px(context,
                        1f), DensityUtils.dip2px(context, 20f));
                lp2.leftMargin = DensityUtils.dip2px(context, 19f);
                group.addView(gapItem,lp2);
            }

            String key = ""+mAtokName.get(i);
            if(maps.containsKey(key)){
                View lgview =maps.get(key);
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(-2, -2);
                // The second item sits 21dp after the divider.
                if (j ==KIND_ONE){
                    lp2.leftMargin = DensityUtils.dip2px(context, 21f);
                }
                group.addView(lgview, lp2);
            }

        }

        LayoutParams groupLayout =
                new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        groupLayout.leftMargin = DensityUtils.dip2px(context,38f);

        // With more than two codes left, the group stays left-aligned at 38dp and the 24dp more
        // icon is pinned right with a 23dp margin. Example: [1, 5, 6] shows phone and account with
        // a divider, plus the more icon. Otherwise the group is centered horizontally and still
        // carries its 38dp left margin.
        if(mAtokName.size() >2){
            LayoutParams moreLayout =  new LayoutParams(DensityUtils.dip2px(context, 24f),
                    DensityUtils.dip2px(context, 24f));
            moreLayout.addRule(ALIGN_PARENT_RIGHT,-1);
            moreLayout.rightMargin = DensityUtils.dip2px(context, 23f);
            addView(group,groupLayout);
            addView(moreView,moreLayout);

        }else {
            groupLayout .addRule(CENTER_HORIZONTAL, -1);
            addView(group,groupLayout);
        }

    }

    /**
     * Lets the caller choose which phone entry filterLoginTypes keeps.
     */
    public LoginTypeBar(Context context, boolean hasPhoneVerify) {
        super(context);
        setup(context,hasPhoneVerify);
    }



    /**
     * Each item view is built even when its code was filtered out, so a non-null view here does
     * not mean it is on the bar.
     */
    public View getFastExperienceView() {
        return fastExperienceView;
    }

    public View getAccountView() {
        return accountView;
    }

    public View getWechatView() {
        return wechatView;
    }

    public View getQqView() {
        return qqView;
    }

    public View getTaptapView() {
        return taptapView;
    }

    public View getDouyinView() {
        return douyinView;
    }

    public View getPhoneVerifyView() {
        return phoneVerifyView;
    }

    public View getLocalNumberView() {
        return localNumberView;
    }

    /**
     * Attached to the bar only when more than two codes remain.
     */
    public View getMoreView() {
        return moreView;
    }

    /**
     * Same view as getQqView.
     */
    public View getQqLayout() {
        return qqView;
    }

    /**
     * Same view as getQqView.
     */
    public View getQqButton() {
        return qqView;
    }

    /**
     * Same view as getWechatView.
     */
    public View getWeChatLayout() {
        return wechatView;
    }

    /**
     * Same view as getWechatView.
     */
    public View getWeChatButton() {
        return wechatView;
    }

    /**
     * Same view as getTaptapView.
     */
    public View getTapTapView() {
        return taptapView;
    }

    /**
     * Same view as getPhoneVerifyView.
     */
    public View getPhoneView() {
        return phoneVerifyView;
    }
}
