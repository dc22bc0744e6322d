/*
 * Reads and writes boolean flags in the private SharedPreferences file named by FILE.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags kept in the app's default SharedPreferences file.
 */
public class PreferenceUtils {
    private static final String FILE = "zhengxinguoxue";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key) {
        // A key that was never written reads as false.
        return prefs(context).getBoolean(key, false);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory value at once and writes the file in the background.
        prefs(context).edit().putBoolean(key, value).apply();
    }
}
