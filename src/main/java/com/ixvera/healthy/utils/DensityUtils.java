/*
 * Holds one Context and answers screen size and dp-to-pixel questions for it: width and conversion
 * go through DensityUtil, while height is read from the display metrics.
 */
package com.ixvera.healthy.utils;

import android.content.Context;

import com.ixvera.commoncore.utils.DensityUtil;

public class DensityUtils {

    private final Context context;

    public DensityUtils(Context context) {
        this.context = context;
    }

    public int getScreenWidth() {
        return DensityUtil.getScreenWidth(context);
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int dip2px(float dp) {
        return DensityUtil.dip2px(context, dp);
    }
}
