package com.example.administrator.zhengxinguoxue.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the server's Unix-second timestamps.
 */
public class DateUtil {

    /**
     * The 1000L makes the product a long: 2,000,000,000 * 1000 would overflow in int arithmetic.
     * The date is formatted in the device's time zone.
     */
    public static String getDateToString(int seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000L));
    }
}
