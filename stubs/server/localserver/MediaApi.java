/*
 * Local stub server, media area: its endpoints. Items (audio and video lessons) by category with
 * their episodes, per-user collections (toggled), comments stored and paged, likes, play counts and
 * points, the love-gift package, WeChat orders (made by MineApi's order maker, never paid) and the
 * gifts to receive.
 * Seed data: data/media.json. A file path there that starts with "/" is served from this server.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaApi {
    private static final Map<StubServer, MediaApi> STATE = new HashMap<>();

    final StubServer s;
    final JsonObject data;
    /** Items and categories by id, as seeded (plays change). */
    public final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    /** npids each user collected, in the order collected. */
    public final Map<Integer, List<Integer>> collections = new HashMap<>();
    /** All comments, newest last. */
    public final List<JsonObject> comments = new ArrayList<>();
    final Map<Integer, Set<Integer>> likes = new HashMap<>();
    public final List<JsonObject> gifts = new ArrayList<>();
    private int nextCid;

    private MediaApi(StubServer s) {
        this.s = s;
        data = s.data("media");
        for (JsonElement e : data.getAsJsonArray("categories")) {
            categories.put(e.getAsJsonObject().get("npcid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("items")) {
            JsonObject item = e.getAsJsonObject();
            items.put(item.get("npid").getAsInt(), item);
            for (String f : new String[]{"np_pic", "np_voice", "np_video"}) {
                serveFile(item, f);
            }
        }
        for (JsonObject c : categories.values()) {
            serveFile(c, "img");
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            comments.add(e.getAsJsonObject());
            nextCid = Math.max(nextCid, e.getAsJsonObject().get("cid").getAsInt());
        }
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            gifts.add(e.getAsJsonObject());
        }
    }

    /** The media state of a server (other areas read items, categories and collections here). */
    public static synchronized MediaApi of(StubServer s) {
        return STATE.computeIfAbsent(s, MediaApi::new);
    }

    /** A seeded path "/media/files/x" becomes this server's URL, and the server answers it. */
    private void serveFile(JsonObject o, String field) {
        if (!o.has(field) || o.get(field).isJsonNull() || !o.get(field).getAsString().startsWith("/")) {
            return;
        }
        String path = o.get(field).getAsString();
        s.route(path, req -> new StubServer.Reply(200, "file " + path));
        o.addProperty(field, s.url() + path);
    }

    static void register(StubServer s) {
        MediaApi m = of(s);
        s.route("/client/GeneralCate/getInfo", req -> m.info(req.uid(), req.intParam("npid", 0)));
        s.route("/client/GeneralCate/getTopCate", req -> {
            int type = req.intParam("type", 0);
            int limit = req.intParam("limit", -1);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : m.categories.values()) {
                if (type == 1 && c.get("hasVideo").getAsInt() == 0 || type == 2 && c.get("hasVoice").getAsInt() == 0) {
                    continue;
                }
                if (limit < 0 || out.size() < limit) {
                    out.add(c);
                }
            }
            return StubServer.ok(out);
        });
        s.route("/client/Collection/addColl", req -> m.toggleCollection(req.uid(), req.intParam("npid", 0)));
        s.route("/client/users/watchnpvpoint", req -> m.watched(req.uid(), req.intParam("npid", 0)));
        s.route("/client/GeneralCate/getComments", req -> m.comments(req.param("type", ""),
                req.intParam("npid", 0), req.intParam("page", 1)));
        s.route("/client/GeneralCate/addComments", req -> m.addComment(req.uid(), req.param("type", ""),
                req.intParam("npid", 0), req.param("content", "").trim()));
        s.route("/client/GeneralCate/likeComments", req -> m.like(req.uid(), req.intParam("cid", 0)));
        s.route("/client/npackage/getpackagecinfo", req -> {
            req.uid();
            return StubServer.ok(m.data.get("package"));
        });
        s.route("/client/weixin/buynpc", req -> m.order(req.uid(), req.intParam("nptr_num", 1), req.intParam("nptr_npcid", 0)));
        s.route("/client/npackage/usenpclist", req -> {
            req.uid();
            return m.giftPage(req.intParam("page", 1), req.intParam("limit", m.data.get("giftPageSize").getAsInt()));
        });
        s.route("/client/npackage/useothernpc", req -> m.receive(req.uid(), req.param("nptrid", "")));
    }

    synchronized Object info(int uid, int npid) {
        JsonObject item = items.get(npid);
        if (item == null) {
            return StubServer.fail(404, "内容不存在");
        }
        JsonObject cat = categories.get(item.get("np_c1").getAsInt());
        JsonObject info = item.deepCopy();
        info.addProperty("npc_name", cat.get("npc_name").getAsString());
        info.addProperty("npc_isbuy", cat.get("npc_isbuy").getAsInt());
        info.addProperty("ispay", 0);
        info.addProperty("isVideoC", collections.getOrDefault(uid, new ArrayList<>()).contains(npid) ? 1 : 0);
        info.addProperty("comments", countComments("", npid));
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonObject other : items.values()) {
            if (other.get("np_c1").equals(item.get("np_c1"))) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("npid", other.get("npid").getAsInt());
                e.put("np_tnum", other.get("np_tnum").getAsString());
                list.add(e);
            }
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("info", info);
        out.put("list", list);
        return StubServer.ok(out);
    }

    synchronized Object toggleCollection(int uid, int npid) {
        if (!items.containsKey(npid)) {
            return StubServer.fail(404, "内容不存在");
        }
        List<Integer> mine = collections.computeIfAbsent(uid, k -> new ArrayList<>());
        if (mine.remove(Integer.valueOf(npid))) {
            return StubServer.ok("已取消收藏");
        }
        mine.add(npid);
        return StubServer.ok("收藏成功");
    }

    private synchronized Object watched(int uid, int npid) {
        JsonObject item = items.get(npid);
        if (item == null) {
            return StubServer.fail(404, "内容不存在");
        }
        item.addProperty("plays", item.get("plays").getAsInt() + 1);
        JsonObject user = s.users.get(uid);
        user.addProperty("upoint", user.get("upoint").getAsInt() + data.get("watchPoints").getAsInt());
        MineApi.of(s).watched(user, item.get("np_name").getAsString(), data.get("watchPoints").getAsInt());
        return StubServer.ok(user.get("upoint").getAsInt());
    }

    int countComments(String type, int npid) {
        int n = 0;
        for (JsonObject c : comments) {
            if (c.get("npid").getAsInt() == npid && c.get("type").getAsString().equals(type)) {
                n++;
            }
        }
        return n;
    }

    /** Newest first, pageCount pages of commentPageSize. */
    private synchronized Object comments(String type, int npid, int page) {
        int size = data.get("commentPageSize").getAsInt();
        List<JsonObject> all = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (c.get("npid").getAsInt() == npid && c.get("type").getAsString().equals(type)) {
                JsonObject row = c.deepCopy();
                row.addProperty("likes", likes.getOrDefault(c.get("cid").getAsInt(), new HashSet<>()).size());
                all.add(row);
            }
        }
        Map<String, Object> out = StubServer.ok(StubServer.slice(all, page, size));
        out.put("pageCount", (all.size() + size - 1) / size);
        return out;
    }

    private synchronized Object addComment(int uid, String type, int npid, String content) {
        if (content.isEmpty()) {
            return StubServer.fail(400, "请输入评论内容");
        }
        JsonObject user = s.users.get(uid);
        JsonObject c = new JsonObject();
        c.addProperty("cid", ++nextCid);
        c.addProperty("npid", npid);
        c.addProperty("type", type);
        c.addProperty("uid", uid);
        c.addProperty("uname", user.get("uname").getAsString());
        c.addProperty("upic", user.get("upic").getAsString());
        c.addProperty("content", content);
        c.addProperty("createtime", (int) (System.currentTimeMillis() / 1000));
        comments.add(c);
        return StubServer.ok("评论成功");
    }

    /** A user's like of a comment toggles; answers the comment's like count. */
    private synchronized Object like(int uid, int cid) {
        Set<Integer> who = likes.computeIfAbsent(cid, k -> new HashSet<>());
        if (!who.remove(uid)) {
            who.add(uid);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("likes", who.size());
        return StubServer.ok(out);
    }

    /** Makes an unpaid order of num copies of a category through MineApi's order maker. */
    private Object order(int uid, int num, int npcid) throws Exception {
        if (num < 1) {
            return StubServer.fail(400, "数量错误");
        }
        JsonObject item = new JsonObject();
        item.addProperty("npcid", npcid);
        item.addProperty("num", num);
        JsonArray items = new JsonArray();
        items.add(item);
        int price = data.getAsJsonObject("package").get("package_c_price").getAsInt();
        return MineApi.of(s).order(s.users.get(uid), "love", items, num * price, 0);
    }

    private synchronized Object giftPage(int page, int size) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("data", StubServer.slice(gifts, page, size));
        inner.put("page", page);
        return StubServer.ok(inner);
    }

    /** Takes one copy of a gift, if any is left, for the user. */
    private synchronized Object receive(int uid, String nptrid) {
        for (JsonObject g : gifts) {
            if (g.get("nptrid").getAsString().equals(nptrid)) {
                int last = g.get("nptr_last").getAsInt();
                if (last == 0) {
                    return StubServer.fail(400, "已被领完");
                }
                g.addProperty("nptr_last", last - 1);
                MineApi.of(s).received(nptrid, s.users.get(uid));
                return StubServer.ok("领取成功");
            }
        }
        return StubServer.fail(404, "没有这份赠送");
    }
}
