package com.ixvera.healthy.bean;

public class FoodsBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
