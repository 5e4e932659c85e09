/*
 * Order record held entirely as strings, including the count, prices, status and comment flag, so
 * callers parse numbers and compare codes themselves. Only is_comments has a setter, so the
 * comment state can change after the object is built; every other field is read-only here.
 */
package com.ixvera.healthy.bean;

public class OrderBean {
    private String order_no;
    private String plate_no;
    private String is_comments;
    private String foods_name;
    private String count;
    private String createtime;
    private String need_price;
    private String pay_price;
    private String order_status;
    private String images;
    private String remarks;
    private String tips;

    public String getOrder_no() {
        return order_no;
    }

    public String getPlate_no() {
        return plate_no;
    }

    public String getIs_comments() {
        return is_comments;
    }

    /**
     * Stores the value unchanged, including null or empty strings.
     */
    public void setIs_comments(String is_comments) {
        this.is_comments = is_comments;
    }

    public String getFoods_name() {
        return foods_name;
    }

    public String getCount() {
        return count;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getNeed_price() {
        return need_price;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getImages() {
        return images;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTips() {
        return tips;
    }
}
