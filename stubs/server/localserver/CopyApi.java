/*
 * Local stub server, copying scriptures and posts area: the lections to copy (lections/*) with each
 * user's copies, their index and the characters written, and the preview made from them; the post
 * service's picture upload (f/oss/upload) and post save (f/lotus/save), which keep what they get.
 * Previews and uploaded pictures are kept as files in a temporary folder and answered as file: URLs
 * (the app runs on the same machine as this server).
 */
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

class CopyApi {
    private static final int COLS = 10;
    private static final int CELL = 60;

    /** One user's copy of one lection: the index of the next character and the characters written. */
    static final class Copy {
        int ulectionid;
        int uid;
        JsonObject lection;
        int index;
        int createtime;
        final Map<Integer, byte[]> cells = new TreeMap<>();
    }

    private final StubServer s;
    private final Map<Integer, JsonObject> lections = new LinkedHashMap<>();
    /** uid -> lectionid -> copy, in the order the user started them. */
    private final Map<Integer, Map<Integer, Copy>> copies = new HashMap<>();
    /** uid -> the lectionid being copied. */
    private final Map<Integer, Integer> current = new HashMap<>();
    private final List<JsonObject> posts = new ArrayList<>();
    /** The addresses f/oss/upload answered. */
    private final List<String> uploads = new ArrayList<>();
    private final File dir;
    private int nextUlectionid = 1;
    private int nextFile = 1;

    private CopyApi(StubServer s) throws IOException {
        this.s = s;
        for (JsonElement e : s.data("copy").getAsJsonArray("lections")) {
            JsonObject l = e.getAsJsonObject();
            lections.put(l.get("lectionid").getAsInt(), l);
        }
        dir = Files.createTempDirectory("stub-copy").toFile();
        dir.deleteOnExit();
    }

    static void register(StubServer s) {
        CopyApi api;
        try {
            api = new CopyApi(s);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.route("/client/lections/leclist", api::leclist);
        s.route("/client/lections/myleclist", req -> api.myleclist(req.uid()));
        s.route("/client/lections/startwlec", req -> api.start(req.uid(), req.intParam("lection_id", 0)));
        s.route("/client/lections/usercwlec", req -> api.current(req.uid()));
        s.route("/client/lections/nextcell", req -> api.nextcell(req.uid(), req.intParam("lection_id", 0), req.param("cpic")));
        s.route("/client/lections/getcbg", req -> api.preview(req.uid(), req.intParam("lection_id", 0)));
        s.route("/client/lections/restartlec", req -> api.restart(req.uid(), req.intParam("lection_id", 0)));
        s.route("/f/oss/upload", api::upload);
        s.route("/f/lotus/save", api::save);
    }

    private Object leclist(Req req) {
        req.uid();
        int page = Math.max(1, req.intParam("page", 1));
        int limit = Math.max(1, req.intParam("limit", 10));
        List<Map<String, Object>> rows = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>(lections.values());
        for (int i = (page - 1) * limit; i < Math.min(all.size(), page * limit); i++) {
            JsonObject l = all.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("lectionid", l.get("lectionid").getAsInt());
            row.put("lection_name", l.get("lection_name").getAsString());
            row.put("lection_num", text(l).length());
            row.put("createtime", l.get("createtime").getAsInt());
            rows.add(row);
        }
        Map<String, Object> paged = new LinkedHashMap<>();
        paged.put("total", all.size());
        paged.put("per_page", limit);
        paged.put("current_page", page);
        paged.put("last_page", Math.max(1, (all.size() + limit - 1) / limit));
        paged.put("data", rows);
        return StubServer.ok(paged);
    }

    private synchronized Object myleclist(int uid) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Copy c : copies.getOrDefault(uid, new LinkedHashMap<>()).values()) {
            Map<String, Object> row = row(c);
            row.remove("lection_text");
            row.remove("ulectionid");
            row.put("percent", c.cells.size() * 100 / text(c.lection).length());
            rows.add(row);
        }
        return StubServer.ok(rows);
    }

    /** Makes the lection the user's current one, keeping an earlier copy of it where to resume. */
    private synchronized Object start(int uid, int lectionid) {
        if (!lections.containsKey(lectionid)) {
            return StubServer.fail(404, "经文不存在");
        }
        current.put(uid, lectionid);
        return StubServer.ok(row(copy(uid, lectionid)));
    }

    /** The current copy; a user who never chose one starts on the first lection. */
    private synchronized Object current(int uid) {
        Integer lectionid = current.get(uid);
        if (lectionid == null) {
            lectionid = lections.keySet().iterator().next();
            current.put(uid, lectionid);
        }
        return StubServer.ok(row(copy(uid, lectionid)));
    }

    /** Stores the drawing as the character at the index and moves on, staying on the last one. */
    private synchronized Object nextcell(int uid, int lectionid, String cpic) throws IOException {
        if (!lections.containsKey(lectionid)) {
            return StubServer.fail(404, "经文不存在");
        }
        byte[] jpeg;
        try {
            jpeg = Base64.getMimeDecoder().decode(cpic == null ? "" : cpic);
        } catch (IllegalArgumentException e) {
            jpeg = new byte[0];
        }
        if (ImageIO.read(new ByteArrayInputStream(jpeg)) == null) {
            return StubServer.fail(400, "图片无效");
        }
        Copy c = copy(uid, lectionid);
        c.cells.put(c.index, jpeg);
        c.index = Math.min(c.index + 1, text(c.lection).length() - 1);
        return StubServer.ok(row(c));
    }

    /** The characters written so far, each in its place on the copying paper, as a PNG's URL. */
    private synchronized Object preview(int uid, int lectionid) throws IOException {
        if (!lections.containsKey(lectionid)) {
            return StubServer.fail(404, "经文不存在");
        }
        Copy c = copy(uid, lectionid);
        int len = text(c.lection).length();
        int rows = (len + COLS - 1) / COLS;
        BufferedImage img = new BufferedImage(COLS * CELL, rows * CELL, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xF5F1E8));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        for (int i = 0; i < len; i++) {
            int x = i % COLS * CELL;
            int y = i / COLS * CELL;
            byte[] cell = c.cells.get(i);
            if (cell != null) {
                g.drawImage(ImageIO.read(new ByteArrayInputStream(cell)), x, y, CELL, CELL, null);
            }
            g.setColor(new Color(0xC0392B));
            g.drawRect(x, y, CELL - 1, CELL - 1);
        }
        g.dispose();
        File out = new File(dir, "cbg-" + c.ulectionid + "-" + nextFile++ + ".png");
        ImageIO.write(img, "png", out);
        out.deleteOnExit();
        return StubServer.ok(out.toURI().toString());
    }

    /** Starts the copy over: back to the first character, the characters written dropped. */
    private synchronized Object restart(int uid, int lectionid) {
        if (!lections.containsKey(lectionid)) {
            return StubServer.fail(404, "经文不存在");
        }
        Copy c = copy(uid, lectionid);
        c.index = 0;
        c.cells.clear();
        return StubServer.ok(row(c));
    }

    private synchronized Object upload(Req req) throws IOException {
        if (s.users.uidOfMemberToken(req.header("authorization")) == null) {
            return StubServer.fail(403, "请先登录");
        }
        byte[] file = req.files.get("file");
        if (file == null || file.length == 0) {
            return StubServer.fail(400, "没有文件");
        }
        File out = new File(dir, "oss-" + nextFile++ + ".jpg");
        Files.write(out.toPath(), file);
        out.deleteOnExit();
        uploads.add(out.toURI().toString());
        return StubServer.ok(out.toURI().toString());
    }

    /**
     * Keeps the post of the member whose token is the authorization, whose pictures must be ones
     * f/oss/upload stored (or "" for none); answers that token.
     */
    private synchronized Object save(Req req) {
        String auth = req.header("authorization");
        if (s.users.uidOfMemberToken(auth) == null) {
            return StubServer.fail(403, "请先登录");
        }
        JsonObject post = JsonParser.parseString(req.body()).getAsJsonObject();
        for (JsonElement e : post.getAsJsonArray("lotusImageList")) {
            JsonElement image = e.getAsJsonObject().get("image");
            if (image == null || !image.getAsString().isEmpty() && !uploads.contains(image.getAsString())) {
                return StubServer.fail(400, "图片不存在");
            }
        }
        posts.add(post);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", auth);
        m.put("msg", "发布成功");
        m.put("code", 200);
        m.put("data", posts.size());
        return m;
    }

    private Copy copy(int uid, int lectionid) {
        Map<Integer, Copy> mine = copies.computeIfAbsent(uid, k -> new LinkedHashMap<>());
        Copy c = mine.get(lectionid);
        if (c == null) {
            c = new Copy();
            c.ulectionid = nextUlectionid++;
            c.uid = uid;
            c.lection = lections.get(lectionid);
            c.createtime = (int) (System.currentTimeMillis() / 1000);
            mine.put(lectionid, c);
        }
        return c;
    }

    private static String text(JsonObject lection) {
        return lection.get("lection_text").getAsString();
    }

    /** A copy in the shape of WriteTextBean's data. */
    private static Map<String, Object> row(Copy c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("lectionid", c.lection.get("lectionid").getAsInt());
        m.put("lection_name", c.lection.get("lection_name").getAsString());
        m.put("lection_num", text(c.lection).length());
        m.put("lection_text", text(c.lection));
        m.put("ulectionid", c.ulectionid);
        m.put("uid", c.uid);
        m.put("ulection_index", c.index);
        m.put("ulection_num", c.cells.size());
        m.put("createtime", c.createtime);
        return m;
    }
}
