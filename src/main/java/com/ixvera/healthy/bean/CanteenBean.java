/*
 * A read-only model of a canteen page: the restaurant's details, a list of carousel entries and a
 * cart field of no fixed shape. The nested classes mirror nested JSON objects, and the boxed
 * Integer fields can hold null, so a missing number is told apart from 0.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class CanteenBean {
    /**
     * Typed as Object, so its contents keep whatever generic form the parser gives them.
     */
    private Object cartinfo;
    private RestaurantBean restaurant;
    private List<RestaurantLunboBean> restaurant_lunbo;

    public Object getCartinfo() {
        return cartinfo;
    }

    public RestaurantBean getRestaurant() {
        return restaurant;
    }

    public List<RestaurantLunboBean> getRestaurant_lunbo() {
        return restaurant_lunbo;
    }

    public static class RestaurantBean {
        private String logo;
        private String name;
        /**
         * These Integer flags may be null; unboxing one into an int then throws
         * NullPointerException.
         */
        private Integer is_delivery;
        private Integer is_free_deliveryfee;
        private String evaluate;
        private Integer sales;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public Integer getIs_delivery() {
            return is_delivery;
        }

        public Integer getIs_free_deliveryfee() {
            return is_free_deliveryfee;
        }

        public String getEvaluate() {
            return evaluate;
        }

        public Integer getSales() {
            return sales;
        }
    }

    public static class RestaurantLunboBean {
        private Integer id;
        private String image;
        private String title;

        public Integer getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }
    }
}
