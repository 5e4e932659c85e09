// Stand-in for the FIZZO band SDK (cn.fizzo.watch, not served): its log helper.
package cn.fizzo.watch.utils;

public class Log {
    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
