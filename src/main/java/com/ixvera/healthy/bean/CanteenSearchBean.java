/*
 * Wraps a list of search results whose entries carry the same fields as CanteenInfoBean, declared
 * again as a nested class.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class CanteenSearchBean {
    /**
     * null when nothing was filled in, so callers need a null check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Integer id;
        private String name;
        /**
         * Prices are text, as in the other canteen beans.
         */
        private String price;
        private String line_price;
        private Integer sales;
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

        public String getLine_price() {
            return line_price;
        }

        public Integer getSales() {
            return sales;
        }

        public String getImage() {
            return image;
        }
    }
}
