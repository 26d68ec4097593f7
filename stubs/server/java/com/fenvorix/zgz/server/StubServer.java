// Stand-in for the app's backend server and WeChat's sign-in service (not the real ones), on loopback.
package com.fenvorix.zgz.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Serves the API of CONTRACT.md from /server-data.json on 127.0.0.1; state lives in memory, one lock guards it.
 */
public class StubServer {
    private static final String EXPIRED = "登录已过期，请重新登录";
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private final JsonObject db;
    private final Map<String, JsonObject> nodes = new HashMap<>();
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final List<JsonObject> records = new ArrayList<>();
    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>(), wxUsers = new HashMap<>(), wxTokens = new HashMap<>();
    private HttpServer http;

    private StubServer() throws IOException {
        try (InputStreamReader r = new InputStreamReader(StubServer.class.getResourceAsStream("/server-data.json"), StandardCharsets.UTF_8)) {
            db = new JsonParser().parse(r).getAsJsonObject();
        }
        index(db.getAsJsonArray("tree"), null);
        for (JsonElement e : db.getAsJsonArray("courses")) courses.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : db.getAsJsonArray("gen")) {
            for (int i = 1; i <= e.getAsJsonObject().get("count").getAsInt(); i++) {
                String id = "g" + s(e, "nodeId") + "_" + i;
                JsonObject c = obj("id", id, "name", s(e, "prefix") + i + "课", "img", "img/g.png", "nodeId", s(e, "nodeId"));
                JsonArray ls = new JsonArray();
                ls.add(obj("id", id + "l", "name", "第1讲", "video", "video/l1.mp4"));
                c.add("lessons", ls);
                courses.put(id, c);
            }
        }
        for (JsonElement e : db.getAsJsonArray("users")) users.put(s(e, "id"), e.getAsJsonObject());
        for (JsonElement e : db.getAsJsonArray("records")) records.add(e.getAsJsonObject());
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::handle);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18089;
        start(port);
        System.out.println("StubServer on http://127.0.0.1:" + port + "/");
    }

    private void index(JsonArray list, String parentId) {
        for (JsonElement e : list) {
            JsonObject n = e.getAsJsonObject();
            if (parentId != null) n.addProperty("parentId", parentId);
            nodes.put(s(n, "id"), n);
            if (n.has("childList")) index(n.getAsJsonArray("childList"), s(n, "id"));
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), q);
        form(new String(read(ex.getRequestBody()), StandardCharsets.UTF_8), q);
        if (ex.getRequestURI().getPath().startsWith("/img/")) {
            send(ex, "image/png", read(StubServer.class.getResourceAsStream("/placeholder.png")));
            return;
        }
        JsonObject out;
        synchronized (this) {
            try {
                out = route(ex.getRequestURI().getPath(), q, ex.getRequestHeaders().getFirst("token"));
            } catch (RuntimeException e) {
                out = env(500, String.valueOf(e), null);
            }
        }
        send(ex, "application/json; charset=utf-8", gson.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Every image path answers with the one placeholder picture; the data names no real art. */
    private static void send(HttpExchange ex, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void form(String s, Map<String, String> q) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String p : s.split("&")) {
            String[] kv = p.split("=", 2);
            q.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    private JsonObject route(String p, Map<String, String> q, String tok) {
        String id = q.get("id"), phone = q.get("phone"), code = q.get("code");
        int pageNo = Math.max(1, empty(q.get("pageNo")) ? 1 : Integer.parseInt(q.get("pageNo")));
        JsonObject me = tok == null || !tokens.containsKey(tok) ? null : users.get(tokens.get(tok));
        switch (p) {
            case "/api/banner/list":
                return ok(db.get("banners"));
            case "/api/course/home": {
                JsonArray out = new JsonArray();
                for (JsonElement h : db.getAsJsonArray("home")) {
                    JsonArray list = new JsonArray();
                    for (JsonElement c : h.getAsJsonObject().getAsJsonArray("ids")) list.add(kb(courses.get(c.getAsString())));
                    JsonObject sec = obj("id", s(h, "id"), "cname", s(h, "cname"));
                    sec.add("chilCourseList", list);
                    out.add(sec);
                }
                return ok(out);
            }
            case "/api/category/tree":
                return ok(db.get("tree"));
            case "/api/category/children": {
                JsonArray out = new JsonArray();
                JsonObject n = nodes.get(id);
                if (n != null && n.has("childList")) {
                    for (JsonElement c : n.getAsJsonArray("childList")) out.add(obj("id", s(c, "id"), "cname", s(c, "name")));
                }
                return ok(out);
            }
            case "/api/course/list": {
                Set<String> under = new HashSet<>();
                under(id, under);
                String key = empty(q.get("key")) ? "" : q.get("key");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject c : courses.values()) {
                    if (under.contains(s(c, "nodeId")) && s(c, "name").contains(key)) found.add(kb(c));
                }
                return ok(page(found, pageNo));
            }
            case "/api/course/detail": {
                JsonObject c = courses.get(id);
                if (c == null) return env(400, "课程不存在", null);
                if (me != null) {
                    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    JsonObject r = obj("userId", s(me, "id"), "courseId", id, "type", "2", "date", today);
                    records.remove(r);
                    records.add(r);
                }
                JsonObject d = kb(c);
                d.add("lessonList", c.get("lessons"));
                return ok(d);
            }
            case "/api/user/sendCode": {
                if (!isPhone(phone)) return env(400, "手机号格式不正确", null);
                String c = String.format("%06d", rnd.nextInt(1000000));
                codes.put(phone, c);
                System.out.println("[SMS] " + phone + " code " + c);
                return ok(gson.toJsonTree("验证码已发送"));
            }
            case "/api/user/login": {
                if (!isPhone(phone)) return env(400, "手机号格式不正确", null);
                if (empty(code)) return env(400, "请输入验证码", null);
                if (!code.equals(codes.get(phone))) return env(400, "验证码错误", null);
                for (JsonObject u : users.values()) {
                    if (phone.equals(s(u, "account")) && u.get("loginType").getAsInt() == 1) return ok(signIn(u));
                }
                return ok(signIn(newUser(phone, "", "", 1)));
            }
            case "/api/user/loginWx": {
                String openid = q.get("openid");
                JsonObject u = users.get(wxUsers.get(openid));
                if (u == null) {
                    u = newUser("", q.get("nickname"), q.get("avatar"), 2);
                    wxUsers.put(openid, s(u, "id"));
                } else {
                    u.addProperty("nickname", q.get("nickname"));
                    u.addProperty("avatar", q.get("avatar"));
                }
                return ok(signIn(u));
            }
            case "/api/vip/list":
                return ok(db.get("vips"));
            case "/wx/sns/oauth2/access_token": {
                // WeChat's endpoint also needs appid, secret and grant_type, and it takes each
                // code only once, shortly after it is issued. Here any non-empty code passes and
                // the other parameters are not read. The openid is "o_" plus the first 16 hex
                // digits of the code's SHA-1, so the same code gives the same openid every time.
                if (empty(code)) return obj("errcode", 40029, "errmsg", "invalid code");
                String openid = "o_" + hex("SHA-1", code).substring(0, 16), at = random();
                wxTokens.put(at, openid);
                // expires_in reports 7200 seconds as WeChat does, but entries in wxTokens are
                // never removed, so an access token here stays valid for as long as the server
                // runs. The refresh_token is not stored anywhere.
                return obj("access_token", at, "expires_in", 7200, "refresh_token", random(), "openid", openid, "scope", "snsapi_userinfo");
            }
            case "/wx/sns/userinfo": {
                String openid = q.get("openid");
                if (openid == null || !openid.equals(wxTokens.get(q.get("access_token")))) return obj("errcode", 40001, "errmsg", "invalid credential");
                // WeChat's userinfo also returns fields such as sex, province, city, country and
                // privilege, along with the user's own nickname and headimgurl. Here the nickname
                // is a fixed prefix plus the openid's last four characters, and headimgurl is
                // empty.
                return obj("openid", openid, "nickname", "微信用户" + openid.substring(openid.length() - 4), "headimgurl", "");
            }
        }
        if (me == null && p.matches("/api/(user/info|vip/pay|record/.*)")) return env(401, EXPIRED, null);
        switch (p) {
            case "/api/user/info":
                return ok(withToken(me, tok));
            case "/api/vip/pay": {
                for (JsonElement v : db.getAsJsonArray("vips")) {
                    if (s(v, "id").equals(q.get("vipId"))) {
                        Map<String, String> f = new TreeMap<>();
                        f.put("appid", "WX_APP_ID_PLACEHOLDER");
                        f.put("partnerid", "PARTNER_ID_PLACEHOLDER");
                        // WeChat Pay issues prepayid from its unified-order call; here it is "wx"
                        // plus 32 random hex digits, with no order behind it.
                        f.put("prepayid", "wx" + random());
                        f.put("noncestr", random());
                        f.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                        f.put("package", "Sign=WXPay");
                        StringBuilder sb = new StringBuilder();
                        for (Map.Entry<String, String> e : f.entrySet()) sb.append(sb.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
                        // The TreeMap puts the keys in ASCII order, as WeChat Pay's signature
                        // requires. WeChat Pay, however, appends "&key=" and the merchant API key
                        // to that sorted string before taking the MD5, while this code hashes the
                        // sorted key=value string with no key added.
                        f.put("sign", hex("MD5", sb.toString()).toUpperCase());
                        return ok(gson.toJsonTree(f));
                    }
                }
                return env(400, "套餐不存在", null);
            }
            case "/api/record/list": {
                String date = q.get("createdate");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject r : records) {
                    if (mine(r, me, q) && (empty(date) || date.equals(s(r, "date")))) found.add(kb(courses.get(s(r, "courseId"))));
                }
                Collections.reverse(found);
                return ok(page(found, pageNo));
            }
            case "/api/record/delete":
                records.removeIf(r -> mine(r, me, q) && s(r, "courseId").equals(id));
                return ok(gson.toJsonTree("删除成功"));
        }
        return env(404, "接口不存在", null);
    }

    private static boolean mine(JsonObject r, JsonObject me, Map<String, String> q) {
        return s(r, "userId").equals(s(me, "id")) && s(r, "type").equals(q.get("type"));
    }

    private void under(String id, Set<String> out) {
        out.add(id);
        JsonObject n = nodes.get(id);
        if (n != null && n.has("childList")) {
            for (JsonElement c : n.getAsJsonArray("childList")) under(s(c, "id"), out);
        }
    }

    private JsonObject newUser(String account, String nickname, String avatar, int loginType) {
        String id = "u" + (users.size() + 1);
        JsonObject u = obj("id", id, "account", account, "nickname", nickname, "avatar", avatar, "loginType", loginType,
                "isVip", false, "vip", 0, "vipEndTime", "");
        users.put(id, u);
        return u;
    }

    private JsonObject signIn(JsonObject u) {
        String t = random();
        tokens.put(t, s(u, "id"));
        return withToken(u, t);
    }

    private static JsonObject withToken(JsonObject u, String t) {
        JsonObject c = u.deepCopy();
        c.addProperty("token", t);
        return c;
    }

    private static JsonObject kb(JsonObject c) {
        return obj("id", s(c, "id"), "name", s(c, "name"), "img", s(c, "img"));
    }

    private static JsonObject page(List<JsonObject> all, int no) {
        JsonArray list = new JsonArray();
        for (int i = (no - 1) * 10; i < Math.min(all.size(), no * 10); i++) list.add(all.get(i));
        JsonObject p = obj("count", all.size(), "pageNo", no, "pageSize", 10);
        p.add("list", list);
        return p;
    }

    private static JsonObject ok(JsonElement data) {
        return env(200, "成功", data);
    }

    private static JsonObject env(int code, String msg, JsonElement data) {
        JsonObject o = obj("code", code, "msg", msg);
        o.add("data", data);
        return o;
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], (String) v);
        }
        return o;
    }

    private static String s(JsonElement o, String key) {
        return o.getAsJsonObject().get(key).getAsString();
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    private String random() {
        return String.format("%032x", new BigInteger(128, rnd));
    }

    private static String hex(String alg, String s) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
