/*
 * Read-only page of goods. The list sits two levels down, under pagedata and then data, so callers
 * reach it through getPagedata().getData(). Each DataBean holds a goods id, an images string, a
 * name, sales, suit_sex, and a min price with min and max line prices, all prices as strings.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ShopListBean {
    /**
     * Null when not set, and chaining getPagedata().getData() would then throw
     * NullPointerException.
     */
    private PagedataBean pagedata;

    public PagedataBean getPagedata() {
        return pagedata;
    }

    public static class PagedataBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private Integer goods_id;
            /**
             * A single images string, unlike the List of images in the product detail bean.
             */
            private String images;
            private String goods_name;
            private Integer goods_sales;
            private String suit_sex;
            private String goods_min_price;
            private String goods_max_line_price;
            private String goods_min_line_price;

            public Integer getGoods_id() {
                return goods_id;
            }

            public String getImages() {
                return images;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public Integer getGoods_sales() {
                return goods_sales;
            }

            public String getSuit_sex() {
                return suit_sex;
            }

            public String getGoods_min_price() {
                return goods_min_price;
            }

            public String getGoods_max_line_price() {
                return goods_max_line_price;
            }

            public String getGoods_min_line_price() {
                return goods_min_line_price;
            }
        }
    }
}
