/*
 * Local stub server, home and browsing area: its endpoints. Seeded from data/home.json: the top
 * categories, the items (videos np_type 1, audio 2, books 3) with their category np_c1, the banner
 * slides, the album categories and their pictures, and the user guide. The users' collected
 * pictures and books live here in memory (the collections area reads them).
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
    /** uid -> collected picture ids (tuid), and uid -> collected book ids (npid). */
    static final Map<Integer, Set<Integer>> pictureColls = new ConcurrentHashMap<>();
    static final Map<Integer, Set<Integer>> bookColls = new ConcurrentHashMap<>();
    static JsonArray items;
    static JsonArray pics;

    static void register(StubServer s) {
        JsonObject data = s.data("home");
        JsonArray categories = data.getAsJsonArray("categories");
        items = data.getAsJsonArray("items");
        pics = data.getAsJsonArray("pics");

        s.route("/client/GeneralCate/getTopCate", req -> {
            req.uid();
            return StubServer.ok(categories);
        });
        s.route("/client/SingleQuery/getSlide", req -> {
            req.uid();
            return StubServer.ok(data.getAsJsonArray("slides"));
        });
        s.route("/client/SingleQuery/getIntroinfo", req -> {
            req.uid();
            JsonObject intro = new JsonObject();
            intro.add("content", data.get("intro"));
            return StubServer.ok(intro);
        });
        s.route("/client/GeneralCate/getRecom", req -> {
            req.uid();
            return StubServer.ok(page(req, filter(items, i -> i.get("np_isindex").getAsInt() == 1)));
        });
        // Search by name: every item whose name holds the text (an empty text holds in all).
        s.route("/client/GeneralCate/getNameSearch", req -> {
            req.uid();
            String name = req.param("np_name", "");
            return StubServer.ok(page(req, filter(items, i -> i.get("np_name").getAsString().contains(name))));
        });
        // The categories holding items of one kind: has_voice=1 (audio) or has_book=1 (books).
        s.route("/client/GeneralCate/getSearch", req -> {
            String kind = kind(req, "has_");
            List<JsonElement> out = new ArrayList<>();
            for (JsonElement c : categories) {
                int npcid = c.getAsJsonObject().get("npcid").getAsInt();
                if (!filter(items, i -> i.get("np_c1").getAsInt() == npcid && i.get(kind).getAsInt() == 1).isEmpty()) {
                    out.add(c);
                }
            }
            return StubServer.ok(out);
        });
        // The items of a category of one kind: np_voice=1 or np_book=1.
        s.route("/client/GeneralCate/getList", req -> {
            String kind = kind(req, "np_");
            int npcid = req.intParam("npcid", 0);
            return StubServer.ok(filter(items, i -> i.get("np_c1").getAsInt() == npcid && i.get(kind).getAsInt() == 1));
        });
        // A category's videos (type 1) or audio (type 2) as list rows; limit -1 = all.
        s.route("/client/GeneralCate/getTwoCate", req -> {
            req.uid();
            int npcid = req.intParam("npcid", 0);
            int type = req.intParam("type", 0);
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : page(req, filter(items, i -> i.get("np_c1").getAsInt() == npcid && i.get("np_type").getAsInt() == type))) {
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
        // A book to read (np_book=1): its text and whether the user collected it.
        s.route("/client/GeneralCate/getInfo", req -> {
            int uid = req.uid();
            int npid = req.intParam("npid", 0);
            List<JsonElement> found = filter(items, i -> i.get("npid").getAsInt() == npid);
            if (found.isEmpty()) {
                return StubServer.fail(404, "没有这本书");
            }
            JsonObject book = found.get(0).getAsJsonObject().deepCopy();
            book.addProperty("isBookC", bookColls.getOrDefault(uid, Set.of()).contains(npid) ? 1 : 0);
            return StubServer.ok(book);
        });
        s.route("/client/Collection/addColl", req ->
                StubServer.ok(toggle(bookColls, req.uid(), req.intParam("npid", 0))));
        // Collecting toggles: a second call on the same picture takes it out again.
        s.route("/client/Collection/addPicColl", req ->
                StubServer.ok(toggle(pictureColls, req.uid(), req.intParam("tuid", 0))));
    }

    /** Adds id to the user's set, or takes it out when it is there; answers the message the app shows. */
    static String toggle(Map<Integer, Set<Integer>> colls, int uid, int id) {
        Set<Integer> mine = colls.computeIfAbsent(uid, u -> ConcurrentHashMap.newKeySet());
        return mine.add(id) ? "收藏成功!" : mine.remove(id) ? "取消收藏成功!" : "";
    }

    /** "has_voice"/"has_book" (prefix "has_") or "np_voice"/"np_book" asked for -> the item's flag. */
    private static String kind(Req req, String prefix) {
        return "1".equals(req.param(prefix + "book")) ? "has_book" : "1".equals(req.param(prefix + "video")) ? "has_video" : "has_voice";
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
        int from = Math.max(0, (req.intParam("page", 1) - 1) * limit);
        return all.subList(Math.min(from, all.size()), Math.min(from + limit, all.size()));
    }
}
