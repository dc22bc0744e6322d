package com.example.administrator.zhengxinguoxue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonObject;
import com.zhy.http.okhttp.OkHttpUtils;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import localserver.StubServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The tests' one helper: the local stub server (started once, the app pointed at it through the
 * zhengxin.server setting), a signed-in session, taps, and waiting for answers posted to the main looper.
 */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("zhengxin.server", server.url());
        openClickDebounce();
        return server;
    }

    /**
     * Opens ButterKnife's click debounce: a tap shuts it until the main looper runs its re-enable,
     * so a test that ends right after a tap would leave it shut for the tests after it.
     */
    private static void openClickDebounce() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the app on a port where nothing listens, so its requests fail as with no network; start() sets it back. */
    public static void offline() {
        try (ServerSocket free = new ServerSocket(0)) {
            System.setProperty("zhengxin.server", "http://127.0.0.1:" + free.getLocalPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server and signs the local WeChat user in, as the WeChat and member logins would. */
    public static JsonObject signIn() {
        return signIn("local-user", "本机用户", "男", "local-token");
    }

    /** Signs in a WeChat user of its own, named as its id, so the other tests' collections and vows don't mix in. */
    public static JsonObject signInAs(String weChatId) {
        return signIn(weChatId, weChatId, "女", "t");
    }

    private static JsonObject signIn(String weChatId, String name, String gender, String weChatToken) {
        StubServer s = start();
        JsonObject user = s.users.login(weChatId, name, gender, "", weChatToken);
        Constant.session = "PHPSESSID=" + s.users.newSession(user.get("uid").getAsInt());
        Constant.token = s.users.memberToken(user.get("uid").getAsInt());
        return user;
    }

    /** POSTs the form pairs (name, value, ...) to the server's /client/PATH with the session as Cookie; returns the body. */
    public static String call(String path, String session, String... form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request r = new Request.Builder().url(start().url() + "/client/" + path)
                .header("Cookie", session).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(r).execute()) {
            return response.body().string();
        }
    }

    /** The threads of the java.util.Timers now running. */
    public static Set<Thread> timerThreads() {
        Set<Thread> timers = new HashSet<>();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-")) {
                timers.add(t);
            }
        }
        return timers;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until no request is under way and what the answers posted has run. */
    public static void idleUntilAnswered() {
        idleUntil(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps the view as a user does. A tap shuts ButterKnife's click debounce until the main looper
     * runs its re-enable, so the looper runs before the tap and after it: the tap and the next one
     * go through, and what the tap posted has run.
     */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags a finger over the view from (fromX, fromY) to (toX, toY), through the point midway. */
    public static void drag(View v, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private TestServer() {
    }
}
