/*
 * Local stub server, collections and local cache area: its endpoints (Collection/getColl,
 * getCollPic, delColls, delPicColls) and the one store of every user's collections, seeded from
 * data/collect.json. The players and the album screen collect through toggleColl / togglePicColl.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

class CollectApi {
    private static final Map<StubServer, Store> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Collected items: np items (unpc_type 1 video, 2 audio) and pictures, each row with its uid. */
    static final class Store {
        final List<JsonObject> colls = new ArrayList<>();
        final List<JsonObject> picColls = new ArrayList<>();
        int nextId = 1;
    }

    static void register(StubServer s) {
        Store store = new Store();
        JsonObject seed = s.data("collect");
        if (seed.has("colls")) {
            for (JsonElement e : seed.getAsJsonArray("colls")) {
                store.colls.add(number(store, e.getAsJsonObject(), "unpcid"));
            }
        }
        if (seed.has("picColls")) {
            for (JsonElement e : seed.getAsJsonArray("picColls")) {
                store.picColls.add(number(store, e.getAsJsonObject(), "utucid"));
            }
        }
        STORES.put(s, store);
        s.route("/client/Collection/getColl", req -> {
            int uid = req.uid();
            int type = req.intParam("unpc_type", 0);
            List<JsonObject> out = new ArrayList<>();
            synchronized (store) {
                for (JsonObject c : store.colls) {
                    if (c.get("uid").getAsInt() == uid && c.get("unpc_type").getAsInt() == type) {
                        out.add(0, c);
                    }
                }
            }
            return StubServer.ok(out);
        });
        s.route("/client/Collection/getCollPic", req -> {
            int uid = req.uid();
            List<JsonObject> out = new ArrayList<>();
            synchronized (store) {
                for (JsonObject c : store.picColls) {
                    if (c.get("uid").getAsInt() == uid) {
                        out.add(0, c);
                    }
                }
            }
            return StubServer.ok(out);
        });
        s.route("/client/Collection/delColls", req -> delete(store, store.colls, "unpcid", req));
        s.route("/client/Collection/delPicColls", req -> delete(store, store.picColls, "utucid", req));
    }

    /** Collects np for the user (unpc_type 1 video, 2 audio), or takes it out when collected;
     *  np holds npid, np_name, np_pic, npc_name. Returns whether it is collected now. */
    static boolean toggleColl(StubServer s, int uid, int unpcType, JsonObject np) {
        JsonObject row = new JsonObject();
        row.addProperty("unpc_type", unpcType);
        for (String f : new String[]{"npid", "np_name", "np_pic", "npc_name"}) {
            row.add(f, np.get(f));
        }
        return toggle(STORES.get(s), STORES.get(s).colls, "unpcid", "npid", uid, row);
    }

    /** Collects a picture (tuid, tu_name, tucid, tu_path, createtime) or takes it out again. */
    static boolean togglePicColl(StubServer s, int uid, JsonObject pic) {
        JsonObject row = new JsonObject();
        for (String f : new String[]{"tuid", "tu_name", "tucid", "tu_path", "createtime"}) {
            row.add(f, pic.get(f));
        }
        row.addProperty("colltime", now());
        return toggle(STORES.get(s), STORES.get(s).picColls, "utucid", "tuid", uid, row);
    }

    static boolean isColl(StubServer s, int uid, int npid) {
        return find(STORES.get(s), STORES.get(s).colls, "npid", uid, npid) != null;
    }

    static boolean isPicColl(StubServer s, int uid, int tuid) {
        return find(STORES.get(s), STORES.get(s).picColls, "tuid", uid, tuid) != null;
    }

    private static boolean toggle(Store store, List<JsonObject> rows, String idKey, String itemKey, int uid, JsonObject row) {
        synchronized (store) {
            JsonObject old = find(store, rows, itemKey, uid, row.get(itemKey).getAsInt());
            if (old != null) {
                rows.remove(old);
                return false;
            }
            row.addProperty("uid", uid);
            if (!row.has("createtime") || row.get("createtime").isJsonNull()) {
                row.addProperty("createtime", now());
            }
            rows.add(number(store, row, idKey));
            return true;
        }
    }

    private static JsonObject find(Store store, List<JsonObject> rows, String itemKey, int uid, int item) {
        synchronized (store) {
            for (JsonObject c : rows) {
                if (c.get("uid").getAsInt() == uid && c.get(itemKey).getAsInt() == item) {
                    return c;
                }
            }
            return null;
        }
    }

    /** ids = "[3,7]": the user's rows with those ids go. */
    private static Object delete(Store store, List<JsonObject> rows, String idKey, Req req) {
        int uid = req.uid();
        List<Integer> ids = new ArrayList<>();
        for (String id : req.param("ids", "").replaceAll("[\\[\\]\\s]", "").split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.parseInt(id));
            }
        }
        int n = 0;
        synchronized (store) {
            for (int i = rows.size() - 1; i >= 0; i--) {
                JsonObject c = rows.get(i);
                if (c.get("uid").getAsInt() == uid && ids.contains(c.get(idKey).getAsInt())) {
                    rows.remove(i);
                    n++;
                }
            }
        }
        return n > 0 ? StubServer.ok("删除成功") : StubServer.fail(400, "没有这些收藏");
    }

    private static JsonObject number(Store store, JsonObject row, String idKey) {
        row.addProperty(idKey, store.nextId++);
        return row;
    }

    private static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
