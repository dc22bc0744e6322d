/*
 * Keeps a static list of activities: each addActivity call first drops the entries that are
 * finishing or destroyed, then appends the new one.
 */
package com.example.administrator.zhengxinguoxue.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The web screens opened so far that are still alive.
 */
public class ActivityCollector {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next();
            // Removing through the iterator avoids a ConcurrentModificationException while the
            // list is pruned.
            if (a.isFinishing() || a.isDestroyed()) {
                it.remove();
            }
        }
        activities.add(activity);
    }
}
