/*
 * Answers the app's backend, question-bank and WeChat sign-in URLs from one loopback HttpServer:
 * handle merges the query and form body into one map, answers 500 for paths in the failing set,
 * and otherwise lets route pick a handler by Host and path, turning a null answer into 404. Users,
 * tokens, SMS and WeChat codes and orders live in maps guarded by the instance lock, which handle
 * and the public helpers share. Callers play the SMS gateway, the WeChat app and WeChat's pay
 * notification through smsCode, wxCode, lastPrepayId and markPaid.
 */
package com.fenvorix.czk.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Stand-in (a test-scope source root) for the app's backend (http://app.example/appManage/app/...), the
 * question-bank API (http://api.example/index/questions/exam_list) and WeChat's sign-in API
 * (http://api.weixin.qq.com/sns/...). It is an in-process HTTP server on 127.0.0.1; {@link #start()} sets
 * the JVM's http.proxyHost/http.proxyPort to it, so the app's unchanged URLs reach it as proxy-form requests,
 * answered by host and path. Its state comes from stubs/server/seed.json; {@link #reset()} reloads it.
 */
public class StandInServer {
    private static final String APP = "/appManage/app/";
    private static final String SEED = "stubs/server/seed.json";
    private static final String EXPIRED = "登录已失效，请重新登录";
    private static final int PAGE = 10;
    private static StandInServer instance;

    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private JsonObject seed;
    private String version;
    private String lastPrepayId;
    private int userSeq;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    private final Map<String, String[]> wxCodes = new HashMap<>();
    private final Map<String, String[]> wxTokens = new HashMap<>();
    private final Set<String> failing = new HashSet<>();

    /** A user as user/login answers it (UserEntity). */
    static class User {
        String id, token, account = "", nickname = "", avatar = "", vipEndTime = "";
        int loginType, vip;
        boolean isVip;
        transient String openid;
    }

    static class Order {
        final String userId, vipId;
        boolean paid;

        Order(String userId, String vipId) {
            this.userId = userId;
            this.vipId = vipId;
        }
    }

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        reset();
        // The dispatcher thread inherits daemon status from its starter, so the server never keeps a JVM alive.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server once per JVM and points http.proxyHost/http.proxyPort at it. */
    public static synchronized StandInServer start() {
        if (instance == null) {
            try {
                instance = new StandInServer();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.port()));
        return instance;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Reloads the state from the seed: users, tokens, codes, orders and failing paths are dropped. */
    public synchronized void reset() {
        try (Reader r = new InputStreamReader(new FileInputStream(SEED), StandardCharsets.UTF_8)) {
            seed = gson.fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        version = seed.get("version").getAsString();
        lastPrepayId = null;
        smsCodes.clear();
        users.clear();
        tokens.clear();
        orders.clear();
        wxCodes.clear();
        wxTokens.clear();
        failing.clear();
    }

    /** The last SMS code issued to that phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized void setVersion(String versionName) {
        version = versionName;
    }

    /** Makes a path answer HTTP 500 until reset(): an app-backend path ("course/list") or a full path. */
    public synchronized void failPath(String path) {
        failing.add(path);
    }

    public synchronized String lastPrepayId() {
        return lastPrepayId;
    }

    /** The plan id of that order, or null. */
    public synchronized String orderVipId(String prepayid) {
        Order o = orders.get(prepayid);
        return o == null ? null : o.vipId;
    }

    /** Plays WeChat's pay notification: the order is paid and its user becomes VIP. */
    public synchronized void markPaid(String prepayid) {
        Order o = orders.get(prepayid);
        if (o == null) throw new IllegalArgumentException("unknown order " + prepayid);
        o.paid = true;
        User u = users.get(o.userId);
        if (u == null) return;
        int days = vipPlan(o.vipId).get("days").getAsInt();
        u.isVip = true;
        if (days == 0) {
            u.vip = 2;
            u.vipEndTime = "";
        } else if (u.vip != 2) {
            u.vip = 1;
            u.vipEndTime = LocalDate.now().plusDays(days).toString();
        }
    }

    /** Plays the WeChat app: issues an auth code for that WeChat user, as WeChat hands it to the app. */
    public synchronized String wxCode(String openid, String nickname) {
        String code = hex(16);
        wxCodes.put(code, new String[]{openid, nickname});
        return code;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) host = ex.getRequestURI().getHost();
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            parse(readBody(ex.getRequestBody()), p);
            int status = 200;
            JsonElement answer;
            synchronized (this) {
                String name = path.startsWith(APP) ? path.substring(APP.length()) : path;
                if (failing.contains(path) || failing.contains(name)) {
                    status = 500;
                    answer = res(500, "服务器内部错误", null);
                } else {
                    answer = route(host, path, p);
                }
            }
            if (answer == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private JsonElement route(String host, String path, Map<String, String> p) {
        if ("api.weixin.qq.com".equals(host)) return weixin(path, p);
        if ("api.example".equals(host) && "/index/questions/exam_list".equals(path)) return exams(p);
        if ("app.example".equals(host) && path.startsWith(APP)) return app(path.substring(APP.length()), p);
        return null;
    }

    private JsonElement app(String name, Map<String, String> p) {
        switch (name) {
            case "banner/list":
                return res(200, "ok", seed.get("banners"));
            case "course/list": {
                String kcId = str(p, "kcId"), key = str(p, "key");
                List<JsonElement> all = new ArrayList<>();
                for (JsonElement e : seed.getAsJsonArray("courses")) {
                    JsonObject c = e.getAsJsonObject();
                    if ((kcId.isEmpty() || kcId.equals(c.get("kcId").getAsString()))
                            && c.get("name").getAsString().contains(key)) all.add(kb(c));
                }
                return res(200, "ok", page(all, p.get("pageNo")));
            }
            case "course/detail": {
                JsonObject c = find(seed.getAsJsonArray("courses"), str(p, "pId"));
                if (c == null) return res(200, "课程不存在", null);
                JsonArray names = c.getAsJsonArray("lessons");
                JsonArray noAddress = c.has("noAddress") ? c.getAsJsonArray("noAddress") : new JsonArray();
                List<JsonElement> lessons = new ArrayList<>();
                for (int i = 1; i <= names.size(); i++) {
                    JsonObject ks = new JsonObject();
                    String id = c.get("id").getAsString() + "-" + i;
                    ks.addProperty("id", id);
                    ks.addProperty("vname", names.get(i - 1).getAsString());
                    boolean missing = false;
                    for (JsonElement n : noAddress) missing |= n.getAsInt() == i;
                    ks.addProperty("address", missing ? "" : "http://media.example/v/" + id + ".mp4");
                    ks.addProperty("playNum", 60 + (id.hashCode() & 0x7fff) % 2000);
                    lessons.add(ks);
                }
                JsonObject data = new JsonObject();
                data.add("course", kb(c));
                data.add("classHourList", page(lessons, p.get("pageNo")));
                return res(200, "ok", data);
            }
            case "grade/list": {
                JsonArray list = new JsonArray();
                for (JsonElement g : seed.getAsJsonArray("grades")) list.add(idName(g.getAsJsonObject(), "cname"));
                return res(200, "ok", list);
            }
            case "subject/list": {
                JsonObject g = find(seed.getAsJsonArray("grades"), str(p, "njId"));
                return res(200, "ok", g == null ? new JsonArray() : g.get("subjects"));
            }
            case "user/sendCode": {
                String phone = str(p, "account");
                if (!phone.matches("1\\d{10}")) return res(500, "手机号格式不正确", "");
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                System.out.println("[sms] " + phone + " " + code);
                return res(200, "验证码已发送", "");
            }
            case "user/login": {
                String phone = str(p, "account"), code = str(p, "code");
                if (code.isEmpty() || !code.equals(smsCodes.get(phone))) return res(500, "验证码错误", null);
                smsCodes.remove(phone);
                User u = null;
                for (User x : users.values()) if (x.loginType == 1 && phone.equals(x.account)) u = x;
                if (u == null) {
                    u = newUser(1);
                    u.account = phone;
                }
                return login(u);
            }
            case "user/wxLogin": {
                String openid = str(p, "openid");
                if (openid.isEmpty()) return res(500, "微信登录失败", null);
                User u = null;
                for (User x : users.values()) if (openid.equals(x.openid)) u = x;
                if (u == null) {
                    u = newUser(2);
                    u.openid = openid;
                }
                u.nickname = str(p, "nickname");
                u.avatar = str(p, "avatar");
                return login(u);
            }
            case "vip/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed.getAsJsonArray("vips")) {
                    JsonObject v = e.getAsJsonObject().deepCopy();
                    v.remove("days");
                    list.add(v);
                }
                return res(200, "ok", list);
            }
            case "app/version": {
                JsonObject v = new JsonObject();
                v.addProperty("versionName", version);
                return res(200, "ok", v);
            }
            case "user/info":
            case "user/logout":
            case "user/cancel":
            case "vip/pay":
                return withToken(name, str(p, "token"), p);
            default:
                return null;
        }
    }

    private JsonElement withToken(String name, String token, Map<String, String> p) {
        String id = tokens.get(token);
        User u = id == null ? null : users.get(id);
        if (u == null) return res(401, EXPIRED, null);
        switch (name) {
            case "user/info":
                u.token = token;
                return res(200, "ok", u);
            case "user/logout":
                tokens.remove(token);
                return res(200, "已退出登录", "");
            case "user/cancel":
                users.remove(u.id);
                tokens.values().removeIf(u.id::equals);
                return res(200, "账号已注销", "");
            default: {
                String vipId = str(p, "vipId");
                if (find(seed.getAsJsonArray("vips"), vipId) == null) return res(500, "会员套餐不存在", null);
                String prepayid = "wx" + hex(30);
                orders.put(prepayid, new Order(u.id, vipId));
                lastPrepayId = prepayid;
                JsonObject pay = new JsonObject();
                pay.addProperty("appid", "YOUR_WX_APP_ID");
                pay.addProperty("partnerid", "1900000109");
                pay.addProperty("prepayid", prepayid);
                pay.addProperty("noncestr", hex(32));
                pay.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                pay.addProperty("package", "Sign=WXPay");
                // The sign is random hex and is not computed from the other fields, as a WeChat
                // Pay signature is, so it carries no meaning.
                pay.addProperty("sign", hex(32).toUpperCase());
                return res(200, "ok", pay);
            }
        }
    }

    private JsonElement exams(Map<String, String> p) {
        JsonObject all = seed.getAsJsonObject("exams");
        String ctid = str(p, "ctid");
        List<JsonElement> list = new ArrayList<>();
        if (all.has(ctid)) for (JsonElement e : all.getAsJsonArray(ctid)) list.add(e);
        JsonObject pg = page(list, p.get("page"));
        JsonObject data = new JsonObject();
        data.add("count", pg.get("count"));
        data.add("exam", pg.get("list"));
        JsonObject o = new JsonObject();
        o.addProperty("code", "1");
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    private JsonElement weixin(String path, Map<String, String> p) {
        JsonObject o = new JsonObject();
        if ("/sns/oauth2/access_token".equals(path)) {
            // Only the code is checked here; WeChat's real endpoint also requires appid, secret
            // and grant_type, which this stub ignores. A code works once because it is removed on
            // first use.
            String[] who = wxCodes.remove(str(p, "code"));
            if (who == null) return wxError(40029, "invalid code");
            String token = hex(32);
            // The token never expires here, although expires_in reports 7200 seconds as WeChat
            // does.
            wxTokens.put(token, who);
            o.addProperty("access_token", token);
            o.addProperty("expires_in", 7200);
            o.addProperty("refresh_token", hex(32));
            o.addProperty("openid", who[0]);
            o.addProperty("scope", "snsapi_userinfo");
            return o;
        }
        if ("/sns/userinfo".equals(path)) {
            // Only access_token is checked; the openid parameter that WeChat's userinfo takes is
            // ignored, and the reply omits fields WeChat returns, such as province, city, country
            // and privilege.
            String[] who = wxTokens.get(str(p, "access_token"));
            if (who == null) return wxError(40001, "invalid credential, access_token is invalid or not latest");
            o.addProperty("openid", who[0]);
            o.addProperty("nickname", who[1]);
            o.addProperty("headimgurl", "http://img.example/wx/" + who[0] + ".png");
            o.addProperty("sex", 1);
            return o;
        }
        return null;
    }

    private JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    private User newUser(int loginType) {
        User u = new User();
        u.id = "u" + (++userSeq);
        u.loginType = loginType;
        users.put(u.id, u);
        return u;
    }

    private JsonElement login(User u) {
        u.token = hex(32);
        tokens.put(u.token, u.id);
        return res(200, "登录成功", u);
    }

    private JsonObject vipPlan(String id) {
        return find(seed.getAsJsonArray("vips"), id);
    }

    private JsonObject res(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", gson.toJsonTree(data));
        return o;
    }

    /** A BasePage of 10 items: page pageNo (1 when missing) of all, with count = all.size(). */
    private JsonObject page(List<JsonElement> all, String pageNo) {
        int n = 1;
        try {
            n = Math.max(1, Integer.parseInt(pageNo));
        } catch (NumberFormatException ignored) {
        }
        JsonArray list = new JsonArray();
        for (int i = (n - 1) * PAGE; i < Math.min(all.size(), n * PAGE); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("pageNo", n);
        o.addProperty("pageSize", PAGE);
        o.addProperty("count", all.size());
        o.add("list", list);
        return o;
    }

    private JsonObject kb(JsonObject c) {
        JsonObject o = idName(c, "name");
        o.add("intro", c.get("intro"));
        o.add("img", c.get("img"));
        o.addProperty("num", c.getAsJsonArray("lessons").size());
        return o;
    }

    private static JsonObject idName(JsonObject from, String nameKey) {
        JsonObject o = new JsonObject();
        o.add("id", from.get("id"));
        o.add(nameKey, from.get(nameKey));
        return o;
    }

    private static JsonObject find(JsonArray items, String id) {
        for (JsonElement e : items) if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private String hex(int len) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() < len) sb.append(Integer.toHexString(random.nextInt(16)));
        return sb.toString();
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    private static void parse(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }
}
