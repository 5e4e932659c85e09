/*
 * Read-only id, time and type; the int type reads 0 when no value was set.
 */
package com.ixvera.healthy.bean;

public class MedicDetailBean {
    private String id;
    private String time;
    private int type;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public int getType() {
        return type;
    }
}
