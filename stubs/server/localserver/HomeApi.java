/*
 * Local stub server, home and browsing area: its endpoints. Browses the shared catalogue of
 * MediaApi (categories and items: videos np_type 1, audio 2), to which data/home.json adds more top
 * categories and the books (np_type 0, has_book 1, with their text); home.json also holds what the
 * home page recommends, the banner slides, the album categories and pictures, and the user guide.
 * Book collections go into MediaApi's per-user collections; collected pictures live here.
 * getInfo and addColl replace MediaApi's routes of the same paths (registered before these) and
 * hand every request that is not about a book on to MediaApi.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

class HomeApi {
    /** uid -> collected picture ids (tuid). */
    static final Map<Integer, Set<Integer>> pictureColls = new ConcurrentHashMap<>();
    static JsonArray pics;

    static void register(StubServer s) {
        MediaApi m = MediaApi.of(s);
        JsonObject data = s.data("home");
        for (JsonElement e : data.getAsJsonArray("categories")) {
            m.categories.putIfAbsent(e.getAsJsonObject().get("npcid").getAsInt(), e.getAsJsonObject());
        }
        for (JsonElement e : data.getAsJsonArray("books")) {
            m.items.putIfAbsent(e.getAsJsonObject().get("npid").getAsInt(), e.getAsJsonObject());
        }
        pics = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("pics")) {
            pics.add(served(s, e.getAsJsonObject(), "tu_path"));
        }
        JsonArray slides = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("slides")) {
            slides.add(served(s, e.getAsJsonObject(), "lun_pic"));
        }

        s.route("/client/SingleQuery/getSlide", req -> {
            req.uid();
            return StubServer.ok(slides);
        });
        s.route("/client/SingleQuery/getIntroinfo", req -> {
            req.uid();
            JsonObject intro = new JsonObject();
            intro.add("content", data.get("intro"));
            return StubServer.ok(intro);
        });
        s.route("/client/GeneralCate/getRecom", req -> {
            req.uid();
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement npid : data.getAsJsonArray("recommended")) {
                out.add(row(m, m.items.get(npid.getAsInt())));
            }
            return StubServer.ok(page(req, out));
        });
        // Search by name: every item whose name holds the text (an empty text holds in all).
        s.route("/client/GeneralCate/getNameSearch", req -> {
            req.uid();
            String name = req.param("np_name", "");
            return StubServer.ok(page(req, items(m, i -> i.get("np_name").getAsString().contains(name))));
        });
        // The categories holding items of one kind: has_voice=1 (audio) or has_book=1 (books).
        s.route("/client/GeneralCate/getSearch", req -> {
            String kind = "1".equals(req.param("has_book")) ? "has_book" : "has_voice";
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : m.categories.values()) {
                int npcid = c.get("npcid").getAsInt();
                if (!items(m, i -> i.get("np_c1").getAsInt() == npcid && flag(i, kind)).isEmpty()) {
                    out.add(c);
                }
            }
            return StubServer.ok(out);
        });
        // The items of a category of one kind: np_voice=1 or np_book=1.
        s.route("/client/GeneralCate/getList", req -> {
            String kind = "1".equals(req.param("np_book")) ? "has_book" : "has_voice";
            int npcid = req.intParam("npcid", 0);
            return StubServer.ok(items(m, i -> i.get("np_c1").getAsInt() == npcid && flag(i, kind)));
        });
        // A category's videos (type 1) or audio (type 2) as list rows; limit -1 = all.
        s.route("/client/GeneralCate/getTwoCate", req -> {
            req.uid();
            int npcid = req.intParam("npcid", 0);
            int type = req.intParam("type", 0);
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : page(req, items(m, i -> i.get("np_c1").getAsInt() == npcid && i.get("np_type").getAsInt() == type))) {
                JsonObject i = e.getAsJsonObject();
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("npcid", npcid);
                row.put("npid", i.get("npid").getAsInt());
                row.put("npc_name", i.get("np_name").getAsString());
                row.put("img", i.get("np_pic").getAsString());
                row.put("plays", i.get("plays").getAsInt());
                row.put("comments", i.get("comments").getAsInt());
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
        // A book to read (np_book=1): its text and whether the user collected it; other items as
        // the players read them.
        s.route("/client/GeneralCate/getInfo", req -> {
            int uid = req.uid();
            int npid = req.intParam("npid", 0);
            if (!"1".equals(req.param("np_book"))) {
                return m.info(uid, npid);
            }
            synchronized (m) {
                JsonObject item = m.items.get(npid);
                if (item == null || !flag(item, "has_book")) {
                    return StubServer.fail(404, "内容不存在");
                }
                JsonObject book = item.deepCopy();
                book.addProperty("isBookC", m.collections.getOrDefault(uid, List.of()).contains(npid) ? 1 : 0);
                return StubServer.ok(book);
            }
        });
        // Collecting a book (unpc_type 3) toggles it; other items as the players collect them.
        s.route("/client/Collection/addColl", req -> {
            int uid = req.uid();
            int npid = req.intParam("npid", 0);
            if (!"3".equals(req.param("unpc_type"))) {
                return m.toggleCollection(uid, npid);
            }
            synchronized (m) {
                if (!m.items.containsKey(npid)) {
                    return StubServer.fail(404, "内容不存在");
                }
                List<Integer> mine = m.collections.computeIfAbsent(uid, k -> new ArrayList<>());
                if (mine.remove(Integer.valueOf(npid))) {
                    return StubServer.ok("取消收藏成功!");
                }
                mine.add(npid);
                return StubServer.ok("收藏成功!");
            }
        });
        s.route("/client/GeneralCate/getPicCate", req -> StubServer.ok(data.getAsJsonArray("picCates")));
        s.route("/client/GeneralCate/getPicList", req -> {
            Set<Integer> mine = pictureColls.getOrDefault(s.users.uidOf(req.session()), Set.of());
            int tucid = req.intParam("tucid", 0);
            JsonArray list = new JsonArray();
            for (JsonElement e : page(req, filter(pics, p -> p.get("tucid").getAsInt() == tucid))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("tuColl", mine.contains(p.get("tuid").getAsInt()) ? 1 : 0);
                list.add(p);
            }
            JsonObject out = new JsonObject();
            out.add("list", list);
            return StubServer.ok(out);
        });
        // Collecting a picture toggles it: a second call takes it out again.
        s.route("/client/Collection/addPicColl", req -> {
            Set<Integer> mine = pictureColls.computeIfAbsent(req.uid(), u -> ConcurrentHashMap.newKeySet());
            int tuid = req.intParam("tuid", 0);
            return StubServer.ok(mine.add(tuid) ? "收藏成功!" : mine.remove(tuid) ? "取消收藏成功!" : "");
        });
    }

    /** A seeded path "/home/files/x" becomes this server's URL, and the server answers it. */
    private static JsonObject served(StubServer s, JsonObject o, String field) {
        String path = o.get(field).getAsString();
        if (path.startsWith("/")) {
            s.route(path, req -> new StubServer.Reply(200, "file " + path));
            o.addProperty(field, s.url() + path);
        }
        return o;
    }

    private static boolean flag(JsonObject item, String name) {
        return item.has(name) && !item.get(name).isJsonNull() && item.get(name).getAsInt() == 1;
    }

    private static List<JsonElement> items(MediaApi m, Predicate<JsonObject> keep) {
        synchronized (m) {
            List<JsonElement> out = new ArrayList<>();
            for (JsonObject i : m.items.values()) {
                if (keep.test(i)) {
                    out.add(row(m, i));
                }
            }
            return out;
        }
    }

    /** An item as the lists show it: a copy with the count of its comments. */
    private static JsonObject row(MediaApi m, JsonObject item) {
        synchronized (m) {
            JsonObject row = item.deepCopy();
            row.addProperty("comments", m.countComments("", item.get("npid").getAsInt()));
            return row;
        }
    }

    static List<JsonElement> filter(JsonArray all, Predicate<JsonObject> keep) {
        List<JsonElement> out = new ArrayList<>();
        for (JsonElement e : all) {
            if (keep.test(e.getAsJsonObject())) {
                out.add(e);
            }
        }
        return out;
    }

    /** The page'th (from 1) run of limit entries; no limit, or limit -1, gives all. */
    static List<JsonElement> page(Req req, List<JsonElement> all) {
        int limit = req.intParam("limit", -1);
        if (limit < 0) {
            return all;
        }
        return StubServer.slice(all, req.intParam("page", 1), limit);
    }
}
