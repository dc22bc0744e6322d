package com.example.administrator.zhengxinguoxue.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The web screens opened so far.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
