/*
 * A read-only bill record with a title, remarks, creation time, price and a numeric status.
 */
package com.ixvera.healthy.bean;

public class BillBean {
    private String title;
    private String remarks;
    private String createtime;
    /**
     * The price is kept as text, so any arithmetic needs it parsed first.
     */
    private String price;
    private int status;

    public String getTitle() {
        return title;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }
}
