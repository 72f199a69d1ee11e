/*
 * Stand-in of the SDK's HTTP server for runs and tests: the init config the SDK fetches at init
 * (InitConfig {name, value, desc, orientation}) and the plain web pages its URLs point at.
 *
 * Entry names (ConfigManager getter -> name; value):
 *   getWechatConfig -> login_wechat ("" = off; no WeChat stand-in here)
 *   getQqConfig -> login_qq ({"app_id":...});  getTapTapConfig -> login_taptap ({"client_id":...})
 *   getAccountLoginConfig -> login_account ("1");  getLocalNumberConfig -> login_local_number ("1")
 *   getLoginOrderConfig -> login_order ("1_2_5_7_8_9_4");  getOneKeyLoginConfig -> login_one_key
 *   ("mobSecVerify");  getPrivacyConfig -> privacy_url;  getUserTermsConfig -> user_terms_url;
 *   getDeleteDetailsConfig -> delete_details_url;  getServiceUrlConfig -> service_url;
 *   getServicePhoneConfig -> service_phone;  getServiceQqConfig -> service_qq;
 *   getNoticeConfig -> notice ({"site_id","url","name"});  getNoticePollConfig -> notice_poll ("1";
 *   "0" = off);  getAuthTypesConfig -> auth_types ("1");  getAllowPayConfig -> allow_pay ("1");
 *   getRealNameApiConfig -> real_name_api ("1");  getGiftPackConfig -> gift_pack_url.
 *   User-center items (getUserCenterItems): the entries whose name starts with "uc_" (desc = label,
 *   value = URL or "", orientation "" = none): uc_account_protect, uc_real_name,
 *   uc_login_management, uc_notice, uc_user_privacy, uc_service.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

class Site {

    private final StubServer server;
    /** name -> {value, desc}; set entries replace or add to the defaults. */
    private final Map<String, String[]> overrides = new LinkedHashMap<>();

    Site(StubServer server) {
        this.server = server;
    }

    void setConfig(String name, String value) {
        overrides.put(name, new String[]{value, ""});
    }

    JSONArray configList() {
        String base = server.getBaseUrl();
        Map<String, String[]> entries = new LinkedHashMap<>();
        entries.put("login_wechat", new String[]{"", "微信登录"});
        entries.put("login_qq", new String[]{"{\"app_id\":\"101000001\"}", "QQ登录"});
        entries.put("login_taptap", new String[]{"{\"client_id\":\"stub-taptap-client\"}", "TapTap登录"});
        entries.put("login_account", new String[]{"1", "账号密码登录"});
        entries.put("login_local_number", new String[]{"1", "本机号码登录"});
        entries.put("login_order", new String[]{"1_2_5_7_8_9_4", "登录方式顺序"});
        entries.put("login_one_key", new String[]{"mobSecVerify", "一键登录样式"});
        entries.put("privacy_url", new String[]{base + "/page/privacy", "隐私政策"});
        entries.put("user_terms_url", new String[]{base + "/page/terms", "用户协议"});
        entries.put("delete_details_url", new String[]{base + "/page/delete", "注销说明"});
        entries.put("service_url", new String[]{base + "/page/service", "客服"});
        entries.put("service_phone", new String[]{"000-00000000", "客服电话"});
        entries.put("service_qq", new String[]{"000000", "客服QQ"});
        entries.put("notice", new String[]{"{\"site_id\":\"" + Notices.SITE_ID + "\",\"url\":\"" + base
                + "/page/notice\",\"name\":\"公告\"}", "公告"});
        entries.put("notice_poll", new String[]{"1", "公告轮询"});
        entries.put("auth_types", new String[]{"1", "实名证件类型"});
        entries.put("allow_pay", new String[]{"1", "允许支付"});
        entries.put("real_name_api", new String[]{"1", "实名接口"});
        entries.put("gift_pack_url", new String[]{base + "/page/gift", "礼包"});
        entries.put("uc_account_protect", new String[]{"", "账号保护"});
        entries.put("uc_real_name", new String[]{"", "实名认证"});
        entries.put("uc_login_management", new String[]{"", "登录管理"});
        entries.put("uc_notice", new String[]{"", "公告"});
        entries.put("uc_user_privacy", new String[]{base + "/page/privacy", "用户协议与隐私"});
        entries.put("uc_service", new String[]{base + "/page/service", "联系客服"});
        for (Map.Entry<String, String[]> entry : overrides.entrySet()) {
            String[] old = entries.get(entry.getKey());
            entries.put(entry.getKey(), new String[]{entry.getValue()[0], old != null ? old[1] : ""});
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String[]> entry : entries.entrySet()) {
            JSONObject config = new JSONObject(true);
            config.put("name", entry.getKey());
            config.put("value", entry.getValue()[0]);
            config.put("desc", entry.getValue()[1]);
            config.put("orientation", "");
            list.add(config);
        }
        return list;
    }

    /** The HTML of /page/NAME, or null when there is no such page. */
    String page(String name, StubServer.Params p) {
        String title;
        String body;
        switch (name) {
            case "privacy":
                title = "隐私政策";
                body = "<p>这是本地替身服务器的隐私政策页。</p>";
                break;
            case "terms":
                title = "用户协议";
                body = "<p>这是本地替身服务器的用户协议页。</p>";
                break;
            case "delete":
                title = "账号注销说明";
                body = "<p>注销后账号进入 15 天冷静期，期间登录可恢复账号。</p>";
                break;
            case "service":
                title = "客服";
                body = "<p>本地替身服务器没有客服。</p>";
                break;
            case "gift":
                title = "礼包";
                body = "<p>暂无礼包。</p>";
                break;
            case "notice":
                title = "公告";
                body = server.notices.page();
                break;
            case "pay":
                title = "订单";
                body = server.billing.page(p);
                if (body == null) {
                    return null;
                }
                break;
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h2>"
                + title + "</h2>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
