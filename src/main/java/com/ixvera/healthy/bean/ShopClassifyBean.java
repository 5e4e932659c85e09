/*
 * Immutable category made of an id, a name and a type; the two-argument constructor leaves type at
 * 0, so 0 is what a caller sees when no type was given.
 */
package com.ixvera.healthy.bean;

public class ShopClassifyBean {
    private int id;
    private String name;
    private int type;

    public ShopClassifyBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public ShopClassifyBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
