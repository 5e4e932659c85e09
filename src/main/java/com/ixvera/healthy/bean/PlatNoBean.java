/*
 * Immutable trio of plate number, order number and tips, set once by the constructor and only read
 * afterward; null arguments are stored as given.
 */
package com.ixvera.healthy.bean;

public class PlatNoBean {
    private String plate_no;
    private String order_no;
    private String tips;

    public PlatNoBean(String plate_no, String order_no, String tips) {
        this.plate_no = plate_no;
        this.order_no = order_no;
        this.tips = tips;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getTips() {
        return tips;
    }
}
