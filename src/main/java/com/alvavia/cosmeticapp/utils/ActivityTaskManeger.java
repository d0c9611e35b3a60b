/*
 * Keeps one static list of live activities, with no duplicates, which callers add to on create and
 * remove from on destroy, so that a single call can finish them all. The list is a plain ArrayList
 * shared by every caller, with no locking.
 */
package com.alvavia.cosmeticapp.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈：退出登录时全部关闭，退出应用时关闭
 */
public class ActivityTaskManeger {

    private static final List<Activity> ACTIVITIES = new ArrayList<>();
    private static final ActivityTaskManeger INSTANCE = new ActivityTaskManeger();

    public static ActivityTaskManeger getInstance() {
        return INSTANCE;
    }

    /**
     * BaseActivity 创建时加入
     */
    public static void addActivity(Activity activity) {
        if (!ACTIVITIES.contains(activity)) {
            ACTIVITIES.add(activity);
        }
    }

    /**
     * BaseActivity 销毁时移除
     */
    public static void removeActivity(Activity activity) {
        ACTIVITIES.remove(activity);
    }

    /**
     * 关闭全部 Activity
     */
    public static void removeAllActivity() {
        // The loop walks a copy, so a removal from the shared list during the loop cannot disturb
        // it.
        for (Activity activity : new ArrayList<>(ACTIVITIES)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // The list is cleared here as well, because finish() never touches this list and
        // activities that were already finishing were skipped.
        ACTIVITIES.clear();
    }

    /**
     * 退出应用
     */
    public void closeActivity() {
        removeAllActivity();
    }
}
