/*
 * Formats Unix seconds, a Date or the current time with a SimpleDateFormat pattern, building a new
 * formatter in the default locale and time zone on each call.
 */
package com.ixvera.healthy.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeU {

    /** Unix seconds in the given pattern. */
    public static String formatData(String pattern, long seconds) {
        // Seconds become milliseconds: 90 gives 90000 ms.
        return new SimpleDateFormat(pattern).format(new Date(seconds * 1000L));
    }

    public static String formatDateToStr(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static String nowTime(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }
}
