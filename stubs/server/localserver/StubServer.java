/*
 * The small local replacement of the app's backend (its servers can't be had here). It answers, on
 * this machine, the endpoints the app calls under api.service.example/client/, member-service's
 * f/member/login and service.example's f/lotus/save and f/oss/upload, all on one port: the app's
 * "zhengxin.server" setting points every request here with its path kept. State lives in memory,
 * seeded from stubs/server/data/*.json; every answer is computed from that state and the request.
 * Each area of the app registers its endpoints from its own *Api class.
 * Run alone: java ... localserver.StubServer [port]
 */
package localserver;

import com.example.administrator.zhengxinguoxue.util.MyCallBack;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class StubServer {

    /** One endpoint: returns a String (sent as it is), a Reply, or any object (sent as JSON). */
    public interface Route {
        Object handle(Req req) throws Exception;
    }

    /** Thrown by Req.uid() when the request carries no live session. */
    public static class SessionExpired extends RuntimeException {
    }

    /** An answer with its own status or headers (a Content-Type given replaces the JSON one). */
    public static class Reply {
        final int status;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String body) {
            this(status, body.getBytes(StandardCharsets.UTF_8));
        }

        public Reply(int status, byte[] body) {
            this.status = status;
            this.body = body;
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    public final Gson gson = new Gson();
    public final Users users;
    private final HttpServer http;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        users = new Users(this);
        StartApi.register(this);
        MediaApi.register(this);
        HomeApi.register(this);
        LectureApi.register(this);
        CollectApi.register(this);
        CopyApi.register(this);
        MineApi.register(this);
    }

    /** Starts a server on the port (0 for a free one). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        s.http.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint under its path, e.g. "/client/pindex/wxlogin". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** The seed data of one area, stubs/server/data/NAME.json. */
    public JsonObject data(String name) {
        InputStream in = StubServer.class.getResourceAsStream("/data/" + name + ".json");
        if (in == null) {
            return new JsonObject();
        }
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The usual answer: {"code":200,"msg":"success","data":data}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("msg", "success");
        m.put("data", data);
        return m;
    }

    /** The page'th (from 1) run of size entries of a list. */
    public static <T> List<T> slice(List<T> all, int page, int size) {
        int from = Math.min(all.size(), Math.max(0, (page - 1) * size));
        return all.subList(from, Math.min(from + size, all.size()));
    }

    /** An answer with another code and a message. */
    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        return m;
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Route route = routes.get(ex.getRequestURI().getPath());
            if (route == null) {
                reply = new Reply(404, "{\"code\":404,\"msg\":\"no such endpoint\"}");
            } else {
                Object out;
                Req req = new Req(this, ex, readAll(ex.getRequestBody()));
                try {
                    out = route.handle(req);
                } catch (SessionExpired e) {
                    out = fail(MyCallBack.SESSION_EXPIRED, "登录超时，请重新登录");
                }
                if (out instanceof Reply) {
                    reply = (Reply) out;
                } else if (out instanceof String) {
                    reply = new Reply(200, (String) out);
                } else {
                    reply = new Reply(200, out instanceof JsonElement ? out.toString() : gson.toJson(out));
                }
            }
        } catch (Exception e) {
            reply = new Reply(500, "{\"code\":500,\"msg\":\"" + e + "\"}");
        }
        byte[] bytes = reply.body;
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        ex.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server at " + s.url());
    }
}
