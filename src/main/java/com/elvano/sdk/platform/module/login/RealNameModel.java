/*
 * Identity verification page. The constructor reads real_type from the intent (default 1), copies
 * it into AccountManager.realType, reports the event and builds a TipView. It fills the view's
 * ID-type list from the auth-types config, then uses realType to choose the close button, the
 * extra button, the notices and realNameCompleted. Closing, or a submitted result reaching
 * subRealListener, ends with AccountManager.finishLogin, while the extra button starts real-name
 * auth. isFullScreen follows realNameCompleted, so pages that still require verification are full
 * screen.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.callback.SubRealListener;
import com.elvano.sdk.platform.common.config.ConfigManager;
import com.elvano.sdk.platform.common.util.LoginEventReporter;
import com.elvano.sdk.platform.common.util.Logger;
import com.elvano.sdk.platform.entity.InitConfig;
import com.elvano.sdk.platform.entity.RealNameInfo;
import com.elvano.sdk.platform.notice.AccountManager;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.TipView;

/**
 * 身份认证
 */
public class RealNameModel extends BaseModel {
    private TipView realNameView;
    /** this page's activity, under the name the page and its listeners use */
    SdkActivity sdkActivity;

    /**
     * Defaults to true; the realType branches set it false for types 1, 4 and 5, and isFullScreen
     * returns its negation.
     */
    private boolean realNameCompleted = true;

    private boolean realNameRequired = false;

    /**
     * The branches below handle 1, 2, 4 and 5; any other value, including 3, takes the last
     * branch.
     */
    int realType = 1;

    private SubRealListener subRealListener = new SubRealListener() {
        @Override
        public void onSubRealname(RealNameInfo realNameInfo) {
            AccountManager.getInstance().finishLogin(sdkActivity);
        }
    };

    public RealNameModel(SdkActivity activity, Intent intent) {
        sdkActivity = activity;
        this.activity = activity;
        realType = intent.getIntExtra("real_type", 1);
        AccountManager.getInstance().realType = realType;
        LoginEventReporter.reportModeEvent(sdkActivity, AccountManager.getInstance().loginState, "身份认证", "identity");
        realNameView = ModuleFactory.getInstance().createTipView(activity);
        ConfigManager.getInstance().getRealNameApiConfig();
        ConfigManager.getInstance().getAllowPayConfig();
       
        realNameRequired = AccountManager.getInstance().isRealNameRequired();
        InitConfig initConfig = ConfigManager.getInstance().getAuthTypesConfig();
        // Index 0 is empty, so config indices start at 1; index 1, the ID card, is the fallback in
        // every failure case.
        String [] types = new String[]{"","身份证","港澳台居民往来内地通行证","港澳台身份证","护照","军人/警察身份证"};
        if (null != initConfig) {
            String authTypes = initConfig.getValue();
            String[] newtypes;
            try {
                // An empty config value gives only the ID card.
                if(TextUtils.isEmpty(authTypes)){
                    newtypes = new String[]{types[1]};
                }else{
                    // 配置为证件类型下标，逗号分隔
                    String[] temp = authTypes.split(",");
                    newtypes = new String[temp.length];
                    for (int i = 0; i < temp.length; ++i) {
                        // Each entry maps to a name, e.g. "1,4" gives ID card and passport. A
                        // non-numeric entry, one with spaces, or one above 5 throws and goes to
                        // the catch. "0" gives an empty name.
                        newtypes[i] = types[Integer.parseInt(temp[i])];
                    }
                }

                realNameView.setIdTypes(newtypes);
            }catch (Exception e){
                // Any failure, including one from setIdTypes, resets the list to the ID card
                // alone.
                Logger.log("RealNameModel RealNameModel: ", e.fillInStackTrace().toString());
                realNameView.setIdTypes(new String []{types[1]});
            }
        } else {
            realNameView.setIdTypes(new String []{types[1]});
        }
        
        // Type 2 can be closed, has no extra button and counts as completed. Types 1, 5 and 4 show
        // the extra button wired to realNameClickListener and count as not completed. Among them
        // only type 4 shows the close button, and they differ in their texts.
        if (this.realType == 2) {
			realNameView.setCloseButtonVisible(true);
			realNameView.setExtraButtonVisible(false);
			realNameView.setNotice("按国家新闻出版署《关于防止未成年人沉迷网络游戏工作的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。", 10);
			realNameCompleted = true;
		} else if (this.realType == 1) {
			realNameView.setExtraButtonVisible(true);
			realNameView.setGuestTips("您正在使用游客模式游玩，仅能体验50分钟；为不影响完整游戏体验，建议您尽快进行实名认证。");
			realNameView.setExtraButtonClickListener(realNameClickListener);
			realNameView.setCloseButtonVisible(false);
			realNameCompleted = false;
			realNameView.showNotice("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》、《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》要求，网络游戏用户进行实名认证后可进入游戏和充值。", 0, true);
		} else if (this.realType == 5) {
			realNameView.setCloseButtonVisible(false);
			realNameView.setExtraButtonVisible(true);
			realNameView.setExtraButtonClickListener(realNameClickListener);
			realNameView.setNotice("您的游客体验时间已经耗尽，请您完成实名认证后继续游戏。", 0);
			realNameCompleted = false;
		} else if (this.realType == 4) {
			realNameView.setCloseButtonVisible(true);
			realNameView.setExtraButtonVisible(true);
			realNameView.setExtraButtonClickListener(realNameClickListener);
			realNameView.setNotice("您的游客体验时间已经耗尽，请您完成实名认证后继续游戏。", 0);
			realNameView.setGuestTips("您正在使用游客模式游玩，仅能体验50分钟；为不影响完整游戏体验，建议您尽快进行实名认证。");
			realNameCompleted = false;
		} else {
			realNameView.setCloseButtonVisible(true);
			realNameView.setExtraButtonVisible(false);
			realNameView.setNotice("根据国家新闻出版署《关于防止未成年人沉迷网络游戏的通知》、《关于进一步严格管理切实防止未成年人沉迷网络游戏的通知》要求，网络游戏用户需要进行实名认证。", 0);
			realNameCompleted = true;
		}

        // The same close listener is set for every type, including types 1 and 5, where the close
        // button is hidden.
        realNameView.setCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { // 关闭按钮
                AccountManager.getInstance().finishLogin(sdkActivity);
            }
        });
        
        sdkActivity.setContentView((View) realNameView);
        
        // Two listeners are attached: RealNameSubmitListener built with this model, and
        // subRealListener bound with the activity, which finishes login once a RealNameInfo
        // arrives.
        realNameView.setSubRealListener(new RealNameSubmitListener(this));
        realNameView.bindSubRealListener(sdkActivity, subRealListener);
    }
    
    @Override
    public boolean isFullScreen() {
        return !realNameCompleted;
    }
	
    /** 实名认证 **/
    private View.OnClickListener realNameClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            AccountManager.getInstance().startRealNameAuth(sdkActivity);
        }
    };
}
