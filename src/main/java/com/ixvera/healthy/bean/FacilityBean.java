/*
 * Immutable pair of a name and an int icon value, both fixed by the constructor.
 */
package com.ixvera.healthy.bean;

public class FacilityBean {
    private String name;
    private int icon;

    public FacilityBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
