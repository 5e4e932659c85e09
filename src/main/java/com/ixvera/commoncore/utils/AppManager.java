/*
 * Keeps one process-wide list of activities that callers register with addActivity and drop with
 * removeActivity, so screens can be finished by class or all at once. The finish methods loop over
 * a copy of the list, so removing entries inside the loop cannot throw
 * ConcurrentModificationException.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** The stack of open screens. */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    /**
     * Kept in insertion order; an activity added twice appears twice, and each remove drops only
     * its first occurrence.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every open screen of that class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes every open screen but those of that class. */
    public void finishAllActivityExcept(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Cleared once after every finish call, not entry by entry inside the loop.
        activities.clear();
    }
}
