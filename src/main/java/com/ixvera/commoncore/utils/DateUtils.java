package com.ixvera.commoncore.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /** yyyy-MM-dd HH:mm of the date, or of now when it is null. */
    public static String parseYmdHm(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date == null ? new Date() : date);
    }
}
