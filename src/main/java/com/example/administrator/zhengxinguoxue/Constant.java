package com.example.administrator.zhengxinguoxue;

/**
 * The signed-in user's values, shared by every screen. session is the Cookie every request
 * sends ("PHPSESSID=<id>"); it starts empty and is replaced by each login, which the re-login
 * timers poll for from other threads.
 */
public class Constant {
    public static volatile String session = "";
    public static String token = "";
    public static String phone = "";
    public static String upoint = "";
    public static String iconUrl = "";
    public static String name = "";
    public static String gender = "";
    public static String uid = "";
}
