/*
 * A read-only dish record: id, name, price and list price as text, sales count and image.
 */
package com.ixvera.healthy.bean;

public class CanteenInfoBean {
    /**
     * Numbers are boxed Integers, so a missing value reads as null rather than 0.
     */
    private Integer id;
    private String name;
    private String price;
    private String line_price;
    private Integer sales;
    private String image;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getLine_price() {
        return line_price;
    }

    public Integer getSales() {
        return sales;
    }

    public String getImage() {
        return image;
    }
}
