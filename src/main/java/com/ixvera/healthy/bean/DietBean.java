/*
 * Has the same field set as ChooseDietBean: food name, unit price, price spec, count, line total
 * and images. All are strings and read-only with no setters, so numbers need parsing before use.
 */
package com.ixvera.healthy.bean;

public class DietBean {
    private String foods_name;
    private String foods_price;
    private String price_spec;
    private String total_num;
    private String total_price;
    private String images;

    public String getFoods_name() {
        return foods_name;
    }

    public String getFoods_price() {
        return foods_price;
    }

    public String getPrice_spec() {
        return price_spec;
    }

    public String getTotal_num() {
        return total_num;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getImages() {
        return images;
    }
}
