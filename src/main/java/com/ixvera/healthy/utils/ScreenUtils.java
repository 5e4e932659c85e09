/*
 * Static shortcuts for dp conversion and screen width through DensityUtil, and for hiding the soft
 * keyboard.
 */
package com.ixvera.healthy.utils;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixvera.commoncore.utils.DensityUtil;

public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static void closeKeybord(EditText editText, Context context) {
        // Hides the keyboard for the window the EditText is attached to; the null check covers a
        // missing input service.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }
}
