/*
 * The local stub server's users and sessions: users seeded from data/start.json or made by the
 * WeChat login, the PHPSESSID sessions that name them, and the member service's tokens.
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Users {
    private final Map<Integer, JsonObject> byUid = new ConcurrentHashMap<>();
    private final Map<String, Integer> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> memberTokens = new ConcurrentHashMap<>();
    private int nextUid = 1;

    Users(StubServer server) {
        for (JsonElement e : server.data("start").getAsJsonArray("users")) {
            add(e.getAsJsonObject());
        }
    }

    private synchronized void add(JsonObject user) {
        int uid = user.get("uid").getAsInt();
        byUid.put(uid, user);
        nextUid = Math.max(nextUid, uid + 1);
    }

    /** The user of a WeChat account, made on its first login. */
    public synchronized JsonObject login(String otheruid, String uname, String gender, String upic, String token) {
        for (JsonObject u : byUid.values()) {
            if (u.get("otheruid").getAsString().equals(otheruid)) {
                u.addProperty("token", token);
                return u;
            }
        }
        JsonObject u = new JsonObject();
        u.addProperty("uid", nextUid);
        u.addProperty("uname", uname);
        u.addProperty("upic", upic);
        u.addProperty("uphone", "");
        u.addProperty("gender", gender);
        u.addProperty("upoint", 0);
        u.addProperty("isban", 0);
        u.addProperty("loginip", "127.0.0.1");
        u.addProperty("createtime", (int) (System.currentTimeMillis() / 1000));
        u.addProperty("openid", "wx" + otheruid);
        u.addProperty("otheruid", otheruid);
        u.addProperty("token", token);
        add(u);
        return u;
    }

    public JsonObject get(int uid) {
        return byUid.get(uid);
    }

    public String newSession(int uid) {
        String id = UUID.randomUUID().toString().replace("-", "").substring(0, 26);
        sessions.put(id, uid);
        return id;
    }

    public Integer uidOf(String session) {
        return session == null ? null : sessions.get(session);
    }

    /** The member service's token of the user, which its other calls take as authorization. */
    public String memberToken(int uid) {
        String token = "m" + Integer.toHexString((uid + get(uid).get("openid").getAsString()).hashCode());
        memberTokens.put(token, uid);
        return token;
    }

    public Integer uidOfMemberToken(String token) {
        return token == null ? null : memberTokens.get(token);
    }

    /** Ends every session, as the site does when they time out. */
    public void expireSessions() {
        sessions.clear();
    }
}
