/*
 * A tab entry linked to a restaurant by restaurant_id, with its own id, a type number and a name.
 */
package com.ixvera.healthy.bean;

public class CanteenTabBean {
    private Integer id;
    private Integer restaurant_id;
    private Integer type;
    private String name;

    public Integer getId() {
        return id;
    }

    public Integer getRestaurant_id() {
        return restaurant_id;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
