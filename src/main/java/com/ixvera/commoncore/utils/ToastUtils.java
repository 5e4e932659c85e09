/*
 * Shows a short toast through the application context, and does nothing if the context or the text
 * is null.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String text) {
        if (context == null || text == null) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
