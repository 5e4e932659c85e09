/*
 * A flash sale listing: a list of goods rows and one activity block holding a single image string.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class FlashSaleBean {
    private List<DataBean> data;
    private FlashActivityBean flash_activity;

    public List<DataBean> getData() {
        return data;
    }

    public FlashActivityBean getFlash_activity() {
        return flash_activity;
    }

    /**
     * Each row keeps goods_price and line_price as strings and sales_actual as a boxed Integer. A
     * missing sales count is therefore null, and price math needs parsing, for example "19.90" to
     * 19.9.
     */
    public static class DataBean {
        private Integer goods_id;
        private String images;
        private String goods_name;
        private Integer sales_actual;
        private String suit_sex;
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

        public String getSuit_sex() {
            return suit_sex;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getLine_price() {
            return line_price;
        }
    }

    /**
     * flash_activity may be null, so check it before calling getImage().
     */
    public static class FlashActivityBean {
        private String image;

        public String getImage() {
            return image;
        }
    }
}
