/*
 * Wraps one process-wide preferences file behind a lazily created singleton. init must run before
 * use and returns the shared instance. The put methods write with apply and return the instance so
 * calls chain. getString returns an empty string for a missing key.
 */
package com.ixvera.healthy.widget;

import android.content.Context;
import android.content.SharedPreferences;

/** Small app settings ("isFirst", "mobile", ...) in their own preferences file. */
public class EasySP {

    private static EasySP instance;
    private final SharedPreferences sp;

    private EasySP(Context context) {
        // Uses the application context, so the singleton never holds on to an Activity.
        sp = context.getApplicationContext().getSharedPreferences("easy_sp", Context.MODE_PRIVATE);
    }

    public static synchronized EasySP init(Context context) {
        if (instance == null) {
            instance = new EasySP(context);
        }
        return instance;
    }

    public EasySP putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
        return this;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public EasySP putString(String key, String value) {
        sp.edit().putString(key, value).apply();
        return this;
    }

    public String getString(String key) {
        return sp.getString(key, "");
    }
}
