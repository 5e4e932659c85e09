/*
 * Holds the goods found by a search, each DataBean with id, image, name, actual sales and two
 * prices kept as strings; with only getters the fields are filled through reflection, and getData
 * returns null rather than an empty list when no data was supplied.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ShopSearchBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private Integer goods_id;
        private String images;
        private String goods_name;
        private Integer sales_actual;
        private String goods_price;
        private String line_price;

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getImages() {
            return images;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public Integer getSales_actual() {
            return sales_actual;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getLine_price() {
            return line_price;
        }
    }
}
