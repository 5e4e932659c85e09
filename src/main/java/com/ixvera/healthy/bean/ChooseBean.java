/*
 * Holds a chosen set of foods: line items with name, unit price, count and line total; an overall
 * count and price; and an order block with order and plate numbers. All values are text and
 * read-only, so only reflection can set them.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ChooseBean {
    private List<GoodsInfoBean> goodsInfo;
    /**
     * totalNum and totalPrice are Strings, so a count such as "3" must be parsed before it can be
     * added to anything.
     */
    private String totalNum;
    private String totalPrice;
    private OrderInfoBean order_info;

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public OrderInfoBean getOrder_info() {
        return order_info;
    }

    public static class GoodsInfoBean {
        private String foods_name;
        private String foods_price;
        private String total_num;
        private String total_price;

        public String getFoods_name() {
            return foods_name;
        }

        public String getFoods_price() {
            return foods_price;
        }

        public String getTotal_num() {
            return total_num;
        }

        public String getTotal_price() {
            return total_price;
        }
    }

    public static class OrderInfoBean {
        private String order_no;
        private String plate_no;

        public String getOrder_no() {
            return order_no;
        }

        public String getPlate_no() {
            return plate_no;
        }
    }
}
