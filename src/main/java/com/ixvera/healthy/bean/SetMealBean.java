/*
 * Read-only set meal: an id, image, name, sales, price string and num, plus a list of
 * FoodsInfoBean items that each have an id, name, price, unit, num and image. Prices are strings
 * while counts are boxed Integers, so totals need parsing and null checks.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class SetMealBean {
    private Integer id;
    private String image;
    private String name;
    private Integer sales;
    private String price;
    private Integer num;
    /**
     * Null rather than empty when no items were set.
     */
    private List<FoodsInfoBean> foods_info;

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Integer getSales() {
        return sales;
    }

    public String getPrice() {
        return price;
    }

    public Integer getNum() {
        return num;
    }

    public List<FoodsInfoBean> getFoods_info() {
        return foods_info;
    }

    public static class FoodsInfoBean {
        private Integer id;
        private String name;
        private String price;
        private String unit;
        /**
         * Boxed Integer per item, null when absent.
         */
        private Integer num;
        private String image;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getUnit() {
            return unit;
        }

        public Integer getNum() {
            return num;
        }

        public String getImage() {
            return image;
        }
    }
}
