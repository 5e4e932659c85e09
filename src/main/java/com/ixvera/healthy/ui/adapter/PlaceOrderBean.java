/*
 * Serializable, read-only holder of a price kept as a String, a count and an id, plus num when the
 * four-argument constructor is used.
 */
package com.ixvera.healthy.ui.adapter;

import java.io.Serializable;

public class PlaceOrderBean implements Serializable {
    private String price;
    private Integer count;
    private Integer id;
    private Integer num;

    /**
     * Leaves num null, so getNum returns null for objects built this way.
     */
    public PlaceOrderBean(String price, Integer count, Integer id) {
        this.price = price;
        this.count = count;
        this.id = id;
    }

    public PlaceOrderBean(String price, Integer count, Integer id, Integer num) {
        this.price = price;
        this.count = count;
        this.id = id;
        this.num = num;
    }

    public String getPrice() {
        return price;
    }

    public Integer getCount() {
        return count;
    }

    public Integer getId() {
        return id;
    }

    public Integer getNum() {
        return num;
    }
}
