/*
 * Reads the status bar height and sets the status bar's color and icon shade for an activity's
 * window.
 */
package com.ixvera.commoncore.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class StatusBarUtils {

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; when it is absent the id is
        // 0 and the height is reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dark: dark icons on a light status bar. */
    public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        // The light-status-bar flag exists only from API 23 (M); below that the call does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only that one bit is set or cleared, so other visibility flags already on the decor view
        // stay as they were.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int colorRes) {
        // The window must draw the system bar background for setStatusBarColor to take effect.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }
}
