/*
 * Holds a cart: its item lines as ListCartInfoBean entries, a total count and a total price, all
 * read-only through getters.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ShoppingTrolleyBean {
    private List<ListCartInfoBean> list_cart_info;
    private Integer total_num;
    /**
     * total_price is a primitive double and reads 0.0 when absent, while each line's goods_price
     * is a string that must be parsed before it can be added up.
     */
    private double total_price;

    public List<ListCartInfoBean> getList_cart_info() {
        return list_cart_info;
    }

    public Integer getTotal_num() {
        return total_num;
    }

    public double getTotal_price() {
        return total_price;
    }

    public static class ListCartInfoBean {
        private Integer id;
        private Integer goods_id;
        private String goods_name;
        private String goods_price;
        private Integer goods_num;

        public Integer getId() {
            return id;
        }

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public Integer getGoods_num() {
            return goods_num;
        }
    }
}
