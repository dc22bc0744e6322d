/*
 * One request to the local stub server: its params (query string and form, or multipart fields
 * and files), its raw body, and the user its PHPSESSID cookie names.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Req {
    public final String method;
    public final String path;
    public final byte[] raw;
    public final Map<String, String> params = new LinkedHashMap<>();
    /** Multipart files by field name. */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    private final StubServer server;
    private final HttpExchange exchange;

    Req(StubServer server, HttpExchange ex, byte[] raw) {
        this.server = server;
        this.exchange = ex;
        this.method = ex.getRequestMethod();
        this.path = ex.getRequestURI().getPath();
        this.raw = raw;
        parseForm(ex.getRequestURI().getRawQuery());
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body());
        } else if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(raw, type.substring(type.indexOf("boundary=") + 9), params, files);
        }
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    public String body() {
        return new String(raw, StandardCharsets.UTF_8);
    }

    public String param(String name) {
        return params.get(name);
    }

    public String param(String name, String dflt) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? dflt : v;
    }

    public int intParam(String name, int dflt) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    /** The session id of the Cookie header, or null. */
    public String session() {
        String cookie = header("Cookie");
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith("PHPSESSID=")) {
                return p.substring("PHPSESSID=".length());
            }
        }
        return null;
    }

    /** The signed-in user's uid; throws SessionExpired when the cookie names no live session. */
    public int uid() {
        Integer uid = server.users.uidOf(session());
        if (uid == null) {
            throw new StubServer.SessionExpired();
        }
        return uid;
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }
}
