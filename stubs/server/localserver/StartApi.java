/*
 * Local stub server, start area: the WeChat login (pindex/wxlogin), the member service's login
 * (f/member/login) and the signed-in user's profile (users/getloginudata).
 */
package localserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.Map;

class StartApi {
    private static final String[] PUBLIC_FIELDS = {"uid", "uname", "upic", "uphone", "gender", "upoint",
            "isban", "loginip", "createtime", "openid"};

    static void register(StubServer s) {
        s.route("/client/pindex/wxlogin", req -> {
            JsonObject user = s.users.login(req.param("otheruid", ""), req.param("uname", ""),
                    req.param("gender", ""), req.param("upic", ""), req.param("token", ""));
            String session = s.users.newSession(user.get("uid").getAsInt());
            return new StubServer.Reply(200, s.gson.toJson(StubServer.ok(publicFields(user))))
                    .header("Set-Cookie", "PHPSESSID=" + session + "; path=/");
        });
        s.route("/f/member/login", req -> {
            JsonObject sent = JsonParser.parseString(
                    JsonParser.parseString(req.body()).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
            JsonObject user;
            try {
                user = s.users.get(sent.get("uid").getAsInt());
            } catch (RuntimeException e) {
                user = null;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (user == null || !user.get("openid").getAsString().equals(sent.get("openid").getAsString())) {
                m.put("token", "");
                m.put("msg", "用户不存在");
                m.put("code", 404);
            } else if (user.get("isban").getAsInt() != 0) {
                m.put("token", "");
                m.put("msg", "账号已禁用");
                m.put("code", 403);
            } else {
                m.put("token", s.users.memberToken(user.get("uid").getAsInt()));
                m.put("msg", "登录成功");
                m.put("code", 200);
            }
            return m;
        });
        s.route("/client/users/getloginudata", req -> StubServer.ok(s.users.get(req.uid())));
    }

    private static Map<String, Object> publicFields(JsonObject user) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String f : PUBLIC_FIELDS) {
            data.put(f, user.get(f).getAsString());
        }
        return data;
    }
}
