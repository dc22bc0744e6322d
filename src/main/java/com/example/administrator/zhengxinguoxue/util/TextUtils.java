package com.example.administrator.zhengxinguoxue.util;

/**
 * Text checks: a null or empty text counts as empty.
 */
public class TextUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
