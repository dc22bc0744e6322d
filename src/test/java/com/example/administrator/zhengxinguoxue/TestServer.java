package com.example.administrator.zhengxinguoxue;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonObject;

import java.util.function.BooleanSupplier;

import localserver.StubServer;

/**
 * The tests' one helper: the local stub server (started once, the app pointed at it through the
 * zhengxin.server setting), a signed-in session, and waiting for answers posted to the main looper.
 */
public final class TestServer {
    private static StubServer server;

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("zhengxin.server", server.url());
        return server;
    }

    /** Starts the server and signs the local WeChat user in, as the WeChat login would. */
    public static JsonObject signIn() {
        StubServer s = start();
        JsonObject user = s.users.login("local-user", "本机用户", "男", "", "local-token");
        Constant.session = "PHPSESSID=" + s.users.newSession(user.get("uid").getAsInt());
        return user;
    }

    /** Runs the main looper until the condition holds; fails after five seconds. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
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

    private TestServer() {
    }
}
