/*
 * Device record with a read-only id and changeable name, address and link flag. isLink is an int,
 * so it starts at 0 on a new instance.
 */
package com.ixvera.healthy.bean;

public class DeviceBean {
    private Integer id;
    private String name;
    private String address;
    private int isLink;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsLink() {
        return isLink;
    }

    public void setIsLink(int isLink) {
        this.isLink = isLink;
    }
}
