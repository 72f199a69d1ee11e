/*
 * Shows the confirmation page after a real-name check succeeds. The constructor records the page
 * with PageTracker and reads the name, card number and id type from the Intent. It fills a
 * SwitchView with those values and a label for the id type, and sends the close button to
 * RealNameSuccessConfirmClickListener.
 */
package com.elvano.sdk.platform.module.login;

import android.content.Intent;
import android.view.View;

import com.elvano.sdk.platform.SdkActivity;
import com.elvano.sdk.platform.notice.PageTracker;
import com.elvano.sdk.platform.module.ModuleFactory;
import com.elvano.sdk.platform.module.base.BaseModel;
import com.elvano.sdk.platform.module.login.view.base.SwitchView;

public class RealNameSuccessModel extends BaseModel {
  public RealNameSuccessModel(SdkActivity activity, Intent intent) {
    PageTracker.getInstance().trackPage("com.elvano.sdk.platform.module.login.RealNameSuccessModel");
    this.activity = activity;
    String realName = intent.getStringExtra("real_name");
    String realCard = intent.getStringExtra("real_card");
    int idType = intent.getIntExtra("id_type", 1);

    SwitchView view = ModuleFactory.getInstance().createSwitchView(activity);

    // 如果存在个人中心才显示该按钮.
    if (!PageTracker.getInstance().isRootPage() && PageTracker.getInstance()
        .isOpenedFrom("com.elvano.sdk.platform.module.login.RealNameSuccessModel",
            "com.elvano.sdk.platform.module.login.PersonalCenterModel")) {
      view.setPersonalCenterVisible(true);
    }

    view.setInfo(realName, getIdCardLabel(idType), realCard);
    view.setCloseListener(closeListener);
    this.activity.setContentView((View) view);
  }

  /**
   * Field initializers run before the constructor body, so closeListener is already set when
   * setCloseListener reads it.
   */
  private View.OnClickListener closeListener = new RealNameSuccessConfirmClickListener(this);

  /**
   * Type 1, and any number outside 2 to 5, keeps the default label. For example, the Intent
   * default of 1 shows 身份证, while 4 shows 护照.
   */
  private String getIdCardLabel(int idType) {
    String label = "身份证";
    switch (idType) {
      case 2:
        label = "港澳台居民往来内地通行证";
        break;
      case 3:
        label = "港澳台身份证";
        break;
      case 4:
        label = "护照";
        break;
      case 5:
        label = "军人/警察身份证";
        break;
      default:
        break;
    }

    return label;
  }

  @Override
  protected String getPageName() {
    return PageTracker.getInstance().getCurrentPage();
  }
}
