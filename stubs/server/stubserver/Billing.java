/*
 * Stand-in of the SDK's HTTP server for runs and tests: orders and the anti-addiction pay check.
 * No payment is taken here: an order stays unpaid unless test code marks it paid
 * (StubServer.markOrderPaid); paid orders of this month count toward a minor's monthly cap.
 */
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.YearMonth;
import java.util.LinkedHashMap;
import java.util.Map;

class Billing {

    private static class Order {
        String orderNo;
        String orderId;
        String uuid;
        BigDecimal amount;
        boolean paid;
        long paidAt;
    }

    private final StubServer server;
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private long nextOrder = 1;

    Billing(StubServer server) {
        this.server = server;
    }

    void register(Map<String, StubServer.Route> posts) {
        posts.put("/pay/status", this::payStatus);
        posts.put("/pay/order", this::createOrder);
        posts.put("/pay/query", this::query);
    }

    private Object payStatus(StubServer.Params p) {
        UserService.Account a = server.users.accountOf(p.get("sessionId"));
        if (a == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        int age = UserService.age(a);
        if (age < 0) {
            return StubServer.fail(19, "请先完成实名认证");
        }
        BigDecimal amount = yuan(p.get("amount"));
        BigDecimal month = amount.add(paidThisMonth(a.uuid));
        int forbid = 0;
        if (age < 8) {
            forbid = 1;
        } else if (age < 16) {
            forbid = amount.compareTo(BigDecimal.valueOf(50)) > 0 ? 2 : month.compareTo(BigDecimal.valueOf(200)) > 0 ? 3 : 0;
        } else if (age < 18) {
            forbid = amount.compareTo(BigDecimal.valueOf(100)) > 0 ? 4 : month.compareTo(BigDecimal.valueOf(400)) > 0 ? 5 : 0;
        }
        JSONObject data = new JSONObject(true);
        data.put("is_forbid", forbid == 0 ? 0 : 1);
        data.put("forbid_status", forbid);
        return StubServer.data(data);
    }

    private Object createOrder(StubServer.Params p) {
        UserService.Account a = server.users.accountOf(p.get("sessionId"));
        if (a == null) {
            return StubServer.fail(18, "登录状态已过期");
        }
        if (p.get("order_id").isEmpty()) {
            return StubServer.fail(102, "缺少订单号");
        }
        Order order = new Order();
        order.orderNo = "S" + (nextOrder++);
        order.orderId = p.get("order_id");
        order.uuid = a.uuid;
        order.amount = yuan(p.get("amount"));
        orders.put(order.orderNo, order);
        return StubServer.data(describe(order));
    }

    private Object query(StubServer.Params p) {
        Order order = find(p.get("order_no"), p.get("order_id"));
        if (order == null) {
            return StubServer.fail(307, "订单不存在");
        }
        return StubServer.data(describe(order));
    }

    boolean markPaid(String orderNo) {
        Order order = orders.get(orderNo);
        if (order == null || order.paid) {
            return false;
        }
        order.paid = true;
        order.paidAt = System.currentTimeMillis();
        return true;
    }

    String page(StubServer.Params p) {
        Order order = find(p.get("order_no"), "");
        if (order == null) {
            return null;
        }
        return "<p>订单 " + Site.escape(order.orderId) + "（" + order.orderNo + "）金额 " + order.amount.toPlainString()
                + " 元：" + (order.paid ? "已支付" : "待支付（此处不收款）") + "</p>";
    }

    private JSONObject describe(Order order) {
        JSONObject data = new JSONObject(true);
        data.put("order_no", order.orderNo);
        data.put("order_id", order.orderId);
        data.put("amount", order.amount.toPlainString());
        data.put("status", order.paid ? 1 : 0);
        data.put("pay_url", server.getBaseUrl() + "/page/pay?order_no=" + order.orderNo);
        return data;
    }

    private Order find(String orderNo, String orderId) {
        if (orders.containsKey(orderNo)) {
            return orders.get(orderNo);
        }
        for (Order order : orders.values()) {
            if (!orderId.isEmpty() && orderId.equals(order.orderId)) {
                return order;
            }
        }
        return null;
    }

    private BigDecimal paidThisMonth(String uuid) {
        YearMonth now = YearMonth.now(UserService.CHINA);
        BigDecimal sum = BigDecimal.ZERO;
        for (Order order : orders.values()) {
            if (order.paid && order.uuid.equals(uuid)
                    && YearMonth.from(Instant.ofEpochMilli(order.paidAt).atZone(UserService.CHINA)).equals(now)) {
                sum = sum.add(order.amount);
            }
        }
        return sum;
    }

    /** An amount in yuan; what is not a number counts as 0. */
    private static BigDecimal yuan(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
