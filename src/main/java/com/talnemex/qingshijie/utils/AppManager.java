/*
 * Keeps a process-wide list of Activity instances so pages can be closed by class from anywhere,
 * and starts new pages from the application context. The single instance is created lazily under
 * the class lock. addActivity prunes finishing entries before adding, and finishActivity both
 * finishes and drops the matching entries.
 */
package com.talnemex.qingshijie.utils;

import android.app.Activity;
import android.content.Intent;

import com.talnemex.qingshijie.APP;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 页面管理：记录通过 APP.addActivity 打开的页面，按类名关闭，或从应用中打开新页面。
 */
public class AppManager {

    private static AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // 已关闭的页面不再保留
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().isFinishing()) {
                it.remove();
            }
        }
        activities.add(activity);
    }

    /**
     * 关闭指定类的所有页面
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            // Compares exact classes, so subclasses of cls are left open.
            if (activity.getClass() == cls) {
                activity.finish();
                // Removing through the iterator avoids ConcurrentModificationException while the
                // loop is still running.
                it.remove();
            }
        }
    }

    public void openActivity(Class<?> cls) {
        Intent intent = new Intent(APP.getInstance(), cls);
        // Starting an Activity from the application context, which is not an Activity, requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        APP.getInstance().startActivity(intent);
    }
}
