package com.example.administrator.zhengxinguoxue.mine;

import android.view.View;

import com.example.administrator.zhengxinguoxue.TestServer;

/** Taps a view as a user does: a frame after the last tap, when ButterKnife's debounce allows clicks again. */
final class Tap {

    static void tap(View v) {
        TestServer.idleUntil(() -> true);
        v.performClick();
    }

    private Tap() {
    }
}
