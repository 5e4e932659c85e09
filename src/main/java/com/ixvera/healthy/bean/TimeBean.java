/*
 * Immutable pair of hour and minute, set once by the constructor, which checks neither range.
 */
package com.ixvera.healthy.bean;

public class TimeBean {
    private int hour;
    private int minute;

    public TimeBean(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }
}
