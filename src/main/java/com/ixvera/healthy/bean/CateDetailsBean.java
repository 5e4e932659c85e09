/*
 * Read-only holder for one item's listing: images, comment and sales counts, a price and a line
 * price kept as strings, name, description, and a forbid flag with its start and end times. It has
 * no constructor or setters, so its fields can be filled only by reflection.
 */
package com.ixvera.healthy.bean;

public class CateDetailsBean {
    private String images;
    private Integer comment_count;
    private String price;
    private String line_price;
    private String name;
    private Integer sales;
    /**
     * is_forbid and the two forbid times are boxed, so each returns null when never set, and
     * unboxing that null into a primitive throws.
     */
    private Integer is_forbid;
    private Long forbid_time;
    private Long forbid_end_time;
    private String desc;

    public String getImages() {
        return images;
    }

    public Integer getComment_count() {
        return comment_count;
    }

    public String getPrice() {
        return price;
    }

    public String getLine_price() {
        return line_price;
    }

    public String getName() {
        return name;
    }

    public Integer getSales() {
        return sales;
    }

    public Integer getIs_forbid() {
        return is_forbid;
    }

    public Long getForbid_time() {
        return forbid_time;
    }

    public Long getForbid_end_time() {
        return forbid_end_time;
    }

    public String getDesc() {
        return desc;
    }
}
