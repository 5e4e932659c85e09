/*
 * A page of doctor entries: the current page number and a list of rows with ids, flags, prices,
 * name, hospital, description and an image link.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class DoctorBean {
    /**
     * current_page is a primitive int, so it reads 0 when absent rather than null.
     */
    private int current_page;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Every id and flag in a row is a primitive int defaulting to 0, so a missing is_open or
         * is_medal cannot be told apart from an explicit 0. price and discount_price are strings.
         */
        private int id;
        private int cate_id;
        private int is_open;
        private String price;
        private int need_icon;
        private String discount_price;
        private String name;
        private String hospital;
        private String desc;
        private String image_url;
        private int is_medal;

        public int getId() {
            return id;
        }

        public int getCate_id() {
            return cate_id;
        }

        public int getIs_open() {
            return is_open;
        }

        public String getPrice() {
            return price;
        }

        public int getNeed_icon() {
            return need_icon;
        }

        public String getDiscount_price() {
            return discount_price;
        }

        public String getName() {
            return name;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage_url() {
            return image_url;
        }

        public int getIs_medal() {
            return is_medal;
        }
    }
}
