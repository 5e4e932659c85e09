/*
 * Stores session and account fields as string and boolean entries in one private SharedPreferences
 * file, each under a fixed key. Every field has a setter and most have a getter. Every write goes
 * through apply(), which updates the in-memory values at once and saves to disk in the background,
 * so a read right after a set sees the new value. String getters return null for a key never
 * written, except the facility name, which defaults to an empty string.
 */
package com.ixvera.commoncore.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored session and user settings, kept in one SharedPreferences file.
 */
public class PreferenceProvider {

    /**
     * The file name; renaming it leaves values saved earlier behind in the old file.
     */
    private static final String NAME = "healthy_prefs";

    private final SharedPreferences sp;

    public PreferenceProvider(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        sp = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private String get(String key) {
        // null is the default for a key that was never written.
        return sp.getString(key, null);
    }

    private void put(String key, String value) {
        // Each put opens its own editor, so setting several fields makes several separate writes;
        // putting null removes the key, and the getter then returns its default again.
        sp.edit().putString(key, value).apply();
    }

    public String getToken() { return get("token"); }
    public void setToken(String token) { put("token", token); }

    /**
     * false until setIsLogin has been called.
     */
    public boolean getIsLogin() { return sp.getBoolean("is_login", false); }
    public void setIsLogin(boolean isLogin) { sp.edit().putBoolean("is_login", isLogin).apply(); }

    public String getMobile() { return get("mobile"); }
    public void setMobile(String mobile) { put("mobile", mobile); }

    public String getUId() { return get("uid"); }
    public void setUId(String uid) { put("uid", uid); }

    public String getUserName() { return get("user_name"); }
    public void setUserName(String userName) { put("user_name", userName); }

    public String getPhoto() { return get("photo"); }
    public void setPhoto(String photo) { put("photo", photo); }

    public String getOrderNo() { return get("order_no"); }
    public void setOrderNo(String orderNo) { put("order_no", orderNo); }

    public String getPlateNo() { return get("plate_no"); }
    public void setPlateNo(String plateNo) { put("plate_no", plateNo); }

    public String getZfbCode() { return get("zfb_code"); }
    public void setZfbCode(String code) { put("zfb_code", code); }

    public String getWxCode() { return get("wx_code"); }
    public void setWxCode(String code) { put("wx_code", code); }

    public String getBandAliName() { return get("band_ali_name"); }
    public void setBandAliName(String name) { put("band_ali_name", name); }

    public String getBandWxName() { return get("band_wx_name"); }
    public void setBandWxName(String name) { put("band_wx_name", name); }

    public void setIsBandAli(boolean isBand) { sp.edit().putBoolean("is_band_ali", isBand).apply(); }
    public void setIsBandWx(boolean isBand) { sp.edit().putBoolean("is_band_wx", isBand).apply(); }

    /** Never null: callers use it directly. */
    public String getFacilityName() { return sp.getString("facility_name", ""); }
    public void setFacilityName(String name) { put("facility_name", name); }

    public String getFacilityAddress() { return get("facility_address"); }
    public void setFacilityAddress(String address) { put("facility_address", address); }
}
