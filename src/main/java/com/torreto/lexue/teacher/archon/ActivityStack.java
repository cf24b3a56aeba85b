/*
 * Tracks two activity lists, every registered open activity and a separately added pending set, so
 * either group can be finished at once. Adds check contains first, so neither list holds
 * duplicates, and unregisterActivity removes an activity from both.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.activity.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

// Activity顶层管理器
public class ActivityStack {

    private static List<BaseActivity> openActivities = new ArrayList<BaseActivity>();

    private static List<BaseActivity> pendingActivities = new ArrayList<BaseActivity>();

    public static void finishOpenActivities() {
        finishActivities(openActivities);
    }

    /**
     * Empties the pending list without finishing anything.
     */
    public static void clearPendingActivities() {
        pendingActivities.clear();
    }

    public static void finishPendingActivities() {
        finishActivities(pendingActivities);
    }

    private static void addOpenActivity(BaseActivity activity) {
        addToList(openActivities, activity);
    }

    private static void removeOpenActivity(BaseActivity activity) {
        removeFromList(openActivities, activity);
    }

    public static void addPendingActivity(BaseActivity activity) {
        addToList(pendingActivities, activity);
    }

    public static void removePendingActivity(BaseActivity activity) {
        removeFromList(pendingActivities, activity);
    }

    public static void registerActivity(BaseActivity activity) {
        addOpenActivity(activity);
    }

    public static void unregisterActivity(BaseActivity activity) {
        removeOpenActivity(activity);
        removePendingActivity(activity);
    }

    private static void finishActivities(List<BaseActivity> activities) {
        // Walks from the end, so the most recently added activity finishes first; a failure on one
        // is swallowed and the loop goes on.
        for (int i = activities.size() - 1; i >= 0; i--) {
            try {
                BaseActivity activity = activities.get(i);
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            } catch (Exception e) {
            }
        }
        // Cleared whether or not unregister calls follow, so activities already finishing are
        // dropped too.
        activities.clear();
    }

    private static void addToList(List<BaseActivity> activities, BaseActivity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    private static void removeFromList(List<BaseActivity> activities, BaseActivity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }
}
