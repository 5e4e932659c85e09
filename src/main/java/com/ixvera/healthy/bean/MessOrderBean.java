/*
 * Read-only list of order notifications. Each DataBean pairs notice fields (id, order number, read
 * flag, push type name and creation time) with a nested OrderBean of order details, so a reader
 * goes from getData() to each item's getOrder().
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class MessOrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String order_no;
        private int is_read;
        private String push_type_name;
        /**
         * A primitive long, unlike the String times in the other message beans, so a missing value
         * reads 0 rather than null.
         */
        private long create_time;
        private OrderBean order;

        public String getId() {
            return id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getPush_type_name() {
            return push_type_name;
        }

        public long getCreate_time() {
            return create_time;
        }

        public OrderBean getOrder() {
            return order;
        }

        public static class OrderBean {
            private String order_code;
            /**
             * Boxed, so it can be null; unboxing it for a switch or a comparison would then throw
             * NullPointerException.
             */
            private Integer order_type;
            private String pay_time_text;
            private String pay_price;
            private int pay_way;

            public String getOrder_code() {
                return order_code;
            }

            public Integer getOrder_type() {
                return order_type;
            }

            public String getPay_time_text() {
                return pay_time_text;
            }

            public String getPay_price() {
                return pay_price;
            }

            public int getPay_way() {
                return pay_way;
            }
        }
    }
}
