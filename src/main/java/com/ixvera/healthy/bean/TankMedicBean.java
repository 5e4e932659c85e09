/*
 * Holds an id, a description and three int fields, remind_day, is_show and status, which read 0
 * when absent; everything is read-only through getters.
 */
package com.ixvera.healthy.bean;

public class TankMedicBean {
    private String id;
    private String desc;
    private int remind_day;
    private int is_show;
    private int status;

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public int getRemind_day() {
        return remind_day;
    }

    public int getIs_show() {
        return is_show;
    }

    public int getStatus() {
        return status;
    }
}
