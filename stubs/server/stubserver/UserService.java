/*
 * Stand-in of the SDK's HTTP server for runs and tests: the account side (registration, logins,
 * sessions, SMS codes, binding, real name, anti-addiction, deletion). All in memory; the paths and
 * parameters are listed at the top of StubServer.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

class UserService {

    static final int TYPE_PHONE = 1;
    static final int TYPE_ACCOUNT = 2;
    static final int TYPE_GUEST = 6;
    static final int TYPE_THIRD = 11;

    static final long MINUTE = 60 * 1000L;
    static final long DAY = 24 * 60 * MINUTE;
    static final long SESSION_LIFE = 30 * DAY;
    static final long DELETE_PERIOD = 15 * DAY;
    static final int SMS_PER_DAY = 10;
    static final int WRONG_BEFORE_CAPTCHA = 3;
    static final ZoneId CHINA = ZoneId.of("Asia/Shanghai");

    static class Account {
        String uuid;
        String username;
        String pwdMd5;
        int type;
        String mobile;
        String nickname;
        String thirdKey;
        String realName;
        String idNumber;
        LocalDate birth;
        long deleteEnd;
        String restoreToken;
        boolean activated;
        int wrongPasswords;
        final List<JSONObject> logins = new ArrayList<>();
    }

    static class Session {
        String sessionId;
        String sessionKey;
        String token;
        long loginTs;
        long expires;
        Account account;
    }

    private static class Code {
        String value;
        long expires;
    }

    private final SecureRandom random = new SecureRandom();
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    /** SMS flow token (the data of /sms/send) -> mobile */
    private final Map<String, String> smsTokens = new HashMap<>();
    private final Map<String, Integer> smsToday = new HashMap<>();
    private final Map<String, Code> codeKeys = new HashMap<>();
    private final Set<String> verifyTokens = new HashSet<>();
    final Set<String> cdKeys = new HashSet<>();
    /** logins still to be answered with the queue (299, session action "queue"): the server is busy */
    int busyLogins;
    /** the session action of the next login that goes in ("upgrade", or a bulletin's text); null = none */
    String nextAction;
    private final Set<String> usedCdKeys = new HashSet<>();
    private long nextUuid = 100001;

    void register(Map<String, StubServer.Route> posts) {
        posts.put("/user/guest_register", this::guestRegister);
        posts.put("/user/login", p -> passwordLogin(p, false));
        posts.put("/user/account_login", p -> passwordLogin(p, true));
        posts.put("/user/register", this::registerAccount);
        posts.put("/user/reset_password", this::resetPassword);
        posts.put("/user/auto_login", this::autoLogin);
        posts.put("/user/sec_verify_login", this::secVerifyLogin);
        posts.put("/user/third_login", this::thirdLogin);
        posts.put("/user/account_restore", this::restore);
        posts.put("/user/mobile_login", this::mobileLogin);
        posts.put("/user/verify_session", this::verifySession);
        posts.put("/user/account_status", this::accountStatus);
        posts.put("/user/mobile_check", this::mobileCheck);
        posts.put("/user/bind_mobile", this::bindMobile);
        posts.put("/user/rebind_mobile", this::rebindMobile);
        posts.put("/user/real_name", this::realName);
        posts.put("/user/fcm_status", this::fcmStatus);
        posts.put("/user/login_log", this::loginLog);
        posts.put("/user/face_order", this::faceOrder);
        posts.put("/user/reset_login", this::resetLogin);
        posts.put("/user/face_verify", this::faceVerify);
        posts.put("/user/account_delete", this::accountDelete);
        posts.put("/user/cdkey", this::cdKey);
        posts.put("/sms/send", this::smsSend);
        posts.put("/sms/verify", this::smsVerify);
        posts.put("/captcha/validate", this::captchaValidate);
    }

    // ---- logins ----

    private Object guestRegister(StubServer.Params p) {
        Account a = newAccount(TYPE_GUEST);
        do {
            a.username = "guest" + digits(8);
        } while (find(a.username) != null);
        String password = hex(4);
        a.pwdMd5 = StubServer.md5(password);
        accounts.add(a);
        JSONObject user = new JSONObject(true);
        user.put("username", a.username);
        user.put("password", password);
        JSONObject json = StubServer.ok();
        json.put("user", user);
        return json;
    }

    private Object registerAccount(StubServer.Params p) {
        String username = p.get("username");
        String password = p.get("password");
        if (!username.matches("[A-Za-z0-9_]{4,20}")) {
            return StubServer.fail(102, "账号需为4-20位字母、数字或下划线");
        }
        if (!password.matches("[0-9a-f]{32}")) {
            return StubServer.fail(102, "密码格式错误");
        }
        if (find(username) != null) {
            return StubServer.fail(201, "账号已存在");
        }
        Account a = newAccount(TYPE_ACCOUNT);
        a.username = username;
        a.pwdMd5 = password;
        accounts.add(a);
        JSONObject user = new JSONObject(true);
        user.put("username", username);
        JSONObject json = StubServer.ok();
        json.put("user", user);
        return json;
    }

    private Object passwordLogin(StubServer.Params p, boolean captchaGate) {
        Account a = find(p.get("username"));
        if (a == null) {
            return StubServer.fail(298, "账号不存在或已失效");
        }
        if (captchaGate && a.wrongPasswords >= WRONG_BEFORE_CAPTCHA && !verifyTokens.remove(p.get("verify_token"))) {
            JSONObject json = StubServer.fail(203, "请完成安全验证");
            json.put("needCaptcha", true);
            return json;
        }
        if (a.pwdMd5 == null || !a.pwdMd5.equals(StubServer.md5(p.get("password")))) {
            a.wrongPasswords++;
            JSONObject json = StubServer.fail(202, "密码错误");
            if (a.type == TYPE_GUEST) {
                json.put("guestPasswordError", true);
            }
            return json;
        }
        a.wrongPasswords = 0;
        return login(a, p);
    }

    private Object autoLogin(StubServer.Params p) {
        Session old = session(p.get("sessionId"));
        if (old == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        sessions.remove(old.sessionId);
        if (!accounts.contains(old.account)) {
            return StubServer.fail(298, "账号不存在或已失效");
        }
        return login(old.account, p);
    }

    private Object mobileLogin(StubServer.Params p) {
        String mobile = p.get("mobile");
        if (!useCodeKey(p.get("mobile_code_key"), mobile)) {
            return StubServer.fail(303, "验证码已失效，请重新获取");
        }
        return login(phoneAccount(mobile), p);
    }

    private Object secVerifyLogin(StubServer.Params p) {
        // the one-click stand-in (cn.fly FlyVerify.verify) hands over the SIM's number as its token
        String mobile = p.get("mobile").isEmpty() ? p.get("token") : p.get("mobile");
        if (p.get("token").isEmpty() || p.get("op_token").isEmpty()) {
            return StubServer.fail(102, "缺少一键登录凭证");
        }
        if (!isMobile(mobile)) {
            return StubServer.fail(304, "一键登录校验失败");
        }
        return login(phoneAccount(mobile), p);
    }

    private Object thirdLogin(StubServer.Params p) {
        String type = p.get("type");
        if ("taptap".equals(type)) {
            type = "tapuser";
        }
        if (!type.matches("qquser|wxuser|tapuser|dyuser")) {
            return StubServer.fail(102, "不支持的登录方式");
        }
        JSONObject payload;
        try {
            payload = JSON.parseObject(p.get("payload"));
        } catch (RuntimeException e) {
            payload = null;
        }
        String id = null;
        if (payload != null) {
            for (String key : new String[]{"openid", "open_id", "unionid", "union_id", "uid", "user_id", "code", "access_token"}) {
                if (payload.getString(key) != null && !payload.getString(key).isEmpty()) {
                    id = payload.getString(key);
                    break;
                }
            }
        }
        if (id == null) {
            return StubServer.fail(298, "第三方授权信息无效");
        }
        // the real service asks the platform for the user of a token or code; the stand-ins' carry it as PREFIX.ID.N
        String[] parts = id.split("\\.");
        if (parts.length == 3 && parts[2].matches("[0-9]+")) {
            id = parts[1];
        }
        String thirdKey = type + ":" + id;
        Account a = null;
        for (Account each : accounts) {
            if (thirdKey.equals(each.thirdKey)) {
                a = each;
            }
        }
        if (a == null) {
            a = newAccount(TYPE_THIRD);
            a.thirdKey = thirdKey;
            a.username = type + StubServer.md5(thirdKey).substring(0, 10);
            String nick = payload.getString("nickname") != null ? payload.getString("nickname") : payload.getString("name");
            a.nickname = nick != null && !nick.isEmpty() ? nick : a.username;
            accounts.add(a);
        }
        return login(a, p);
    }

    private Object verifySession(StubServer.Params p) {
        Session s = session(p.get("sessionId"));
        if (s == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        return sessionReply(StubServer.ok(), s);
    }

    /** A new session for the account, or the deletion / CD-key answer. */
    private JSONObject login(Account a, StubServer.Params p) {
        if (a.deleteEnd > 0) {
            JSONObject json = StubServer.fail(297, "账号处于注销冷静期，可在" + time(a.deleteEnd) + "前恢复");
            json.put("accountDelete", true);
            JSONObject session = accountPart(a);
            session.put("restoreToken", a.restoreToken);
            // the cooling-off page shows it as "将在%s天后完成删除": the days left
            session.put("endTime", String.valueOf((a.deleteEnd - System.currentTimeMillis() + DAY - 1) / DAY));
            json.put("session", session);
            return json;
        }
        if (busyLogins > 0) {
            busyLogins--;
            JSONObject json = StubServer.fail(299, "登录人数较多，请排队等候");
            JSONObject session = accountPart(a);
            session.put("action", "queue");
            json.put("session", session);
            return json;
        }
        Session s = newSession(a);
        JSONObject log = new JSONObject(true);
        log.put("fingerprint", p.get("device_id"));
        log.put("ip", p.remoteIp);
        log.put("login_time", time(s.loginTs));
        log.put("device_type", p.get("device_info"));
        log.put("city", "");
        a.logins.add(0, log);
        if (!cdKeys.isEmpty() && !a.activated) {
            JSONObject json = StubServer.fail(296, "请输入激活码");
            json.put("cdKey", true);
            return sessionReply(json, s);
        }
        JSONObject json = sessionReply(StubServer.ok(), s);
        if (nextAction != null) {
            json.getJSONObject("session").put("action", nextAction);
            nextAction = null;
        }
        return json;
    }

    private Session newSession(Account a) {
        Session s = new Session();
        s.sessionId = hex(16);
        s.sessionKey = hex(16);
        s.token = hex(16);
        s.loginTs = System.currentTimeMillis();
        s.expires = s.loginTs + SESSION_LIFE;
        s.account = a;
        sessions.put(s.sessionId, s);
        return s;
    }

    private JSONObject sessionReply(JSONObject json, Session s) {
        JSONObject session = accountPart(s.account);
        session.put("sessionId", s.sessionId);
        session.put("sessionKey", s.sessionKey);
        session.put("token", s.token);
        session.put("loginTs", String.valueOf(s.loginTs / 1000));
        json.put("session", session);
        return json;
    }

    private static JSONObject accountPart(Account a) {
        JSONObject session = new JSONObject(true);
        session.put("uuid", a.uuid);
        session.put("username", a.username);
        session.put("nickname", a.nickname != null ? a.nickname : a.username);
        session.put("type", a.type);
        return session;
    }

    // ---- deletion and restore ----

    private Object accountDelete(StubServer.Params p) {
        Session s = session(p.get("sessionId"));
        if (s == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        Account a = s.account;
        a.deleteEnd = System.currentTimeMillis() + DELETE_PERIOD;
        a.restoreToken = hex(16);
        dropSessions(a);
        JSONObject data = new JSONObject(true);
        data.put("restore_token", a.restoreToken);
        data.put("end_time", time(a.deleteEnd));
        return StubServer.data(data);
    }

    private Object restore(StubServer.Params p) {
        String token = p.get("restore_token");
        Account a = null;
        for (Account each : live()) {
            if (each.deleteEnd > 0 && token.equals(each.restoreToken)) {
                a = each;
            }
        }
        if (a == null) {
            return StubServer.fail(298, "恢复凭证无效或已过期");
        }
        a.deleteEnd = 0;
        a.restoreToken = null;
        Session s = newSession(a);
        JSONObject loginData = new JSONObject(true);
        loginData.put("uuid", a.uuid);
        loginData.put("username", a.username);
        loginData.put("sessionId", s.sessionId);
        loginData.put("sessionKey", s.sessionKey);
        loginData.put("loginTs", String.valueOf(s.loginTs / 1000));
        loginData.put("token", s.token);
        loginData.put("extendParam", "");
        loginData.put("googleRefundOrders", "");
        loginData.put("isResetLock", "0");
        JSONObject data = new JSONObject(true);
        data.put("login_type", a.type);
        data.put("login_data", loginData);
        return StubServer.data(data);
    }

    private Object cdKey(StubServer.Params p) {
        Session s = session(p.get("sessionId"));
        if (s == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        String key = p.get("cdkey");
        if (!cdKeys.contains(key) || usedCdKeys.contains(key)) {
            return StubServer.fail(306, "激活码无效或已使用");
        }
        usedCdKeys.add(key);
        s.account.activated = true;
        return StubServer.ok();
    }

    // ---- SMS, captcha, mobile ----

    /**
     * The mobile a request names: "mobile" when given unmasked, else (empty or masked as account_status
     * shows it) the number of the SMS flow "token" that /sms/send answered, or the bound mobile of
     * sessionId or username.
     */
    private String mobileOf(StubServer.Params p) {
        String mobile = p.get("mobile");
        if (!mobile.isEmpty() && !mobile.contains("*")) {
            return mobile;
        }
        if (smsTokens.containsKey(p.get("token"))) {
            return smsTokens.get(p.get("token"));
        }
        Account a = !p.get("sessionId").isEmpty() ? accountOf(p.get("sessionId")) : find(p.get("username"));
        return a == null || a.mobile == null ? "" : a.mobile;
    }

    private Object smsSend(StubServer.Params p) {
        String mobile = mobileOf(p);
        if (!isMobile(mobile)) {
            return StubServer.fail(304, "请输入正确的手机号");
        }
        String day = mobile + "@" + LocalDate.now(CHINA);
        int sent = smsToday.getOrDefault(day, 0);
        if (sent >= SMS_PER_DAY) {
            return StubServer.fail(302, "超过短信最大发送次数10次");
        }
        smsToday.put(day, sent + 1);
        Code code = new Code();
        code.value = digits(6);
        code.expires = System.currentTimeMillis() + 5 * MINUTE;
        smsCodes.put(mobile, code);
        // The code is only printed to standard output here; a real SMS service would send it to
        // the mobile as a text message.
        System.out.println("SMS code for " + mobile + ": " + code.value);
        String token = hex(16);
        smsTokens.put(token, mobile);
        return StubServer.data(token);
    }

    String smsCode(String mobile) {
        Code code = smsCodes.get(mobile);
        return code == null ? null : code.value;
    }

    private Object smsVerify(StubServer.Params p) {
        String mobile = mobileOf(p);
        Code code = smsCodes.get(mobile);
        if (code == null || code.expires < System.currentTimeMillis() || !code.value.equals(p.get("code"))) {
            return StubServer.fail(301, "验证码错误或已过期");
        }
        smsCodes.remove(mobile);
        Code key = new Code();
        key.value = mobile;
        key.expires = System.currentTimeMillis() + 10 * MINUTE;
        String mobileCodeKey = hex(16);
        codeKeys.put(mobileCodeKey, key);
        JSONObject data = new JSONObject(true);
        data.put("mobileCodeKey", mobileCodeKey);
        return StubServer.data(data);
    }

    /** Takes a mobile_code_key made for this mobile (single use). */
    private boolean useCodeKey(String mobileCodeKey, String mobile) {
        Code key = codeKeys.remove(mobileCodeKey);
        return key != null && key.expires >= System.currentTimeMillis() && key.value.equals(mobile);
    }

    private Object captchaValidate(StubServer.Params p) {
        JSONObject json = new JSONObject(true);
        if (p.get("captcha_id").isEmpty() || p.get("captcha_output").isEmpty()) {
            json.put("status", "1");
            json.put("desc", "验证未通过");
            return json;
        }
        // Any non-empty captcha_id and captcha_output earn a verify token here without the captcha
        // answer being checked, while a real captcha validation service rejects wrong answers.
        String token = hex(16);
        verifyTokens.add(token);
        JSONObject data = new JSONObject(true);
        data.put("verify_token", token);
        json.put("status", "0");
        json.put("desc", "");
        json.put("data", data);
        return json;
    }

    private Object mobileCheck(StubServer.Params p) {
        String mobile = mobileOf(p);
        if (!isMobile(mobile)) {
            return StubServer.fail(304, "请输入正确的手机号");
        }
        Account a = find(mobile);
        boolean bound = a != null && mobile.equals(a.mobile);
        JSONObject json = StubServer.ok();
        json.put("exist", String.valueOf(a != null));
        json.put("hasBind", String.valueOf(bound));
        json.put("type", a == null ? "0" : "1");
        return json;
    }

    private Object bindMobile(StubServer.Params p) {
        Session s = session(p.get("sessionId"));
        if (s == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        String mobile = p.get("mobile");
        if (!useCodeKey(p.get("mobile_code_key"), mobile)) {
            return StubServer.fail(303, "验证码已失效，请重新获取");
        }
        Account other = find(mobile);
        if (other != null && other != s.account) {
            return StubServer.fail(305, "该手机号已绑定其他账号");
        }
        s.account.mobile = mobile;
        if (s.account.type == TYPE_GUEST) {
            s.account.type = TYPE_PHONE;
        }
        return StubServer.ok();
    }

    private Object rebindMobile(StubServer.Params p) {
        Session s = session(p.get("sessionId"));
        if (s == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        Account a = s.account;
        String mobile = p.get("mobile");
        if (a.mobile == null || !useCodeKey(p.get("old_mobile_code_key"), a.mobile)
                || !useCodeKey(p.get("mobile_code_key"), mobile)) {
            return StubServer.fail(303, "验证码已失效，请重新获取");
        }
        Account other = find(mobile);
        if (other != null && other != a) {
            return StubServer.fail(305, "该手机号已绑定其他账号");
        }
        if (a.type == TYPE_PHONE && a.mobile.equals(a.username)) {
            a.username = mobile;
        }
        a.mobile = mobile;
        return StubServer.ok();
    }

    private Object resetPassword(StubServer.Params p) {
        String mobile = p.get("mobile");
        if (!useCodeKey(p.get("mobile_code_key"), mobile)) {
            return StubServer.fail(303, "验证码已失效，请重新获取");
        }
        Account a = find(mobile);
        if (a == null) {
            return StubServer.fail(298, "该手机号未注册");
        }
        if (!p.get("new_password").matches("[0-9a-f]{32}")) {
            return StubServer.fail(102, "密码格式错误");
        }
        a.pwdMd5 = p.get("new_password");
        a.wrongPasswords = 0;
        dropSessions(a);
        return StubServer.ok();
    }

    // ---- status, real name, anti-addiction ----

    private Object accountStatus(StubServer.Params p) {
        Account a;
        String flowId;
        if (!p.get("sessionId").isEmpty()) {
            a = accountOf(p.get("sessionId"));
            if (a == null) {
                return StubServer.fail(18, "登录状态已过期");
            }
            flowId = p.get("sessionId");
        } else {
            a = find(!p.get("username").isEmpty() ? p.get("username") : p.get("mobile"));
            flowId = a == null || (a.mobile != null
                    && smsToday.getOrDefault(a.mobile + "@" + LocalDate.now(CHINA), 0) >= SMS_PER_DAY) ? null : hex(16);
        }
        JSONObject data = new JSONObject(true);
        data.put("exist", a != null);
        data.put("hasBind", a != null && a.mobile != null);
        data.put("mobile", a == null || a.mobile == null ? "" : a.mobile.substring(0, 3) + "****" + a.mobile.substring(7));
        data.put("sessionId", flowId);
        data.put("real", a != null && a.idNumber != null);
        data.put("realName", a == null || a.realName == null ? "" : a.realName.charAt(0) + "**");
        data.put("card", a == null || a.idNumber == null ? "" : a.idNumber.substring(0, 4) + "**********" + a.idNumber.substring(14));
        return StubServer.data(data);
    }

    private Object realName(StubServer.Params p) {
        Session s = session(p.get("sessionId"));
        if (s == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        Account a = s.account;
        if (a.type == TYPE_ACCOUNT && a.mobile == null) {
            return StubServer.fail(18, "请先绑定手机号");
        }
        if (a.idNumber != null) {
            return StubServer.fail(403, "账号已完成实名认证");
        }
        if (!p.get("id_type").isEmpty() && !"1".equals(p.get("id_type"))) {
            return StubServer.fail(402, "暂不支持该证件类型");
        }
        String name = p.get("name");
        String id = p.get("id_number").toUpperCase();
        if (name.length() < 2 || name.length() > 30) {
            return StubServer.fail(401, "请输入正确的姓名");
        }
        LocalDate birth = IdCard.birthDate(id, LocalDate.now(CHINA));
        if (birth == null) {
            return StubServer.fail(401, "身份证号码有误");
        }
        a.realName = name;
        a.idNumber = id;
        a.birth = birth;
        return StubServer.ok();
    }

    private Object fcmStatus(StubServer.Params p) {
        Account a = accountOf(p.get("sessionId"));
        if (a == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        ZonedDateTime now = ZonedDateTime.now(CHINA);
        int age = age(a);
        boolean minor = age >= 0 && age < 18;
        DayOfWeek day = now.getDayOfWeek();
        boolean playHour = (day == DayOfWeek.FRIDAY || day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY)
                && now.getHour() == 20;
        JSONObject status = new JSONObject(true);
        status.put("is_fcm", minor && !playHour ? 1 : 0);
        status.put("is_adult", age >= 18 ? 1 : 0);
        JSONArray list = new JSONArray();
        list.add(status);
        return StubServer.data(list);
    }

    private Object loginLog(StubServer.Params p) {
        Account a = accountOf(p.get("sessionId"));
        if (a == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        return StubServer.data(new JSONArray(new ArrayList<Object>(a.logins.subList(0, Math.min(20, a.logins.size())))));
    }

    /** Login management's reset: after the real name or a code of the bound mobile, every other session ends. */
    private Object resetLogin(StubServer.Params p) {
        Session s = session(p.get("sessionId"));
        if (s == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        Account a = s.account;
        if (!p.get("mobile_code_key").isEmpty()) {
            if (a.mobile == null || !useCodeKey(p.get("mobile_code_key"), a.mobile)) {
                return StubServer.fail(303, "验证码已失效，请重新获取");
            }
        } else if (a.realName == null || !a.realName.equals(p.get("name")) || !p.get("id_number").equalsIgnoreCase(a.idNumber)) {
            return StubServer.fail(401, "姓名或身份证号码与实名信息不符");
        }
        sessions.values().removeIf(other -> other.account == a && other != s);
        return StubServer.ok();
    }

    /** The order of a face check, for the face-check SDK's InputData. */
    private Object faceOrder(StubServer.Params p) {
        Account a = accountOf(p.get("sessionId"));
        if (a == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        JSONObject data = new JSONObject(true);
        data.put("face_id", hex(16));
        data.put("order_no", "F" + hex(8));
        data.put("uid", a.uuid);
        data.put("nonce", hex(16));
        data.put("sdk_sign", hex(20));
        return StubServer.data(data);
    }

    /** The face-check result the SDK reports (status "1" passed, "2" failed); nothing is kept. */
    private Object faceVerify(StubServer.Params p) {
        if (accountOf(p.get("sessionId")) == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        return "1".equals(p.get("status")) || "2".equals(p.get("status")) ? StubServer.ok()
                : StubServer.fail(102, "参数错误");
    }

    // ---- lookups used by the others ----

    /** Age in whole years from the real-name ID, -1 when not real-named. */
    static int age(Account a) {
        return a.birth == null ? -1 : IdCard.age(a.birth, LocalDate.now(CHINA));
    }

    Account accountOf(String sessionId) {
        Session s = session(sessionId);
        return s == null ? null : s.account;
    }

    String sessionKeyOf(String sessionId) {
        Session s = session(sessionId);
        return s == null ? null : s.sessionKey;
    }

    private Session session(String sessionId) {
        Session s = sessions.get(sessionId);
        if (s != null && (s.expires < System.currentTimeMillis() || !live().contains(s.account))) {
            sessions.remove(sessionId);
            return null;
        }
        return s;
    }

    /** The accounts, after dropping those whose deletion period has ended. */
    private List<Account> live() {
        long now = System.currentTimeMillis();
        for (Iterator<Account> it = accounts.iterator(); it.hasNext(); ) {
            Account a = it.next();
            if (a.deleteEnd > 0 && a.deleteEnd < now) {
                it.remove();
                dropSessions(a);
            }
        }
        return accounts;
    }

    /** By user name, or by bound mobile. */
    private Account find(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        for (Account a : live()) {
            if (name.equals(a.username) || name.equals(a.mobile)) {
                return a;
            }
        }
        return null;
    }

    private Account phoneAccount(String mobile) {
        Account a = find(mobile);
        if (a == null) {
            a = newAccount(TYPE_PHONE);
            a.username = mobile;
            a.mobile = mobile;
            accounts.add(a);
        }
        return a;
    }

    private Account newAccount(int type) {
        Account a = new Account();
        a.uuid = String.valueOf(nextUuid++);
        a.type = type;
        return a;
    }

    private void dropSessions(Account a) {
        sessions.values().removeIf(s -> s.account == a);
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9][0-9]{9}");
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    private String hex(int bytes) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes; i++) {
            sb.append(String.format("%02x", random.nextInt(256)));
        }
        return sb.toString();
    }

    static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(TimeZone.getTimeZone(CHINA));
        return format.format(new Date(millis));
    }
}
