package com.ixvera.healthy.websocket;

import android.content.Context;
import android.content.SharedPreferences;

/** The websocket side's preferences, opened once at start. */
public class SpUtil {

    private static SharedPreferences sp;

    public static void init(Context context) {
        if (sp == null) {
            sp = context.getApplicationContext().getSharedPreferences("websocket", Context.MODE_PRIVATE);
        }
    }
}
