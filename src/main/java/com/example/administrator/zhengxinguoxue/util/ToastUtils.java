package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts made on the calling thread, which must have a Looper (the main thread does).
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }
}
