/*
 * Local stub server, web pages area: the timed vow (克期取证) of sutra chanting the lecture pages
 * start through WebViewActivity's JavaScript bridge: spackage/chkspsc tells its state,
 * spackage/insspsc makes one (ttype 1-4 = a day, week, month or year; spsc_num = the count vowed),
 * spackage/upspnum adds chanted passes to it.
 */
package localserver;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class WebApi {
    private static final long DAY = 24L * 3600 * 1000;
    private static final long[] LENGTHS = {DAY, 7 * DAY, 30 * DAY, 365 * DAY};

    /** One user's vow: the count vowed, the count done, and when it ends. */
    static class Vow {
        int target;
        int done;
        long end;
    }

    static void register(StubServer s) {
        Map<Integer, Vow> vows = new ConcurrentHashMap<>();
        s.route("/client/spackage/chkspsc", req -> {
            Vow v = vows.get(req.uid());
            if (v == null) {
                return StubServer.fail(100, "请申请克期取证");
            } else if (v.done >= v.target) {
                return StubServer.ok("克期取证完成:" + v.done);
            } else if (System.currentTimeMillis() > v.end) {
                return StubServer.fail(101, "未在期限内完成，请诵经回向");
            }
            return StubServer.ok("正在进行克期取证中");
        });
        s.route("/client/spackage/insspsc", req -> {
            int type = req.intParam("ttype", 0);
            int target = req.intParam("spsc_num", 0);
            if (type < 1 || type > 4 || target <= 0) {
                return StubServer.fail(102, "参数错误");
            }
            Vow v = new Vow();
            v.target = target;
            v.end = System.currentTimeMillis() + LENGTHS[type - 1];
            vows.put(req.uid(), v);
            return StubServer.ok("创建成功");
        });
        s.route("/client/spackage/upspnum", req -> {
            Vow v = vows.get(req.uid());
            if (v == null) {
                return StubServer.fail(100, "请申请克期取证");
            }
            v.done += Math.max(0, req.intParam("num", 0));
            return StubServer.ok(v.done);
        });
    }
}
