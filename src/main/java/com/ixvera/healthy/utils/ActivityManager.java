/*
 * A single shared front for AppManager's activity stack. Each method forwards one call to
 * AppManager.getInstance(), so the stack lives there and this class keeps no state of its own.
 * pushActivity and popActivity add and remove one screen, and the pop* methods finish screens by
 * class.
 */
package com.ixvera.healthy.utils;

import android.app.Activity;

import com.ixvera.commoncore.utils.AppManager;

/**
 * The screens' stack under the name the app's screens use; AppManager holds it.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        AppManager.getInstance().addActivity(activity);
    }

    public void popActivity(Activity activity) {
        AppManager.getInstance().removeActivity(activity);
    }

    public void popOneActivity(Class<?> cls) {
        AppManager.getInstance().finishActivity(cls);
    }

    /**
     * Finishes each listed class in turn, with one AppManager call per class; an empty argument
     * list does nothing.
     */
    public void popActivities(Class<?>... classes) {
        for (Class<?> cls : classes) {
            AppManager.getInstance().finishActivity(cls);
        }
    }

    public void popAllActivityExceptOne(Class<?> cls) {
        AppManager.getInstance().finishAllActivityExcept(cls);
    }

    public void popAllActivitys() {
        AppManager.getInstance().finishAllActivity();
    }
}
