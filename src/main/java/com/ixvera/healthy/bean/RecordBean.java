/*
 * Read-only record line with a food name, unit price, quantity, weight and total price, all as
 * strings, so any arithmetic needs parsing first.
 */
package com.ixvera.healthy.bean;

public class RecordBean {
    private String foods_name;
    private String foods_price;
    private String total_num;
    private String weight;
    private String total_price;

    public String getFoods_name() {
        return foods_name;
    }

    public String getFoods_price() {
        return foods_price;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getWeight() {
        return weight;
    }

    public String getTotal_price() {
        return total_price;
    }
}
