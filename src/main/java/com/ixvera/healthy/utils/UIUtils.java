/*
 * Turns a colour resource id into its ARGB int through the application context held in
 * MyApplication.
 */
package com.ixvera.healthy.utils;

import androidx.core.content.ContextCompat;

import com.ixvera.healthy.application.MyApplication;

public class UIUtils {

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(MyApplication.mContext, colorRes);
    }
}
