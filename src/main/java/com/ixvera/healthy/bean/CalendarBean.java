/*
 * Holds one date as text, readable only through its getter.
 */
package com.ixvera.healthy.bean;

public class CalendarBean {
    private String date;

    public String getDate() {
        return date;
    }
}
