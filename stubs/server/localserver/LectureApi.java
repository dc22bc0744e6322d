/*
 * Local stub server, lectures, lessons and prayers area: the lecture lists and details
 * (Spackage/getSpackTwo, spackage/getspackageinfo), the 拜佛 and 功课 items and their teaching
 * videos (WorshipV/*), the collections of all three, stored per user, the timed vows (克期取证) of
 * 拜佛 and 功课 with their pass counts, and the dedications (backsf/doback). Seeded from
 * data/lecture.json.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves lecture lists and details, 拜佛 and 功课 items, per-user collections, timed vows and
 * dedications, all read from the seeded lecture arrays and kept in memory by one instance whose
 * monitor guards every map, list and counter. The item details, collections and vow routes are
 * registered by the worship and vow helpers once per kind, so each kind keeps its own state. A
 * vow's life runs through its routes: inssp..sc creates it and refuses a second one, upsp..num
 * adds passes, chksp..sc reports progress and drops a vow that expired unfinished, and doback with
 * back_type 5 or 6 removes a fulfilled vow.
 */
class LectureApi {
    private static final String C = "/client/";
    /** Days of a vow's period by ttype: 1 day, 2 week, 3 month, 4 year. */
    private static final int[] PERIOD_DAYS = {0, 1, 7, 30, 365};

    /** One timed vow: finish num passes within the period of ttype from start. */
    private static class Vow {
        int ttype;
        int num;
        int done;
        long start;

        boolean expired() {
            return System.currentTimeMillis() > start + PERIOD_DAYS[ttype] * 86400000L;
        }
    }

    private final StubServer s;
    private final JsonArray lectures;
    private final JsonArray buddha;
    private final JsonArray lessons;
    /** Collections by kind ("sp" lectures, "bf" 拜佛, "gk" 功课), then by uid. */
    private final Map<String, Map<Integer, List<JsonObject>>> colls = new HashMap<>();
    /** Vows by kind ("bf", "gk", "sc") and uid. */
    private final Map<String, Vow> vows = new HashMap<>();
    private final List<JsonObject> dedications = new ArrayList<>();
    private int nextUspcid = 1;

    private LectureApi(StubServer s) {
        this.s = s;
        JsonObject data = s.data("lecture");
        lectures = data.getAsJsonArray("lectures");
        buddha = data.getAsJsonArray("buddha");
        lessons = data.getAsJsonArray("lessons");
    }

    static void register(StubServer s) {
        LectureApi a = new LectureApi(s);
        s.route(C + "Spackage/getSpackTwo", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : a.lectures) {
                JsonObject sp = e.getAsJsonObject();
                if (sp.get("spcid").getAsInt() == req.intParam("spcid", 0)
                        && sp.get("sp_type").getAsInt() == req.intParam("type", 1)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("spid", sp.get("spid").getAsInt());
                    row.put("spc_name", sp.get("sp_name").getAsString());
                    row.put("plays", sp.get("plays").getAsInt());
                    row.put("comments", sp.get("comments").getAsInt());
                    row.put("createtime", sp.get("createtime").getAsInt());
                    out.add(row);
                }
            }
            return StubServer.ok(out);
        });
        s.route(C + "spackage/getspackageinfo", req -> {
            JsonObject sp = find(a.lectures, req.intParam("spid", 0));
            if (sp == null) {
                return StubServer.fail(404, "没有该讲堂");
            }
            JsonArray same = new JsonArray();
            for (JsonElement e : a.lectures) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("spcid").equals(sp.get("spcid")) && o.get("sp_type").equals(sp.get("sp_type"))) {
                    same.add(o);
                }
            }
            return a.detail("sp", req.uid(), sp, same, true);
        });
        a.worship("buddha", "bf", a.buddha, "baddhaColl", "baddhaList", "delBaddhaColl");
        a.worship("lessons", "gk", a.lessons, "LessonsColl", "lessonsList", "delLessonsColl");
        s.route(C + "WorshipV/buddhaV", req -> a.teachVideo(a.buddha, "spgk"));
        s.route(C + "WorshipV/lessonsV", req -> a.teachVideo(a.lessons, "spbf"));
        s.route(C + "Collection/addspColl", req -> a.collect("sp", a.lectures, req));
        s.route(C + "Collection/getspcoll", req -> StubServer.ok(a.collection("sp", req.uid())));
        s.route(C + "Collection/delspColls", req -> a.delete("sp", req));
        a.vow("bf", "拜佛");
        a.vow("gk", "功课");
        // the sutra-chanting vow the lecture pages start through WebViewActivity: spackage/chkspsc, insspsc, upspnum
        a.vow("sc", "");
        s.route(C + "backsf/doback", req -> {
            int uid = req.uid();
            JsonObject d = new JsonObject();
            d.addProperty("uid", uid);
            d.addProperty("back_type", req.param("back_type", ""));
            d.addProperty("back_data", req.param("back_data", ""));
            d.addProperty("createtime", (int) (System.currentTimeMillis() / 1000));
            synchronized (a) {
                a.dedications.add(d);
                // dedicating a fulfilled vow closes it: 功课 (5); 拜佛 or 诵经 (6, sent after either)
                String type = req.param("back_type", "");
                for (String kind : "5".equals(type) ? new String[]{"gk"} : "6".equals(type) ? new String[]{"bf", "sc"} : new String[0]) {
                    Vow v = a.vows.get(kind + uid);
                    if (v != null && v.done >= v.num) {
                        a.vows.remove(kind + uid);
                    }
                }
            }
            return StubServer.ok("回向成功");
        });
    }

    private static JsonObject find(JsonArray items, int spid) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("spid").getAsInt() == spid) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The 拜佛 or 功课 endpoints: item data (first item when spid is empty) and collections. */
    private void worship(String name, String kind, JsonArray items, String coll, String list, String del) {
        s.route(C + "WorshipV/" + name + "Data", req -> {
            int first = items.get(0).getAsJsonObject().get("spid").getAsInt();
            JsonObject item = find(items, req.intParam("spid", first));
            if (item == null) {
                return StubServer.fail(404, "没有该条目");
            }
            return detail(kind, req.uid(), item, items, !req.param("spid", "").isEmpty());
        });
        s.route(C + "WorshipV/" + coll, req -> collect(kind, items, req));
        s.route(C + "WorshipV/" + list, req -> StubServer.ok(collection(kind, req.uid())));
        s.route(C + "WorshipV/" + del, req -> delete(kind, req));
    }

    /** {info, list}: the item (isVideoC for this user; a play counted when opened) and its neighbours. */
    private synchronized Map<String, Object> detail(String kind, int uid, JsonObject item, JsonArray all, boolean play) {
        int spid = item.get("spid").getAsInt();
        if (play) {
            item.addProperty("plays", item.get("plays").getAsInt() + 1);
        }
        JsonObject info = item.deepCopy();
        info.addProperty("isVideoC", indexOf(collection(kind, uid), spid) >= 0 ? 1 : 0);
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            for (String f : new String[]{"spid", "sp_name", "sp_tnum", "plays", "comments"}) {
                row.add(f, o.get(f));
            }
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", info);
        data.put("list", list);
        return StubServer.ok(data);
    }

    /** The teaching video: the item that has one, under the field prefix its bean reads. */
    private Object teachVideo(JsonArray items, String p) {
        for (JsonElement e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("teach_video")) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put(p + "id", o.get("spid").getAsInt());
                data.put(p + "_name", o.get("sp_name").getAsString());
                data.put(p + "_aname", o.get("sp_aname").getAsString());
                data.put(p + "_video", o.get("teach_video").getAsString());
                data.put("createtime", o.get("createtime").getAsInt());
                return StubServer.ok(data);
            }
        }
        return StubServer.ok(new JsonObject());
    }

    private synchronized List<JsonObject> collection(String kind, int uid) {
        return colls.computeIfAbsent(kind, k -> new HashMap<>()).computeIfAbsent(uid, k -> new ArrayList<>());
    }

    private static int indexOf(List<JsonObject> coll, int spid) {
        for (int i = 0; i < coll.size(); i++) {
            if (coll.get(i).get("spid").getAsInt() == spid) {
                return i;
            }
        }
        return -1;
    }

    /** Collects the item, or takes it out of the collection when it is in already. */
    private synchronized Object collect(String kind, JsonArray items, Req req) {
        List<JsonObject> coll = collection(kind, req.uid());
        JsonObject item = find(items, req.intParam("spid", 0));
        if (item == null) {
            return StubServer.fail(404, "没有该条目");
        }
        int at = indexOf(coll, item.get("spid").getAsInt());
        if (at >= 0) {
            coll.remove(at);
            return StubServer.ok("已取消收藏");
        }
        JsonObject c = new JsonObject();
        c.addProperty("uspcid", nextUspcid++);
        if (item.has("sp_type")) {
            c.addProperty("uspc_type", item.get("sp_type").getAsInt());
        }
        for (String f : new String[]{"spid", "sp_name", "sp_pic"}) {
            c.add(f, item.get(f));
        }
        c.addProperty("createtime", (int) (System.currentTimeMillis() / 1000));
        coll.add(0, c);
        return StubServer.ok("收藏成功");
    }

    /** Deletes the collections whose uspcid is in spids, e.g. "[12,40]". */
    private synchronized Object delete(String kind, Req req) {
        List<JsonObject> coll = collection(kind, req.uid());
        List<Integer> ids = new ArrayList<>();
        for (String id : req.param("spids", "").replaceAll("[\\[\\] ]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.parseInt(id));
            }
        }
        coll.removeIf(c -> ids.contains(c.get("uspcid").getAsInt()));
        return StubServer.ok("取消收藏成功");
    }

    /** The three vow endpoints of a kind: check (chksp..sc), create (inssp..sc), count (upsp..num). */
    private void vow(String kind, String label) {
        String code = kind.equals("bf") ? "bf" : kind.equals("gk") ? "gz" : "";
        s.route(C + "spackage/chksp" + code + "sc", req -> {
            int uid = req.uid();
            synchronized (this) {
                Vow v = vows.get(kind + uid);
                if (v == null) {
                    return StubServer.ok("请申请克期取证");
                }
                if (v.done >= v.num) {
                    return StubServer.ok(label + "克期取证完成:" + v.done);
                }
                if (v.expired()) {
                    vows.remove(kind + uid);
                    return StubServer.ok("克期取证期限已过，未能圆满诵经回向");
                }
                return StubServer.ok("正在进行克期取证中，已完成" + v.done + "/" + v.num);
            }
        });
        s.route(C + "spackage/inssp" + code + "sc", req -> {
            int uid = req.uid();
            int ttype = req.intParam("ttype", 0);
            int num = req.intParam("spsc_num", 0);
            if (ttype < 1 || ttype > 4 || num < 1) {
                return StubServer.fail(400, "请填写正确的期限和数量");
            }
            synchronized (this) {
                if (vows.containsKey(kind + uid)) {
                    return StubServer.fail(409, "正在进行克期取证中");
                }
                Vow v = new Vow();
                v.ttype = ttype;
                v.num = num;
                v.start = System.currentTimeMillis();
                vows.put(kind + uid, v);
            }
            return StubServer.ok("创建成功");
        });
        s.route(C + "spackage/upsp" + code + "num", req -> {
            int uid = req.uid();
            synchronized (this) {
                Vow v = vows.get(kind + uid);
                if (v == null || v.expired()) {
                    return StubServer.fail(404, "请申请克期取证");
                }
                v.done += req.intParam("num", 1);
                return StubServer.ok(v.done);
            }
        });
    }
}
