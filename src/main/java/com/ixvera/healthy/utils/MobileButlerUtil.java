/*
 * Each is* check compares fixed maker names with Build.BRAND or Build.MANUFACTURER, ignoring case.
 * Each go*Setting passes one fixed package name to open(), which launches that package or falls
 * back to this app's system details page. The checks and the launchers pair up by maker.
 */
package com.ixvera.healthy.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Recognises the phone's maker and opens its security manager (autostart/background rules),
 * or the app's system settings when that manager is not installed.
 */
public class MobileButlerUtil {

    private final Activity activity;

    public MobileButlerUtil(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when any given name matches either the brand or the manufacturer, ignoring case; for
     * example, a Build.BRAND of "HONOR" matches "honor", so isHuawei() returns true.
     */
    private static boolean brand(String... names) {
        for (String name : names) {
            if (name.equalsIgnoreCase(Build.BRAND) || name.equalsIgnoreCase(Build.MANUFACTURER)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first two checks accept either of two names; the rest accept one name each.
     */
    public boolean isHuawei() { return brand("huawei", "honor"); }
    public boolean isXiaomi() { return brand("xiaomi", "redmi"); }
    public boolean isOPPO() { return brand("oppo"); }
    public boolean isVIVO() { return brand("vivo"); }
    public boolean isMeizu() { return brand("meizu"); }
    public boolean isSamsung() { return brand("samsung"); }
    public boolean isLeTV() { return brand("letv"); }
    public boolean isSmartisan() { return brand("smartisan"); }

    private void open(String packageName) {
        // Returns null when the package is not installed or has no launcher entry; the fallback
        // then opens this app's details page in system settings.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        // Starts from the held Activity, so no new-task flag is needed.
        activity.startActivity(intent);
    }

    public void goHuaweiSetting() { open("com.huawei.systemmanager"); }
    public void goXiaomiSetting() { open("com.miui.securitycenter"); }
    public void goOPPOSetting() { open("com.coloros.phonemanager"); }
    public void goVIVOSetting() { open("com.iqoo.secure"); }
    public void goMeizuSetting() { open("com.meizu.safe"); }
    public void goSamsungSetting() { open("com.samsung.android.sm"); }
    public void goLetvSetting() { open("com.letv.android.letvsafe"); }
    public void goSmartisanSetting() { open("com.smartisanos.security"); }
}
