/*
 * Static helpers that format and parse dates and turn second counts into readable text. Each
 * method builds its own SimpleDateFormat, so no formatter is shared between calls or threads.
 * Patterns use the default locale and time zone. Some inputs are epoch seconds and others
 * milliseconds, so callers must match the unit to the method.
 */
package com.ixvera.healthy.utils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * describe:时间格式化
 */
public class DateUtils {
    /**
     * Patterns used by strToDateLong, dateToStrLong and dateToStrLong2.
     */
    public static String DATE_TO_STRING_DETAIAL = "yyyy-MM-dd";
    public static String DATE_TO_STRING_DETAIAL_2 = "yyyy-MM-dd HH:mm";
    public static String DATE_TO_STRING_DETAIAL_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getStringDateShort() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(getNow());
        return dateString;
    }

    public static Date getNow() {
        Date currentTime = new Date();
        return currentTime;
    }

    public static String getFormatedDateTime(String dateFormat, long dateTime) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat(dateFormat);
        // dateTime is in epoch seconds: an input of 1 becomes 1000 ms.
        return sDateFormat.format(new Date(dateTime * 1000L));
    }

    public static String getSecondFormatedDateTime(String dateFormat, long dateTime) {
        SimpleDateFormat sd = new SimpleDateFormat(dateFormat);
        // Guesses the unit by digit count. A 10-digit value such as 1600000000 is taken as seconds
        // and multiplied by 1000; a 13-digit value is used as milliseconds unchanged.
        if (String.valueOf(dateTime).length() < 13) {
            dateTime = dateTime * 1000;
        }
        return sd.format(new Date(dateTime));
    }

    public static Date getNowDate() {
        Date currentTime = new Date();
        return currentTime;
    }

    public static Date strToDateLong(String strDate) {
        SimpleDateFormat format = new SimpleDateFormat(
                DATE_TO_STRING_DETAIAL_PATTERN);
        // The ParsePosition form returns null rather than throwing when the text does not match
        // the pattern.
        java.util.Date date = format.parse(strDate, new ParsePosition(0));
        return date;
    }

    public static String dateToStrLong(Date data) {
        // Formats only the date part; the time of day is dropped.
        SimpleDateFormat format = new SimpleDateFormat(DATE_TO_STRING_DETAIAL);
        return format.format(data);
    }

    public static String dateToStrLong2(Date data) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TO_STRING_DETAIAL_2);
        return format.format(data);
    }

    //秒转化字符串
    public static String formatLongToTimeStr(Long l) {
        long day = 0;
        long hour = 0;
        long min = 0;
        long sec;
        String strtime1 = null;
        // Worked example: l = 90061 gives day 1, hour 25 - 24 = 1, min 1501 - 1440 - 60 = 1, sec
        // 1, so the result is "1天1小时1分1秒".
        day = l / (60 * 60 * 24);
        hour = l / (60 * 60) - day * 24;
        min = l / 60 - day * 24 * 60 - hour * 60;
        sec = l - day * 24 * 60 * 60 - hour * 60 * 60 - min * 60;

        strtime1 = day + "天" + hour + "小时" + min + "分" + sec + "秒";
        return strtime1;
    }

    //秒转化字符串
    public static String formatLongToTimeStr2(Long l) {
        long day = 0;
        long hour = 0;
        String strtime1 = null;
        // Same day and hour split as above, with minutes and seconds dropped: 90061 gives "1天1小时".
        day = l / (60 * 60 * 24);
        hour = l / (60 * 60) - day * 24;
        strtime1 = day + "天" + hour + "小时";
        return strtime1;
    }


    public static String secondToTime(long second) {
        // Example: 3725 gives 1 hour, 125 left, 2 minutes, 5 seconds, so "01:02:05". For 125 the
        // hour part is omitted, giving "02:05".
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        second = second % 60;                //剩余秒数
        if (hours > 0) {
            return unitFormat(hours) + ":" + unitFormat(minutes) + ":" + unitFormat(second);
        }
        return unitFormat(minutes) + ":" + unitFormat(second);
    }

    private static String unitFormat(long i) {
        String retStr = null;
        // Only 0 to 9 get a leading zero; values of 10 or more and negatives are printed as they
        // are.
        if (i >= 0 && i < 10)
            retStr = "0" + i;
        else
            retStr = "" + i;
        return retStr;
    }




    public static long systemData(){
        // Returns current epoch seconds, the unit getFormatedDateTime expects.
        return System.currentTimeMillis()/1000;
    }

    /**
     * 字符串转long毫秒数
     */
    public static Long StringToLong(String dateStr){

        //将时间转化为long类型的毫秒值
        Calendar c=Calendar.getInstance();

        //SSS代表转化为long类型的毫秒数部分
        SimpleDateFormat sim=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS");

        // Stays 0 when parsing fails, so 0 means the text lacked the "yyyy-MM-dd HH:mm:ss SSS"
        // shape, with milliseconds after a space.
        long sec=0;
        //设置时间值，转化为具体的long型的毫秒值。
        try {
            // The Calendar round trip yields the same milliseconds as the parsed Date itself.
            c.setTime(sim.parse(dateStr));
            sec=c.getTimeInMillis();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return sec;
    }



}
