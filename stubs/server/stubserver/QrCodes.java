/*
 * Stand-in of the SDK's HTTP server for runs and tests: QR codes shown on another device (a PC
 * login page, a web shop's pay order) and what the SDK reports after scanning them. The code a
 * scanner reads is Base64 of a JSON object: {"type":"login","qr_id"} or {"type":"pay","qr_id",
 * "orderID","cpOrderID","extInfo","money","notifyUrl","goodName","count","serverID","roleID",
 * "roleName","bizID"}. No payment is taken: a pay code only records the result the SDK reports.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

class QrCodes {

    private final StubServer server;
    /** qr_id -> state: "waiting", "login:UUID" (logged in by that account), "paid" or "failed" */
    private final Map<String, String> states = new HashMap<>();
    private long next = 1;

    QrCodes(StubServer server) {
        this.server = server;
    }

    void register(Map<String, StubServer.Route> posts) {
        posts.put("/user/qr_login", this::qrLogin);
        posts.put("/qr/pay_status", this::payStatus);
    }

    /** A new code as the other device shows it (the text a scanner reads); order = the pay fields, null for a login code. */
    String newCode(Map<String, String> order) {
        String qrId = "QR" + (next++);
        states.put(qrId, "waiting");
        JSONObject content = new JSONObject(true);
        content.put("type", order == null ? "login" : "pay");
        content.put("qr_id", qrId);
        if (order != null) {
            content.putAll(order);
        }
        return Base64.getEncoder().encodeToString(content.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    String state(String qrId) {
        return states.get(qrId);
    }

    /** sessionId, qr_result (the decoded code) -> S; 18 session; 308 unknown or used code */
    private Object qrLogin(StubServer.Params p) {
        UserService.Account a = server.users.accountOf(p.get("sessionId"));
        if (a == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        String qrId = null;
        try {
            qrId = JSONObject.parseObject(p.get("qr_result")).getString("qr_id");
        } catch (RuntimeException e) {
            // not a code of this server
        }
        if (qrId == null || !"waiting".equals(states.get(qrId))) {
            return StubServer.fail(308, "二维码无效或已过期");
        }
        states.put(qrId, "login:" + a.uuid);
        return StubServer.ok();
    }

    /** qr_id, status ("1" paid, "0" failed) -> S; 308 unknown or finished code */
    private Object payStatus(StubServer.Params p) {
        String qrId = p.get("qr_id");
        if (!"waiting".equals(states.get(qrId))) {
            return StubServer.fail(308, "二维码无效或已过期");
        }
        states.put(qrId, "1".equals(p.get("status")) ? "paid" : "failed");
        return StubServer.ok();
    }
}
