/*
 * A carousel item: a boxed Integer id and an image string.
 */
package com.ixvera.healthy.bean;

public class CarouselBean {
    private Integer id;
    private String image;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }
}
