/*
 * Carries one shop order's details as a tree of plain values: the order's own fields, a list of
 * purchased items in OrderInfoBean, delivery data in ExpressInfoBean and refund data in
 * OrderRefundBean. Most fields are private and have only getters, so their values can arrive only
 * through reflection, such as deserialization. Renaming a field therefore changes which value a
 * name-based mapper puts into it. The outer class and all three nested classes implement
 * Serializable, which Java serialization needs for every object in the graph it writes.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderDeatilsBean implements Serializable {
    private Integer id;
    private String order_no;
    private List<OrderInfoBean> order_info;
    /**
     * Money amounts (express_money, pay_price, real_pay_price, total_price) are strings, so any
     * sum or comparison needs parsing first, and an absent value stays null.
     */
    private String express_money;
    private String pay_price;
    private String real_pay_price;
    private String total_price;
    private String remarks;
    /**
     * Boxed Integer fields stay null when no value was supplied; assigning such a getter's result
     * to an int then throws NullPointerException.
     */
    private Integer createtime;
    private String health_coin;
    private Integer pay_way;
    private Integer residue_time;
    private ExpressInfoBean express_info;
    private OrderRefundBean order_refund;
    private Integer refund_id;

    public Integer getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public String getExpress_money() {
        return express_money;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getReal_pay_price() {
        return real_pay_price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public String getRemarks() {
        return remarks;
    }

    public Integer getCreatetime() {
        return createtime;
    }

    public String getHealth_coin() {
        return health_coin;
    }

    public Integer getPay_way() {
        return pay_way;
    }

    public Integer getResidue_time() {
        return residue_time;
    }

    public ExpressInfoBean getExpress_info() {
        return express_info;
    }

    public OrderRefundBean getOrder_refund() {
        return order_refund;
    }

    public Integer getRefund_id() {
        return refund_id;
    }

    /**
     * One line of the order. Only is_appraise has a setter, so it is the one item field code here
     * can change after the object is filled; as a primitive int it reads 0 when never set.
     */
    public static class OrderInfoBean implements Serializable {
        private Integer goods_id;
        private String goods_name;
        private String image;
        private String goods_attr;
        private Integer total_num;
        private String total_price;
        private int is_appraise;

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage() {
            return image;
        }

        public String getGoods_attr() {
            return goods_attr;
        }

        public Integer getTotal_num() {
            return total_num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public int getIs_appraise() {
            return is_appraise;
        }

        public void setIs_appraise(int is_appraise) {
            this.is_appraise = is_appraise;
        }
    }

    /**
     * Delivery details for the order, read-only from outside; deliver_type is a primitive int and
     * reads 0 when absent, while the string fields stay null.
     */
    public static class ExpressInfoBean implements Serializable {
        private int deliver_type;
        private String name;
        private String mobile;
        private String province_name;
        private String city_name;
        private String region_name;
        private String detail;
        private String btime;
        private String etime;

        public int getDeliver_type() {
            return deliver_type;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getDetail() {
            return detail;
        }

        public String getBtime() {
            return btime;
        }

        public String getEtime() {
            return etime;
        }
    }

    /**
     * Refund details; images_arr is null rather than empty when no list was supplied, so iterate
     * it only after a null check, and order_refund_text reads 0 when absent.
     */
    public static class OrderRefundBean implements Serializable {
        private String refund_reason;
        private String refund_content;
        private List<String> images_arr;
        private int order_refund_text;
        private String refund_express_no;

        public String getRefund_reason() {
            return refund_reason;
        }

        public String getRefund_content() {
            return refund_content;
        }

        public List<String> getImages_arr() {
            return images_arr;
        }

        public int getOrder_refund_text() {
            return order_refund_text;
        }

        public String getRefund_express_no() {
            return refund_express_no;
        }
    }
}
