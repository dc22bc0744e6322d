package com.example.administrator.zhengxinguoxue.mine;

import android.view.View;

import com.example.administrator.zhengxinguoxue.TestServer;

import butterknife.internal.DebouncingOnClickListener;

/** Taps a view as a user does: a frame after the last tap, when ButterKnife's debounce allows clicks again. */
final class Tap {

    static void tap(View v) {
        TestServer.idleUntil(() -> true);
        try {
            // its re-enabling runnable may have been dropped with an earlier test's looper
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
    }

    private Tap() {
    }
}
