package com.example.administrator.zhengxinguoxue.util;

/**
 * Tells a tap that comes at least MIN_DELAY after the previous one (true) from a quick repeat.
 */
public class ClickUtil {
    private static final long MIN_DELAY = 1000;
    private static long lastClickTime;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        boolean flag = now - lastClickTime >= MIN_DELAY;
        lastClickTime = now;
        return flag;
    }
}
