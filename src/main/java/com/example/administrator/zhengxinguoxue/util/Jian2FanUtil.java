package com.example.administrator.zhengxinguoxue.util;

import android.icu.text.Transliterator;

/**
 * Converts the Chinese script of a text (HTML passes through unchanged, tags are Latin):
 * change gives the traditional (正体) form, change1 the simplified (简体) form.
 */
public class Jian2FanUtil {
    private static Transliterator toTraditional;
    private static Transliterator toSimplified;

    public static synchronized String change(String text) {
        if (text == null) {
            return null;
        }
        if (toTraditional == null) {
            toTraditional = Transliterator.getInstance("Hans-Hant");
        }
        return toTraditional.transliterate(text);
    }

    public static synchronized String change1(String text) {
        if (text == null) {
            return null;
        }
        if (toSimplified == null) {
            toSimplified = Transliterator.getInstance("Hant-Hans");
        }
        return toSimplified.transliterate(text);
    }
}
