/*
 * Stand-in of the SDK's HTTP server for runs and tests: the notices it was given at start (ids
 * 1..n in the order given, so the last is the newest), their list, the poll answer and the
 * notice page.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

class Notices {

    static final String SITE_ID = "1";

    private final List<JSONObject> newestFirst = new ArrayList<>();

    Notices(List<String> given) {
        for (String text : given) {
            add(text);
        }
    }

    /** A new notice "TITLE|TEXT", the newest from now on. */
    void add(String text) {
        int bar = text.indexOf('|');
        JSONObject notice = new JSONObject(true);
        notice.put("id", newestFirst.size() + 1);
        notice.put("title", bar < 0 ? text : text.substring(0, bar));
        notice.put("content", bar < 0 ? "" : text.substring(bar + 1));
        notice.put("time", UserService.time(System.currentTimeMillis()));
        newestFirst.add(0, notice);
    }

    /** GET /notice/list; the sign is MD5 of the query before "&sign=", with its "?". */
    Object list(String rawQuery) {
        String query = rawQuery == null ? "" : rawQuery;
        int at = query.lastIndexOf("&sign=");
        if (at < 0 || !query.substring(at + "&sign=".length()).equals(StubServer.md5("?" + query.substring(0, at)))) {
            return StubServer.fail(101, "签名错误");
        }
        StubServer.Params p = StubServer.parse(query);
        if (!"sdk_notice".equals(p.get("cid")) || !SITE_ID.equals(p.get("site_id"))) {
            return StubServer.fail(102, "无效的公告站点");
        }
        int limit;
        int offset;
        try {
            limit = Integer.parseInt(p.get("limit"));
            offset = Integer.parseInt(p.get("offset"));
        } catch (NumberFormatException e) {
            return StubServer.fail(102, "limit/offset 无效");
        }
        JSONArray datas = new JSONArray();
        for (JSONObject notice : newestFirst) {
            if (datas.size() < limit && (offset == 0 || notice.getIntValue("id") < offset)) {
                datas.add(notice);
            }
        }
        return announ(datas);
    }

    Object poll() {
        JSONArray datas = new JSONArray();
        if (!newestFirst.isEmpty()) {
            datas.add(newestFirst.get(0));
        }
        return announ(datas);
    }

    private static JSONObject announ(JSONArray datas) {
        JSONObject json = new JSONObject(true);
        json.put("status", 200);
        json.put("datas", datas);
        return json;
    }

    String page() {
        StringBuilder sb = new StringBuilder();
        for (JSONObject notice : newestFirst) {
            sb.append("<h3>").append(Site.escape(notice.getString("title"))).append("</h3><p>")
                    .append(Site.escape(notice.getString("content"))).append("</p>");
        }
        return sb.length() == 0 ? "<p>暂无公告</p>" : sb.toString();
    }
}
