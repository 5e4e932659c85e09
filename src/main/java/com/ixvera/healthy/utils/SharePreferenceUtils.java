/*
 * Wraps one private SharedPreferences file chosen by name and reads string values from it; each
 * newInstance call opens the file by name again.
 */
package com.ixvera.healthy.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtils {

    private final SharedPreferences sp;

    private SharePreferenceUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils newInstance(Context context, String name) {
        return new SharePreferenceUtils(context, name);
    }

    public String getString(String key, String defValue) {
        // Returns defValue when the key is absent.
        return sp.getString(key, defValue);
    }
}
