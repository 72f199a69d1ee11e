/*
 * Stand-in of the SDK's HTTP server (sign-in service, SMS, real name, notices, billing) for runs
 * and tests. JDK HttpServer on 127.0.0.1 only, everything held in memory, replies computed from
 * the request. Not the real service: no SMS is sent (the code is written to stdout), no carrier
 * or third-party platform is asked, and payment is never taken (orders stay unpaid; only test
 * code can mark one paid through markOrderPaid).
 *
 * Start: StubServer.start("0", "--app", "ID:KEY", ...) in a test (then getPort()/getBaseUrl()),
 * or main with the same arguments; main prints "StubServer listening on port N".
 * Arguments: PORT (0 = a free one), then any of
 *   --app ID:KEY         an app id and its sign key (repeatable; at least one is needed)
 *   --notice TITLE|TEXT  a notice (repeatable; the last given is the newest)
 *   --config NAME=VALUE  sets or adds an init-config entry (repeatable; see Site)
 *   --cdkey KEY          an activation code; with one or more, a login of a not yet activated
 *                        account answers cdKey=true (repeatable)
 *   --busy N             the server is busy: the next N logins answer 299 with session.action
 *                        "queue" (the SDK's queue page), later ones log in
 *   --action TEXT        the next login that goes in answers status 0 with session.action TEXT:
 *                        "upgrade" (the SDK opens the phone binding) or any other text (a bulletin)
 *
 * ---------------------------------------------------------------------------------------------
 * REQUESTS (POST bodies are form-urlencoded UTF-8; a pair sent without "=" is a null value and
 * signs as "null"). Every POST carries app_id, ts and sign (SdkCommonUtils.addAppSignParams or
 * addCommonParams, key = the app key of app_id) unless said; a wrong or missing sign answers
 * status 101, an unknown app_id 103. Replies are JSON with HTTP 200.
 * Reply shapes: S = {status, desc}; SR = SessionResponse (S + session{uuid, sessionId, sessionKey,
 * username, nickname, token, loginTs, restoreToken, endTime, action, type} + cdKey, accountDelete,
 * needCaptcha, guestPasswordError); D(x) = S + data:x. status 0 = success.
 * Passwords: register/reset send MD5(pwd); every login sends the password as the user has it
 * (the server compares MD5 of it).
 * Every login answer (SR) is one of: status 0 + session (logged in; action as --action sets it);
 * 296 + cdKey=true + session (logged in, activation code needed: /user/cdkey); 299 + session{uuid,
 * username, nickname, type, action="queue"} (busy: wait in the queue, then log in again); 297 + accountDelete=true +
 * session{uuid, username, nickname, type, restoreToken, endTime (days left)} (deletion period, no session id;
 * /user/account_restore); or a failure without session. Other statuses: 101 sign, 102 bad
 * parameter, 103 app_id, 18 session unknown or expired, 19 not real-named, 201 name taken,
 * 202 wrong password, 203 captcha needed, 298 no such account, 301 wrong SMS code, 302 SMS limit,
 * 303 bad mobile_code_key, 304 bad mobile, 305 mobile bound elsewhere, 306 bad activation code,
 * 307 no such order, 401-403 real name, 404 no such path.
 *
 * Paths of the logins, registration, password reset, account restore and notices:
 *  /user/guest_register  type=6, os, device_id, device_info, op_id, [channel_id]
 *                        -> S + user{username, password} (a new guest, type 6)
 *  /user/login           username, password, os, device_id, device_info, op_id, [channel_id]
 *                        -> SR; 298 unknown account; 202 wrong password (guestPasswordError=true
 *                        for a guest account)
 *  /user/register        username (4-20 of A-Za-z0-9_), password=MD5, type=2, os, device_id,
 *                        device_info, op_id, [captcha], [captcha_key], [channel_id]
 *                        -> S + user{username}; 201 taken
 *  /user/reset_password  username, mobile, mobile_code_key, new_password=MD5, session_id,
 *                        version, [channel_id] (+lang) -> S; 303 bad key; 298 no account of that
 *                        mobile. Drops the account's sessions.
 *  /user/auto_login      sessionId, [username], device params -> SR with a new session;
 *                        18 unknown or expired session; 298 account gone
 *  /user/sec_verify_login  token, op_token, operator, mobile (the number the one-tap step read;
 *                        no carrier is asked here; without it the token, which the cn.fly
 *                        stand-in fills with the number) -> SR, the phone account (made when new)
 *  /user/account_login   username (account name or mobile), password, [verify_token],
 *                        device params -> SR; after 3 wrong passwords in a row: 203 with
 *                        needCaptcha=true until a verify_token from /captcha/validate is sent
 *  /user/third_login     type (qquser|wxuser|tapuser|dyuser; "taptap" = tapuser), payload (the
 *                        third-party SDK's JSON), device params -> SR; the user is keyed by the
 *                        first of openid, open_id, unionid, union_id, uid, user_id, code,
 *                        access_token in payload, a value "PREFIX.ID.N" (the QQ, DouYin and TapTap
 *                        stand-ins' token and code, a host's WeChat code) by its ID; nickname from
 *                        nickname/name; 298 when none
 *  /user/account_restore restore_token -> S + data{login_type, login_data{uuid, username,
 *                        sessionId, sessionKey, loginTs, token, extendParam, googleRefundOrders,
 *                        isResetLock}}; 298 bad or expired token
 *  /notice/list  GET ?cid=sdk_notice&limit=L&offset=O&site_id=S&sign=MD5("?cid=...&site_id=S")
 *                        -> {status:200, datas:[{id, title, content, time}]} newest first;
 *                        offset 0 = from the newest, else notices with id < offset; 101 bad sign
 *  /notice/poll          sessionId, device_id, os; signed with the session's sessionKey
 *                        (SdkCommonUtils.addGameSignParams, or addVerifySign under "verify"; no app_id)
 *                        -> {status:200, datas:[newest notice]} (empty list when none); 18
 *
 * Paths of the other requests:
 *  /sdk/init             [device_id], [os], [sdk_version] -> D([{name, value, desc, orientation}])
 *                        (the entries and their names: Site)
 *  /data/report          a data report (DataReporter): log_type, data (the game's extend data as
 *                        JSON) | event, desc, [code], [msg], [type] -> S; kept (reports()) and
 *                        printed as "report: {...}"
 *  /user/mobile_login    mobile, mobile_code_key, device params -> SR (phone account, type 1,
 *                        made when the number has none); 303 bad key
 *  /user/verify_session  sessionId -> SR with that session; 18
 *  /user/account_status  sessionId | username | mobile -> D({exist, hasBind, mobile(masked),
 *                        sessionId, real, realName(masked), card(masked)}); sessionId is the
 *                        given one, or a new flow token for username/mobile, null when that
 *                        number had 10 SMS today
 *  /user/mobile_check    mobile -> {status:0, exist:"true"/"false", hasBind:"true"/"false",
 *                        type:"0" no account / "1" has one}
 *  /user/bind_mobile     sessionId, mobile, mobile_code_key -> S; a guest becomes a phone
 *                        account (type 1); 305 number bound elsewhere
 *  /user/rebind_mobile   sessionId, old_mobile_code_key (for the bound number), mobile,
 *                        mobile_code_key (for the new one) -> S
 *  /user/real_name       sessionId, name, id_number, [id_type=1] -> S (AuthResponse); 401 bad ID
 *                        number (18 digits, birth date, check digit); 402 id_type other than 1;
 *                        403 already done; 18 an account of type 2 with no bound mobile
 *  /user/fcm_status      sessionId -> D([{is_fcm, is_adult}]); is_fcm=1 = a real-named minor
 *                        outside Fri/Sat/Sun 20:00-21:00 (Asia/Shanghai)
 *  /user/login_log       sessionId -> {status:0, data:[{fingerprint, ip, login_time,
 *                        device_type, city}]} newest first (fingerprint = device_id)
 *  /user/reset_login    sessionId, mobile_code_key (for the bound mobile) [, scene] | name, id_number
 *                        (the account's real name) -> S; ends the account's other sessions; 303, 401
 *  /user/face_order     sessionId -> D({face_id, order_no, uid, nonce, sdk_sign}) (a face check's order)
 *  /user/face_verify    sessionId, order_no, status ("1" passed / "2" failed), device_no, face_id -> S
 *  /user/account_delete  sessionId -> D({restore_token, end_time}); the account stays 15 days in
 *                        its deletion period (logins answer 297 + accountDelete=true +
 *                        session{restoreToken, endTime}), then is gone
 *  /user/cdkey           sessionId, cdkey -> S; 306 unknown or used code
 *  /sms/send             mobile | (username or sessionId: the bound mobile), type, [scene],
 *                        [verify_token] -> D("sms token"); the code goes to stdout as
 *                        "SMS code for MOBILE: 123456"; 302 after 10 a day; 304 bad number
 *  /sms/verify           mobile, code -> D({mobileCodeKey}) (10 min, single use); 301 wrong or
 *                        expired (5 min)
 *                        (mobile_check, sms/send, sms/verify: a masked or empty mobile means the
 *                        number of "token" (an sms token), else the bound mobile of sessionId or
 *                        username)
 *  /captcha/validate     captcha_id, captcha_output, [lot_number, pass_token, gen_time]
 *                        -> {status:"0", desc, data:{verify_token}} (single use); "1" when empty
 *  /pay/status           sessionId, amount (yuan; the pay call's extInfo) -> D({is_forbid,
 *                        forbid_status}): 1 under 8; 2/3 under 16 single >50 / month >200;
 *                        4/5 under 18 single >100 / month >400; 19 not real-named
 *  /pay/order            sessionId, order_id, [amount], [product_id], [server_id], [role_id],
 *                        [ext_info] -> D({order_no, order_id, amount, status:0, pay_url})
 *  /pay/query            order_no | order_id -> D({order_no, order_id, amount, status 0 unpaid /
 *                        1 paid})
 *  /user/qr_login        sessionId, qr_result (the decoded QR code) -> S; 308 unknown or used
 *                        code (QrCodes: the codes another device shows)
 *  /qr/pay_status        qr_id, status "1" paid / "0" failed -> S (the SDK's result of a
 *                        scanned pay order); 308
 *  /page/NAME  GET       a plain HTML page (privacy, terms, delete, service, gift, notice, pay)
 * ---------------------------------------------------------------------------------------------
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    /** One request's parameters, in the order sent (null value = sent without "="). */
    static class Params {
        final List<String[]> pairs = new ArrayList<>();
        final Map<String, String> map = new HashMap<>();
        String remoteIp;

        String get(String name) {
            String v = map.get(name);
            return v == null ? "" : v.trim();
        }
    }

    interface Route {
        Object handle(Params p);
    }

    private final HttpServer http;
    private final Map<String, String> appKeys;
    private final Map<String, Route> posts = new LinkedHashMap<>();
    final UserService users;
    final Billing billing;
    final Notices notices;
    final Site site;
    final QrCodes qrCodes;
    /** the data reports received, each its parameters less app_id, ts and sign */
    private final List<Map<String, String>> reports = new ArrayList<>();

    public StubServer(int port, Map<String, String> appKeys, List<String> noticeList) throws IOException {
        this.appKeys = new HashMap<>(appKeys);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.notices = new Notices(noticeList);
        this.users = new UserService();
        this.billing = new Billing(this);
        this.site = new Site(this);
        users.register(posts);
        billing.register(posts);
        this.qrCodes = new QrCodes(this);
        qrCodes.register(posts);
        posts.put("/sdk/init", new Route() {
            public Object handle(Params p) {
                return data(site.configList());
            }
        });
        posts.put("/data/report", new Route() {
            public Object handle(Params p) {
                Map<String, String> report = new LinkedHashMap<>();
                for (String[] pair : p.pairs) {
                    if (!pair[0].matches("app_id|ts|sign")) {
                        report.put(pair[0], pair[1]);
                    }
                }
                reports.add(report);
                System.out.println("report: " + report);
                return ok();
            }
        });
        posts.put("/notice/poll", new Route() {
            public Object handle(Params p) {
                return notices.poll();
            }
        });
        http.createContext("/", exchange -> {
            try {
                serve(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
    }

    /** Starts a server from the same arguments as main (see the top comment). */
    public static StubServer start(String... args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Map<String, String> apps = new HashMap<>();
        List<String> noticeList = new ArrayList<>();
        Map<String, String> config = new LinkedHashMap<>();
        List<String> cdKeys = new ArrayList<>();
        int busy = 0;
        String action = null;
        for (int i = 1; i + 1 < args.length; i += 2) {
            String v = args[i + 1];
            switch (args[i]) {
                case "--app":
                    int c = v.indexOf(':');
                    apps.put(v.substring(0, c), v.substring(c + 1));
                    break;
                case "--notice":
                    noticeList.add(v);
                    break;
                case "--config":
                    int e = v.indexOf('=');
                    config.put(v.substring(0, e), v.substring(e + 1));
                    break;
                case "--cdkey":
                    cdKeys.add(v);
                    break;
                case "--busy":
                    busy = Integer.parseInt(v);
                    break;
                case "--action":
                    action = v;
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (apps.isEmpty()) {
            throw new IllegalArgumentException("no --app ID:KEY given");
        }
        StubServer server = new StubServer(port, apps, noticeList);
        for (Map.Entry<String, String> entry : config.entrySet()) {
            server.setConfig(entry.getKey(), entry.getValue());
        }
        for (String key : cdKeys) {
            server.addCdKey(key);
        }
        server.setBusyLogins(busy);
        server.setNextAction(action);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length == 0) {
            System.out.println("usage: StubServer PORT --app ID:KEY [--notice 'TITLE|TEXT'] [--config NAME=VALUE] [--cdkey KEY] [--busy N] [--action TEXT]");
            return;
        }
        StubServer server = start(args);
        System.out.println("StubServer listening on port " + server.getPort() + " (" + server.getBaseUrl() + ")");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public synchronized void setConfig(String name, String value) {
        site.setConfig(name, value);
    }

    public synchronized void addCdKey(String key) {
        users.cdKeys.add(key);
    }

    /** The next n logins answer the queue (as --busy n). */
    public synchronized void setBusyLogins(int n) {
        users.busyLogins = n;
    }

    /** The next login that goes in carries this session action (as --action TEXT); null = none. */
    public synchronized void setNextAction(String action) {
        users.nextAction = action;
    }

    /** For tests only: the last SMS code sent to a mobile and not yet used (null when none), as the log prints it. */
    public synchronized String smsCode(String mobile) {
        return users.smsCode(mobile);
    }

    /** The data reports received so far (see /data/report), oldest first. */
    public synchronized List<Map<String, String>> reports() {
        return new ArrayList<>(reports);
    }

    /** For tests only: publishes a new notice "TITLE|TEXT" (the newest), as an operator would. */
    public synchronized void addNotice(String text) {
        notices.add(text);
    }

    /** For tests only: a new QR code as another device shows it (see QrCodes); order null = a login code. */
    public synchronized String newQrCode(Map<String, String> order) {
        return qrCodes.newCode(order);
    }

    /** For tests only: a QR code's state ("waiting", "login:UUID", "paid", "failed"; null = unknown). */
    public synchronized String qrState(String qrId) {
        return qrCodes.state(qrId);
    }

    /** For tests only (there is no HTTP route for it): marks an order paid, as a payment would. */
    public synchronized boolean markOrderPaid(String orderNo) {
        return billing.markPaid(orderNo);
    }

    private synchronized void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        Object result;
        if ("GET".equals(method) && "/notice/list".equals(path)) {
            result = notices.list(ex.getRequestURI().getRawQuery());
        } else if ("GET".equals(method) && path.startsWith("/page/")) {
            Params p = parse(ex.getRequestURI().getRawQuery());
            String html = site.page(path.substring("/page/".length()), p);
            reply(ex, html == null ? 404 : 200, "text/html; charset=UTF-8", html == null ? "not found" : html);
            return;
        } else if ("POST".equals(method) && posts.containsKey(path)) {
            Params p = parse(readBody(ex.getRequestBody()));
            p.remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
            String refusal = "/notice/poll".equals(path) ? checkSessionSign(p) : checkAppSign(p);
            if (refusal != null) {
                result = fail(refusal.startsWith("18:") ? 18 : refusal.startsWith("103:") ? 103 : 101,
                        refusal.substring(refusal.indexOf(':') + 1));
            } else {
                result = posts.get(path).handle(p);
            }
        } else {
            result = fail(404, "no such request: " + method + " " + path);
        }
        String body = result instanceof String ? (String) result : JSONObject.toJSONString(result);
        System.out.println(method + " " + path + " -> " + body);
        reply(ex, 200, "application/json; charset=UTF-8", body);
    }

    /** null when the app sign is right, else "code:desc". */
    private String checkAppSign(Params p) {
        String appId = p.map.get("app_id");
        if (appId == null || !appKeys.containsKey(appId)) {
            return "103:未知的 app_id";
        }
        String sign = p.map.get("sign");
        if (sign == null || !sign.equals(computeSign(p, "sign", appKeys.get(appId)))) {
            return "101:签名错误";
        }
        return null;
    }

    /** The notice poll is signed with the session's key, under "verify" or "sign". */
    private String checkSessionSign(Params p) {
        String key = users.sessionKeyOf(p.get("sessionId"));
        if (key == null) {
            return "18:登录状态已过期";
        }
        String field = p.map.containsKey("verify") ? "verify" : "sign";
        String sign = p.map.get(field);
        if (sign == null || !sign.equals(computeSign(p, field, key))) {
            return "101:签名错误";
        }
        return null;
    }

    /** SdkCommonUtils.computeSign over every pair but the sign itself. */
    static String computeSign(Params p, String signName, String key) {
        List<String> parts = new ArrayList<>();
        for (String[] pair : p.pairs) {
            if (!pair[0].isEmpty() && !pair[0].equals(signName)) {
                parts.add("&" + pair[0] + "=" + pair[1]);
            }
        }
        if (parts.isEmpty()) {
            return "";
        }
        Collections.sort(parts);
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return md5(sb.substring(1) + key);
    }

    static Params parse(String form) {
        Params p = new Params();
        if (form == null || form.isEmpty()) {
            return p;
        }
        for (String item : form.split("&")) {
            if (item.isEmpty()) {
                continue;
            }
            int eq = item.indexOf('=');
            String name = decode(eq < 0 ? item : item.substring(0, eq));
            String value = eq < 0 ? null : decode(item.substring(eq + 1));
            p.pairs.add(new String[]{name, value});
            p.map.put(name, value);
        }
        return p;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            bytes.write(buffer, 0, n);
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static JSONObject ok() {
        return fail(0, "");
    }

    static JSONObject fail(int status, String desc) {
        JSONObject json = new JSONObject(true);
        json.put("status", status);
        json.put("desc", desc);
        return json;
    }

    static JSONObject data(Object data) {
        JSONObject json = ok();
        json.put("data", data);
        return json;
    }
}
