/*
 * Supplies the base names of the SDK's image assets, each as a method returning a fixed string.
 * The names carry no extension: DrawableUtils appends .png and looks the file up first in the app
 * assets, then under assets/ on the class path. Pairs such as normal and pressed variants can be
 * combined by DrawableUtils into state-dependent drawables.
 */
package com.elvano.sdk.platform.common.constants;

/**
 * 图片名（assets/<名字>.png，由 DrawableUtils 加载）
 */
public class ImageNames {

    /** 手机号图标 */
    public static String phoneIcon() {
        return "phone_icon";
    }

    /** 验证码图标 */
    public static String captchaIcon() {
        return "captcha_icon";
    }

    /** 账号图标 */
    public static String accountIcon() {
        return "account_icon";
    }

    /** 密码图标 */
    public static String passwordIcon() {
        return "password_icon";
    }

    /** 显示密码 */
    public static String passwordShowIcon() {
        return "password_show_icon";
    }

    /** 隐藏密码 */
    public static String passwordHideIcon() {
        return "password_hide_icon";
    }

    /** 游客登录 */
    public static String guestIcon() {
        return "guest_icon";
    }

    /** 微信登录 */
    public static String wechatIcon() {
        return "wechat_icon";
    }

    /** QQ 登录 */
    public static String qqIcon() {
        return "qq_icon";
    }

    /** TapTap 登录 */
    public static String tapTapIcon() {
        return "taptap_icon";
    }

    /** 抖音登录 */
    public static String douyinIcon() {
        return "douyin_icon";
    }

    /** 更多登录方式 */
    public static String moreIcon() {
        return "more_icon";
    }

    /** 加载框背景 */
    public static String loadingBackground() {
        return "loading_background";
    }

    /** 登录记录列表背景 */
    public static String listBackground() {
        return "list_background";
    }

    /** 设置按钮 */
    public static String settingsNormal() {
        // Paired with settingsPressed: pass this name's drawable as normal and the pressed one as
        // pressed to DrawableUtils.createSelector, which shows the pressed image only while
        // touched.
        return "settings_normal";
    }

    /** 设置按钮（按下） */
    public static String settingsPressed() {
        return "settings_pressed";
    }

    /** 用户头像 */
    public static String userIcon() {
        return "user_icon";
    }

    /** 角标 */
    public static String badgeIcon() {
        return "badge_icon";
    }

    /** 用户中心右侧按钮 */
    public static String arrowNormal() {
        return "arrow_normal";
    }

    /** 用户中心右侧按钮（按下） */
    public static String arrowPressed() {
        return "arrow_pressed";
    }

    /** 切换按钮背景 */
    public static String switchButtonNormal() {
        return "switch_button_normal";
    }

    /** 切换按钮背景（按下） */
    public static String switchButtonPressed() {
        return "switch_button_pressed";
    }

    /** 提交按钮背景 */
    public static String submitButtonNormal() {
        return "submit_button_normal";
    }

    /** 提交按钮背景（按下） */
    public static String submitButtonPressed() {
        return "submit_button_pressed";
    }

    /** 复选框未选中 */
    public static String checkBoxUnchecked() {
        // The unchecked and checked names are the two inputs of
        // DrawableUtils.createCheckBoxDrawable, which throws IOException if either asset is
        // missing instead of falling back to a transparent image.
        return "checkbox_unchecked";
    }

    /** 复选框选中 */
    public static String checkBoxChecked() {
        return "checkbox_checked";
    }

    /** 面板背景（方向 0） */
    public static String panelBackgroundDefault() {
        return "panel_background_default";
    }

    /** 面板背景（其他方向） */
    public static String panelBackgroundOriented() {
        return "panel_background_oriented";
    }

    /** 帮助图标 */
    public static String helpIcon() {
        return "help_icon";
    }

    /** 排队界面背景 */
    public static String queueBackground() {
        return "queue_background";
    }

    /** 列表行操作图标 */
    public static String rowActionIcon() {
        return "row_action_icon";
    }

    /** 列表行默认图标 */
    public static String rowDefaultIcon() {
        return "row_default_icon";
    }

    /** 账号类型 6 图标 */
    public static String getElvanoImage() {
        // These four return fixed names whatever the account, so the choice of image per account
        // type is made by the caller.
        return "account_type_elvano";
    }

    /** 账号类型 2 图标 */
    public static String getCxImage() {
        return "account_type_cx";
    }

    /** 账号类型 11、0 图标 */
    public static String getDefaultImage() {
        return "account_type_default";
    }

    /** 其他账号类型图标 */
    public static String getLoginImage() {
        return "account_type_login";
    }

    /** 加载动画第 index 帧（0..35） */
    public static String loadingFrame(int index) {
        // No range check or zero padding: index 7 gives loading_frame_7. An index outside 0..35
        // still produces a name, and DrawableUtils.getDrawable turns it into a transparent
        // drawable when no such asset exists.
        return "loading_frame_" + index;
    }
}
