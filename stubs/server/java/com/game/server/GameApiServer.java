/**
 * Stand-in for the game's HTTP API server (not rebuilt): serves the endpoints the app calls
 * (GameConstant URLs under /api/) on 127.0.0.1 with in-memory state, plus the game page at
 * /game/index.html. Envelope {code, msg, data}: "0" success, "3" missing or unknown token,
 * "1" refusal. Test-only; tests drive its state through the public hooks below.
 */
package com.game.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class GameApiServer {
    public static final String GAME_KEY = "happydungeon";
    public static final String AES_KEY = "YOUR_AES_KEY_16B";
    public static final long GAME_ID = 1L;
    public static final int DAILY_LOTTERY_CHANCES = 3;
    public static final int GOODS_COUNT = 25;
    public static final String NO_STOCK_GOODS_ID = "3";
    private static final String[] PRIZES = {"10金币", "20金币", "50金币", "100金币", "谢谢参与", "5金币"};
    // 1x1 PNG served for avatars and goods pictures
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private static GameApiServer running;

    private final HttpServer http;
    private final int port;
    private final SecureRandom random = new SecureRandom();

    private int gameStatus;
    private int gameAddiction;
    private double tapPrice;
    private String dropped;                                               // API path whose requests get no answer
    private long nextId;
    private final Map<String, String> codes = new HashMap<>();            // phone -> last SMS code
    private final Map<String, JSONObject> users = new LinkedHashMap<>();  // phone -> UserInfo JSON
    private final Map<String, String> tokens = new HashMap<>();           // token -> phone
    private final Map<String, JSONObject> addresses = new LinkedHashMap<>();
    private final Map<String, JSONObject> goods = new LinkedHashMap<>();
    private final List<JSONObject> records = new ArrayList<>();
    private final Map<String, int[]> chances = new HashMap<>();           // phone -> {epochDay, left}
    private final List<JSONObject> growthReports = new ArrayList<>();
    private final List<JSONObject> statisticsReports = new ArrayList<>();

    private GameApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        http.createContext("/", this::handle);
        reset();
        http.start();
    }

    public static synchronized GameApiServer start(int port) {
        if (running == null) {
            try {
                running = new GameApiServer(port);
            } catch (IOException e) {
                throw new IllegalStateException("cannot start the API stand-in on port " + port, e);
            }
        }
        return running;
    }

    public void stop() {
        synchronized (GameApiServer.class) {
            http.stop(0);
            if (running == this) running = null;
        }
    }

    public int port() {
        return port;
    }

    public String apiRoot() {
        return base() + "api/";
    }

    // ---- test hooks ----

    public synchronized void reset() {
        gameStatus = 0;
        gameAddiction = 1;
        tapPrice = 10;
        dropped = null;
        nextId = 100;
        codes.clear();
        users.clear();
        tokens.clear();
        addresses.clear();
        goods.clear();
        records.clear();
        chances.clear();
        growthReports.clear();
        statisticsReports.clear();
        for (int i = 1; i <= GOODS_COUNT; i++) {
            JSONObject g = new JSONObject(true);
            g.put("id", String.valueOf(i));
            g.put("name", "商品" + i);
            g.put("imageUrl1", base() + "img/goods" + i + ".png");
            g.put("content", "<p>商品" + i + "的介绍</p>");
            g.put("exchangeValue", i * 10.0);
            g.put("exchangeTotalCount", String.valueOf(i).equals(NO_STOCK_GOODS_ID) ? 0 : 50);
            g.put("exchangeCount", 0);
            goods.put(g.getString("id"), g);
        }
    }

    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    public synchronized void setGameStatus(int status) {
        gameStatus = status;
    }

    public synchronized void setTapPrice(double price) {
        tapPrice = price;
    }

    /** Requests to this API path (e.g. "goods/list") get no answer, the connection is just closed; null ends it. */
    public synchronized void dropRequests(String path) {
        dropped = path;
    }

    public synchronized void setRecordStatus(String id, int status) {
        for (JSONObject r : records) if (r.getString("id").equals(id)) r.put("status", status);
    }

    public synchronized void expireAll() {
        tokens.clear();
    }

    /** Creates the user if needed and gives it a new token (as a login does); returns the UserInfo JSON. */
    public synchronized JSONObject login(String phone) {
        return doLogin(phone, null);
    }

    public synchronized JSONObject user(String phone) {
        JSONObject u = users.get(phone);
        return u == null ? null : (JSONObject) u.clone();
    }

    public synchronized double balance(String phone) {
        return users.get(phone).getDoubleValue("signinAccount");
    }

    public synchronized void setBalance(String phone, double value) {
        users.get(phone).put("signinAccount", value);
    }

    public synchronized void setLotteryChances(String phone, int n) {
        chances.put(phone, new int[]{(int) LocalDate.now().toEpochDay(), n});
    }

    public synchronized List<JSONObject> records(String phone) {
        List<JSONObject> list = new ArrayList<>();
        String userId = String.valueOf(users.get(phone).getLongValue("id"));
        for (JSONObject r : records) if (userId.equals(r.getString("userId"))) list.add(0, (JSONObject) r.clone());
        return list;
    }

    public synchronized List<JSONObject> addresses(String phone) {
        return ownAddresses(users.get(phone));
    }

    public synchronized List<JSONObject> growthReports() {
        return new ArrayList<>(growthReports);
    }

    public synchronized List<JSONObject> statisticsReports() {
        return new ArrayList<>(statisticsReports);
    }

    // ---- HTTP ----

    private String base() {
        return "http://127.0.0.1:" + port + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/game/index.html")) {
                send(ex, "text/html;charset=UTF-8", gamePageHtml().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/img/")) {
                send(ex, "image/png", PNG);
            } else if (path.startsWith("/api/")) {
                byte[] in = ex.getRequestBody().readAllBytes();
                JSONObject reply;
                synchronized (this) {
                    if (path.substring(5).equals(dropped)) return;
                    reply = api(ex.getRequestMethod() + " " + path.substring(5), query(ex),
                            new String(in, StandardCharsets.UTF_8), ex.getRequestHeaders().getFirst("authorization"));
                }
                send(ex, "application/json;charset=UTF-8", reply.toJSONString().getBytes(StandardCharsets.UTF_8));
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json;charset=UTF-8",
                    envelope("1", "服务器错误", null).toJSONString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private String gamePageHtml() {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>快乐地牢</title></head><body>"
                + "<script>function redPacket() { window.slifeJsAgent.invoke_native(\"showAd\",\"1\"); }</script>"
                + "<h1>快乐地牢</h1><button id=\"redPacket\" onclick=\"redPacket()\">领取红包</button></body></html>";
    }

    private static JSONObject envelope(String code, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("msg", msg);
        o.put("data", data);
        return o;
    }

    private static JSONObject ok(Object data) {
        return envelope("0", "成功", data);
    }

    private static JSONObject refuse(String msg) {
        return envelope("1", msg, null);
    }

    private JSONObject api(String route, Map<String, String> q, String body, String token) {
        switch (route) {
            case "GET game/info":
                return GAME_KEY.equals(q.get("gameKey")) ? ok(game()) : refuse("游戏不存在");
            case "POST login/code":
                return loginCode(parseBody(body));
            case "POST login":
                return loginWithCode(parseBody(body));
            case "POST growth/dispatcher":
                growthReports.add(parseBody(body));
                return ok(null);
            case "GET system/setting":
                return systemSetting();
        }
        String phone = token == null ? null : tokens.get(token);
        if (phone == null) return envelope("3", "登录已过期，请重新登录", null);
        JSONObject user = users.get(phone);
        JSONObject b = parseBody(body);
        switch (route) {
            case "GET user/info":
                return ok(user);
            case "PUT user/realname":
                return realName(user, b);
            case "POST user/statistics":
                return statistics(user, b);
            case "GET user/lottery/num":
                if (!String.valueOf(GAME_ID).equals(q.get("gameId"))) return refuse("游戏不存在");
                return ok(chancesLeft(phone)[1]);
            case "POST user/lottery":
                return lottery(phone, b);
            case "GET address/list":
                return addressList(user, q);
            case "GET address":
                return ownAddress(user, q.get("id")) == null ? refuse("地址不存在") : ok(ownAddress(user, q.get("id")));
            case "POST address":
            case "PUT address":
                return saveAddress(user, b, route.startsWith("POST"));
            case "GET goods/list":
                return ok(page(new ArrayList<>(goods.values()), q));
            case "GET goods":
                return goods.containsKey(q.get("id")) ? ok(goods.get(q.get("id"))) : refuse("商品不存在");
            case "POST exchange":
                return exchange(user, b);
            case "GET record/list":
                return ok(page(records(phone), q));
            case "PUT record/receive":
                return recordReceive(user, b);
            case "POST wallet/transfer":
                return transfer(user, b);
            default:
                return envelope("404", "接口不存在: " + route, null);
        }
    }

    private static JSONObject parseBody(String body) {
        JSONObject o = body.isEmpty() ? null : JSON.parseObject(body);
        return o == null ? new JSONObject() : o;
    }

    /** Adds delta to a money field, kept to 2 decimals. */
    private static void add(JSONObject o, String key, double delta) {
        o.put(key, Math.round((o.getDoubleValue(key) + delta) * 100) / 100.0);
    }

    private JSONObject game() {
        JSONObject g = new JSONObject(true);
        g.put("id", GAME_ID);
        g.put("name", "快乐地牢");
        g.put("gameKey", GAME_KEY);
        g.put("gameUrl", base() + "game/index.html");
        g.put("status", gameStatus);
        g.put("adStatus", 1);
        g.put("adOpenScreenVideoCodeId", "splash-001");
        g.put("adIncentiveVideoCodeId", "reward-001");
        g.put("adBannerCodeId", "banner-001");
        g.put("adPlaqueCodeId", "plaque-001");
        g.put("tapPrice", tapPrice);
        g.put("gameAddictionEnable", gameAddiction);
        return g;
    }

    private JSONObject loginCode(JSONObject b) {
        String phone = b.getString("username");
        if (phone == null || phone.length() != 11) return refuse("请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[GameApiServer SMS] " + phone + " 验证码 " + code);
        return ok(null);
    }

    private JSONObject loginWithCode(JSONObject b) {
        String phone = b.getString("username");
        String code = codes.get(phone);
        if (code == null || !code.equals(b.getString("code"))) return refuse("验证码错误");
        codes.remove(phone);
        return ok(doLogin(phone, b.getString("deviceId")));
    }

    private JSONObject doLogin(String phone, String deviceId) {
        JSONObject u = users.get(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = new JSONObject(true);
            u.put("id", nextId++);
            u.put("username", phone);
            u.put("name", "用户" + phone.substring(phone.length() - 4));
            u.put("imageUrl", base() + "img/avatar" + phone + ".png");
            u.put("signinAccount", 0.0);
            u.put("exchangeGoodsPrice", 0.0);
            u.put("exchangeGoodsNum", 0);
            u.put("freezeAccount", 0.0);
            u.put("realnameEnable", 0);
            u.put("realName", "");
            u.put("cardNo", "");
            u.put("userAddressCount", 0);
            u.put("createTime", System.currentTimeMillis());
            users.put(phone, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, phone);
        u.put("token", token);
        if (deviceId != null) u.put("deviceId", deviceId);
        u.put("isNewUser", isNew);
        u.put("newUser", isNew);
        return u;
    }

    private JSONObject realName(JSONObject user, JSONObject b) {
        String name = b.getString("realName"), card = b.getString("cardNo");
        if (name == null || name.isEmpty() || card == null || card.length() != 18) return refuse("实名信息不正确");
        user.put("realName", name);
        user.put("cardNo", card);
        user.put("realnameEnable", 1);
        return ok(null);
    }

    private JSONObject statistics(JSONObject user, JSONObject b) {
        JSONObject report;
        if (b.containsKey("params")) {
            try {
                Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
                c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                byte[] plain = c.doFinal(Base64.getDecoder().decode(b.getString("params")));
                report = JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
            } catch (Exception e) {
                return refuse("参数解密失败");
            }
        } else {
            report = b; // MineActivity's unencrypted report
        }
        if (report == null || report.getLongValue("gameId") != GAME_ID) return refuse("游戏不存在");
        long id = nextId++;
        add(user, "signinAccount", tapPrice);
        report.put("id", id);
        report.put("username", user.getString("username"));
        report.put("tapPrice", tapPrice);
        report.put("encrypted", b.containsKey("params"));
        statisticsReports.add(report);
        JSONObject r = new JSONObject(true);
        r.put("tapPrice", tapPrice);
        r.put("gameAddictionEnable", gameAddiction);
        r.put("id", id);
        return ok(r);
    }

    private JSONObject systemSetting() {
        JSONArray rewards = new JSONArray();
        for (int i = 0; i < PRIZES.length; i++) {
            JSONObject r = new JSONObject(true);
            r.put("rewardKey", String.valueOf(i + 1));
            r.put("rewardName", PRIZES[i]);
            r.put("rewardIcon", "icon_prize_" + (i + 1));
            rewards.add(r);
        }
        JSONObject s = new JSONObject(true);
        s.put("lotteryReward", rewards.toJSONString());
        return ok(s);
    }

    private int[] chancesLeft(String phone) {
        int today = (int) LocalDate.now().toEpochDay();
        int[] c = chances.get(phone);
        if (c == null || c[0] != today) chances.put(phone, c = new int[]{today, DAILY_LOTTERY_CHANCES});
        return c;
    }

    private JSONObject lottery(String phone, JSONObject b) {
        if (b.getLongValue("gameId") != GAME_ID) return refuse("游戏不存在");
        int[] c = chancesLeft(phone);
        if (c[1] <= 0) return refuse("今日抽奖次数已用完");
        c[1]--;
        int k = random.nextInt(PRIZES.length);
        JSONObject r = new JSONObject(true);
        r.put("lotteryKey", String.valueOf(k + 1));
        r.put("lotteryName", PRIZES[k]);
        r.put("lotteryNum", c[1]);
        return ok(r);
    }

    private List<JSONObject> ownAddresses(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject a : addresses.values()) if (user.getString("id").equals(a.getString("userId"))) list.add(a);
        return list;
    }

    private JSONObject ownAddress(JSONObject user, String id) {
        JSONObject a = id == null ? null : addresses.get(id);
        return a != null && user.getString("id").equals(a.getString("userId")) ? a : null;
    }

    private JSONObject addressList(JSONObject user, Map<String, String> q) {
        List<JSONObject> list = ownAddresses(user);
        if ("true".equals(q.get("isDefault"))) list.removeIf(a -> a.getIntValue("defaultStatus") != 1);
        return ok(q.containsKey("page") ? page(list, q) : list);
    }

    private JSONObject saveAddress(JSONObject user, JSONObject b, boolean add) {
        String name = b.getString("receiveName"), tel = b.getString("receiveTel"), addr = b.getString("receiveAddress");
        if (name == null || name.isEmpty() || addr == null || addr.isEmpty()) return refuse("请填写完整的收货信息");
        if (tel == null || tel.length() != 11) return refuse("请输入正确的手机号");
        JSONObject a;
        if (add) {
            a = new JSONObject(true);
            a.put("id", String.valueOf(nextId++));
            a.put("userId", user.getString("id"));
            a.put("status", 0);
            addresses.put(a.getString("id"), a);
            user.put("userAddressCount", ownAddresses(user).size());
        } else {
            a = ownAddress(user, b.getString("id"));
            if (a == null) return refuse("地址不存在");
        }
        a.put("receiveName", name);
        a.put("receiveTel", tel);
        a.put("receiveAddress", addr);
        a.put("defaultStatus", b.getIntValue("defaultStatus") == 1 ? 1 : 0);
        if (a.getIntValue("defaultStatus") == 1) {
            for (JSONObject o : ownAddresses(user)) if (o != a) o.put("defaultStatus", 0);
        }
        return ok(null);
    }

    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> q) {
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        int size = Integer.parseInt(q.getOrDefault("size", "20"));
        int from = Math.min(list.size(), page * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private JSONObject exchange(JSONObject user, JSONObject b) {
        JSONObject g = goods.get(b.getString("exchangeGoodsId"));
        if (g == null) return refuse("商品不存在");
        JSONObject a = ownAddress(user, b.getString("userAddressId"));
        if (a == null) return refuse("请选择收货地址");
        if (g.getIntValue("exchangeTotalCount") <= 0) return refuse("商品库存不足");
        double price = g.getDoubleValue("exchangeValue");
        if (user.getDoubleValue("signinAccount") < price) return refuse("金币余额不足");
        add(user, "signinAccount", -price);
        add(user, "exchangeGoodsPrice", price);
        user.put("exchangeGoodsNum", user.getIntValue("exchangeGoodsNum") + 1);
        g.put("exchangeTotalCount", g.getIntValue("exchangeTotalCount") - 1);
        g.put("exchangeCount", g.getIntValue("exchangeCount") + 1);
        JSONObject r = new JSONObject(true);
        r.put("id", String.valueOf(nextId++));
        r.put("userId", user.getString("id"));
        r.put("exchangeGoodsId", Integer.parseInt(g.getString("id")));
        r.put("goodsName", g.getString("name"));
        r.put("imageUrl1", g.getString("imageUrl1"));
        r.put("content", g.getString("content"));
        r.put("exchangeValue", price);
        r.put("exchangeCount", g.getIntValue("exchangeCount"));
        r.put("exchangeTotalCount", g.getIntValue("exchangeTotalCount"));
        r.put("status", 0);
        r.put("createTime", System.currentTimeMillis());
        r.put("deliveryName", "");
        r.put("deliveryNo", "");
        setReceiver(r, a);
        records.add(r);
        return ok(null);
    }

    private static void setReceiver(JSONObject r, JSONObject a) {
        r.put("userAddressId", a.getString("id"));
        r.put("receiveName", a.getString("receiveName"));
        r.put("receiveTel", a.getString("receiveTel"));
        r.put("receiveAddress", a.getString("receiveAddress"));
    }

    private JSONObject recordReceive(JSONObject user, JSONObject b) {
        JSONObject r = null;
        for (JSONObject o : records) {
            if (o.getString("id").equals(b.getString("id")) && o.getString("userId").equals(user.getString("id"))) r = o;
        }
        if (r == null) return refuse("兑换记录不存在");
        if (r.getIntValue("status") > 1) return refuse("该订单已不能修改地址");
        JSONObject a = ownAddress(user, b.getString("userAddressId"));
        if (a == null) return refuse("地址不存在");
        setReceiver(r, a);
        r.put("updateTime", String.valueOf(System.currentTimeMillis()));
        return ok(null);
    }

    private JSONObject transfer(JSONObject user, JSONObject b) {
        JSONObject to = users.get(b.getString("acceptUsername"));
        if (to == null) return refuse("接收用户不存在");
        if (to == user) return refuse("不能转给自己");
        double money;
        try {
            money = Double.parseDouble(b.getString("transferMoney"));
        } catch (RuntimeException e) {
            return refuse("转移金额不正确");
        }
        if (!(money > 0)) return refuse("转移金额必须大于0");
        if (money > user.getDoubleValue("signinAccount")) return refuse("金币余额不足");
        add(user, "signinAccount", -money);
        add(to, "signinAccount", money);
        return ok(null);
    }
}
