/*
 * Read-only summary of one order and its goods lines. It holds the order numbers and type, tips, a
 * Long creation time, and the express, paid and total amounts as strings. Its list of
 * OrderInfoBean items each give an image, a name, attributes, a quantity and a unit price.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class OrderListBean {
    private String order_no;
    private String order_code;
    /**
     * Boxed Integer, so it is null when not set, and unboxing it would then throw.
     */
    private Integer order_type;
    private List<OrderInfoBean> orderInfo;
    private String tips;
    /**
     * Boxed Long, null when absent, unlike the primitive long creation time in the order
     * notification bean.
     */
    private Long createtime;
    private String express_money;
    private String pay_price;
    private String total_price;

    public String getOrder_no() {
        return order_no;
    }

    public String getOrder_code() {
        return order_code;
    }

    public Integer getOrder_type() {
        return order_type;
    }

    public List<OrderInfoBean> getOrderInfo() {
        return orderInfo;
    }

    public String getTips() {
        return tips;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public String getExpress_money() {
        return express_money;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public static class OrderInfoBean {
        private String image;
        private String goods_name;
        private String goods_attr;
        /**
         * A primitive int, so a missing quantity reads 0.
         */
        private int total_num;
        private String goods_price;

        public String getImage() {
            return image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public int getTotal_num() {
            return total_num;
        }

        public String getGoods_price() {
            return goods_price;
        }
    }
}
