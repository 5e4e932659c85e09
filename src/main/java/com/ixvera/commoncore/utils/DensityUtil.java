/*
 * Converts dp to pixels with the screen density and reads the screen width in pixels.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Rounds half away from zero: at density 2.75, 1dp gives 2.75+0.5 = 3.25, cast to 3; -1dp
        // gives -3.25, cast to -3.
        return (int) (dp * density + (dp >= 0 ? 0.5f : -0.5f));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
