/*
 * Local stub server, mine tab area: the profile edits (users/edituser, uploadupicbase64), the
 * phone binding (users/smsex keeps the code it made, edituphone checks it), the flower tasks and
 * their histories (users/upointall, siteupointlist, inventupointlist, playupointlist), a gift's
 * history (npackage/usehistory; the gifts and their list are the media area's) and the orders
 * WeChat pay is asked to pay (weixin/buyshopcart, buygoods, buyuponit, and the media area's
 * buynpc): made, never marked paid.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class MineApi {
    private static final Map<StubServer, MineApi> STATES = new WeakHashMap<>();

    private final StubServer s;
    private final JsonObject data;
    /** The last code sent, by "uid:phone". */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final Random random = new Random();

    private MineApi(StubServer s) {
        this.s = s;
        this.data = s.data("mine");
        for (Map.Entry<String, JsonElement> a : data.getAsJsonObject("addresses").entrySet()) {
            JsonObject user = s.users.get(Integer.parseInt(a.getKey()));
            if (user != null) {
                for (Map.Entry<String, JsonElement> f : a.getValue().getAsJsonObject().entrySet()) {
                    user.add(f.getKey(), f.getValue());
                }
            }
        }
    }

    /** This area's state of a server. */
    public static synchronized MineApi of(StubServer s) {
        return STATES.get(s);
    }

    /** The code users/smsex last made for this user and phone, or null. */
    public String codeSentTo(int uid, String phone) {
        return codes.get(uid + ":" + phone);
    }

    /** The orders this user made, oldest first. */
    public synchronized List<JsonObject> orders(int uid) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : orders) {
            if (o.get("uid").getAsInt() == uid) {
                mine.add(o);
            }
        }
        return mine;
    }

    static void register(StubServer s) {
        MineApi m = new MineApi(s);
        synchronized (MineApi.class) {
            STATES.put(s, m);
        }
        s.route("/client/users/edituser", req -> {
            JsonObject user = s.users.get(req.uid());
            String uname = req.param("uname", "").trim();
            if (uname.isEmpty()) {
                return StubServer.fail(400, "昵称不能为空");
            }
            user.addProperty("uname", uname);
            user.addProperty("gender", req.param("gender", user.get("gender").getAsString()));
            return StubServer.ok(null);
        });
        s.route("/client/users/uploadupicbase64", req -> {
            JsonObject user = s.users.get(req.uid());
            byte[] image;
            try {
                image = Base64.getDecoder().decode(req.param("upic", ""));
            } catch (IllegalArgumentException e) {
                image = new byte[0];
            }
            if (image.length == 0) {
                return StubServer.fail(400, "图片格式错误");
            }
            // kept in memory and served by a route of its own, at this server's address
            String path = "/uploads/upic/" + user.get("uid").getAsString() + "_" + Long.toHexString(System.nanoTime()) + ".jpg";
            byte[] picture = image;
            s.route(path, r -> new StubServer.Reply(200, picture).header("Content-Type", "image/jpeg"));
            String upic = s.url() + path;
            user.addProperty("upic", upic);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("upic", upic);
            d.put("size", image.length);
            return StubServer.ok(d);
        });
        s.route("/client/users/smsex", req -> {
            int uid = req.uid();
            String phone = req.param("uphone", "");
            if (!phone.matches("1\\d{10}")) {
                return StubServer.fail(400, "手机号格式不正确");
            }
            String code = String.format("%06d", m.random.nextInt(1000000));
            m.codes.put(uid + ":" + phone, code);
            return StubServer.ok(null);
        });
        s.route("/client/users/edituphone", req -> {
            int uid = req.uid();
            String phone = req.param("uphone", "");
            String sent = m.codes.get(uid + ":" + phone);
            if (sent == null || !sent.equals(req.param("vcode", ""))) {
                return StubServer.fail(400, "验证码错误");
            }
            m.codes.remove(uid + ":" + phone);
            s.users.get(uid).addProperty("uphone", phone);
            return StubServer.ok(null);
        });
        s.route("/client/users/upointall", req -> {
            JsonObject user = s.users.get(req.uid());
            JsonObject h = m.history(user);
            LocalDate today = LocalDate.now(ZoneId.systemDefault());
            int sitToday = 0;
            for (JsonElement e : h.getAsJsonArray("site")) {
                long t = e.getAsJsonObject().get("createtime").getAsLong();
                if (Instant.ofEpochSecond(t).atZone(ZoneId.systemDefault()).toLocalDate().equals(today)) {
                    sitToday = 1;
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("regPoint", user.get("uphone").getAsString().isEmpty() ? 0 : 1);
            d.put("sitePoint", sitToday);
            d.put("inventPoint", sum(h.getAsJsonArray("invite")));
            d.put("playPoint", sum(h.getAsJsonArray("play")));
            return StubServer.ok(d);
        });
        s.route("/client/users/siteupointlist", req -> page(m.history(s.users.get(req.uid())).getAsJsonArray("site"), req));
        s.route("/client/users/inventupointlist", req -> page(m.history(s.users.get(req.uid())).getAsJsonArray("invite"), req));
        s.route("/client/users/playupointlist", req -> page(m.history(s.users.get(req.uid())).getAsJsonArray("play"), req));
        s.route("/client/npackage/usehistory", req -> {
            req.uid();
            String nptrid = req.param("nptrid", "");
            for (JsonObject g : MediaApi.of(s).gifts) {
                if (g.get("nptrid").getAsString().equals(nptrid)) {
                    return page(m.records(nptrid), req);
                }
            }
            return StubServer.fail(404, "没有这份赠送");
        });
        s.route("/client/weixin/buyuponit", req -> {
            JsonObject user = s.users.get(req.uid());
            int count = req.intParam("uptr_money", 0);
            if (count < 1) {
                return StubServer.fail(400, "购买数量不正确");
            }
            return m.order(user, "flowers", new JsonArray(), count, count);
        });
        s.route("/client/weixin/buygoods", req -> {
            JsonObject user = s.users.get(req.uid());
            JsonObject goods = m.find("goods", "gid", req.param("gid", ""));
            int num = req.intParam("num", 0);
            if (goods == null || num < 1) {
                return shopError("商品不存在或数量不正确");
            }
            JsonArray items = new JsonArray();
            items.add(item(goods, num));
            return m.shopOrder(user, items);
        });
        s.route("/client/weixin/buyshopcart", req -> {
            JsonObject user = s.users.get(req.uid());
            JsonArray items = new JsonArray();
            for (String id : req.param("cartids", "").split(",")) {
                JsonObject cart = m.find("carts", "cartid", id.trim());
                if (cart == null || !cart.get("otheruid").getAsString().equals(user.get("otheruid").getAsString())) {
                    return shopError("购物车中没有这件商品");
                }
                items.add(item(m.find("goods", "gid", cart.get("gid").getAsString()), cart.get("num").getAsInt()));
            }
            return m.shopOrder(user, items);
        });
    }

    /** Who received shares of a gift (the media area's npackage/useothernpc hands each on). */
    private synchronized JsonArray records(String nptrid) {
        JsonObject all = data.getAsJsonObject("giftRecords");
        if (!all.has(nptrid)) {
            all.add(nptrid, new JsonArray());
        }
        return all.getAsJsonArray(nptrid);
    }

    /** A user watched a title (the media area's users/watchnpvpoint) and earned flowers for it. */
    synchronized void watched(JsonObject user, String name, int points) {
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("upoint", points);
        r.addProperty("createtime", System.currentTimeMillis() / 1000);
        history(user).getAsJsonArray("play").add(r);
    }

    /** A user received one share of a gift. */
    synchronized void received(String nptrid, JsonObject user) {
        JsonObject r = new JsonObject();
        r.addProperty("uname", user.get("uname").getAsString());
        r.addProperty("num", 1);
        r.addProperty("createtime", System.currentTimeMillis() / 1000);
        records(nptrid).add(r);
    }

    /** The user's task histories (site, invite, play), empty for a user with none. */
    private synchronized JsonObject history(JsonObject user) {
        JsonObject all = data.getAsJsonObject("history");
        String key = user.get("otheruid").getAsString();
        if (!all.has(key)) {
            JsonObject h = new JsonObject();
            h.add("site", new JsonArray());
            h.add("invite", new JsonArray());
            h.add("play", new JsonArray());
            all.add(key, h);
        }
        return all.getAsJsonObject(key);
    }

    private static int sum(JsonArray records) {
        int n = 0;
        for (JsonElement e : records) {
            n += e.getAsJsonObject().get("upoint").getAsInt();
        }
        return n;
    }

    /** One page of a list, newest first: {"count":n,"data":[...]}; page from 1, limit 10 by default. */
    private static Map<String, Object> page(JsonArray list, Req req) {
        List<JsonObject> sorted = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            JsonObject row = list.get(i).getAsJsonObject().deepCopy();
            if (!row.has("id")) {
                row.addProperty("id", i + 1);
            }
            sorted.add(row);
        }
        sorted.sort((a, b) -> Long.compare(time(b), time(a)));
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, req.intParam("limit", 10));
        JsonArray rows = new JsonArray();
        for (JsonObject row : StubServer.slice(sorted, page, limit)) {
            rows.add(row);
        }
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("count", sorted.size());
        d.put("data", rows);
        return StubServer.ok(d);
    }

    private static long time(JsonObject e) {
        JsonElement t = e.get("createtime");
        return t == null ? 0 : t.getAsLong();
    }

    private JsonObject find(String list, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject item(JsonObject goods, int num) {
        JsonObject item = new JsonObject();
        item.addProperty("gid", goods.get("gid").getAsInt());
        item.addProperty("name", goods.get("name").getAsString());
        item.addProperty("num", num);
        item.addProperty("upoint", goods.get("upoint").getAsInt() * num);
        return item;
    }

    /** The shop's answer shape for a refused order: the app shows "error". */
    private static Map<String, Object> shopError(String error) {
        Map<String, Object> m = StubServer.fail(400, error);
        m.put("error", error);
        return m;
    }

    /**
     * A shop order: 101 while the user has no delivery address, 102 while the user's flowers don't
     * cover the goods, else an order for one yuan of postage handed to WeChat pay.
     */
    private Object shopOrder(JsonObject user, JsonArray items) throws Exception {
        if (!user.has("adrid") || user.get("adrid").getAsInt() <= 0) {
            Map<String, Object> r = StubServer.fail(101, "请先设置收货地址");
            r.put("error", "请先设置收货地址");
            return r;
        }
        int points = sum(items);
        if (user.get("upoint").getAsInt() < points) {
            Map<String, Object> r = StubServer.fail(102, "菩提花不足");
            r.put("error", "菩提花不足");
            return r;
        }
        return order(user, "goods", items, 1, points);
    }

    /** Makes an unpaid order and answers what WeChat pay needs to pay it, signed. */
    synchronized Object order(JsonObject user, String kind, JsonArray items, int money, int points) throws Exception {
        JsonObject pay = data.getAsJsonObject("pay");
        JsonObject o = new JsonObject();
        o.addProperty("orderid", orders.size() + 1);
        o.addProperty("uid", user.get("uid").getAsInt());
        o.addProperty("kind", kind);
        o.add("items", items);
        o.addProperty("money", money);
        o.addProperty("upoint", points);
        o.addProperty("paid", false);
        o.addProperty("prepayid", "wx" + Long.toHexString(System.nanoTime()) + o.get("orderid").getAsInt());
        orders.add(o);

        Map<String, Object> d = new TreeMap<>();
        d.put("appid", pay.get("appid").getAsString());
        d.put("partnerid", pay.get("partnerid").getAsString());
        d.put("prepayid", o.get("prepayid").getAsString());
        d.put("package", "Sign=WXPay");
        d.put("noncestr", Long.toHexString(random.nextLong() & Long.MAX_VALUE));
        d.put("timestamp", System.currentTimeMillis() / 1000);
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, Object> e : d.entrySet()) {
            signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        signed.append("key=").append(pay.get("key").getAsString());
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes(StandardCharsets.UTF_8));
        d.put("sign", String.format("%032X", new BigInteger(1, md5)));
        return StubServer.ok(d);
    }
}
