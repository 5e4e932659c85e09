/*
 * Read-only id and name pair; the id is an Integer, so it can be null.
 */
package com.ixvera.healthy.bean;

public class LogisticsBean {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
