/*
 * Local stub server, collections area: the user's collections listed and deleted
 * (Collection/getColl, getCollPic, delColls, delPicColls). They are read from the one store of
 * each kind, kept where the items are collected: lessons in MediaApi (Collection/addColl),
 * pictures in HomeApi (Collection/addPicColl). A row's id (unpcid, utucid) is the collected item's
 * own id, which is one per user.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class CollectApi {

    static void register(StubServer s) {
        // unpc_type 1: the collected lessons that have a video, 2: those that have audio; newest first
        s.route("/client/Collection/getColl", req -> {
            int uid = req.uid();
            String media = req.intParam("unpc_type", 0) == 1 ? "np_video" : "np_voice";
            MediaApi m = MediaApi.of(s);
            List<JsonObject> out = new ArrayList<>();
            synchronized (m) {
                for (int npid : m.collections.getOrDefault(uid, new ArrayList<>())) {
                    JsonObject item = m.items.get(npid);
                    if (item == null || !item.has(media) || item.get(media).getAsString().isEmpty()) {
                        continue;
                    }
                    JsonObject row = new JsonObject();
                    row.addProperty("unpcid", npid);
                    for (String f : new String[]{"npid", "np_name", "np_pic", "createtime"}) {
                        row.add(f, item.get(f));
                    }
                    row.add("npc_name", m.categories.get(item.get("np_c1").getAsInt()).get("npc_name"));
                    out.add(0, row);
                }
            }
            return StubServer.ok(out);
        });
        s.route("/client/Collection/delColls", req -> {
            int uid = req.uid();
            MediaApi m = MediaApi.of(s);
            synchronized (m) {
                return deleted(m.collections.getOrDefault(uid, new ArrayList<>()), ids(req));
            }
        });
        s.route("/client/Collection/getCollPic", req -> {
            Set<Integer> mine = HomeApi.pictureColls.getOrDefault(req.uid(), Set.of());
            List<JsonObject> out = new ArrayList<>();
            for (JsonElement e : HomeApi.pics) {
                if (mine.contains(e.getAsJsonObject().get("tuid").getAsInt())) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.add("utucid", row.get("tuid"));
                    out.add(row);
                }
            }
            return StubServer.ok(out);
        });
        s.route("/client/Collection/delPicColls", req ->
                deleted(HomeApi.pictureColls.getOrDefault(req.uid(), new HashSet<>()), ids(req)));
    }

    /** ids = "[3,7]" */
    static List<Integer> ids(Req req) {
        List<Integer> ids = new ArrayList<>();
        for (String id : req.param("ids", "").replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.parseInt(id));
            }
        }
        return ids;
    }

    private static Object deleted(Collection<Integer> mine, List<Integer> ids) {
        return mine.removeAll(ids) ? StubServer.ok("取消收藏成功") : StubServer.fail(400, "没有这些收藏");
    }
}
