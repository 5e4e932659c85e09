/*
 * Describes an order being prepared: a Double total, one delivery address, goods grouped under
 * named entries, and a discount block with the user's coin total. The outer getters lead into
 * nested static classes. Only DiscountInfoBean can change after it is filled: its max_num,
 * goods_num and checked setters let the caller record a selection and a quantity on each discount
 * row. Everything else stays read-only.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class CateOrderBean {
    /**
     * total_price is a boxed Double, so it is null when absent. Unlike the nested prices, which
     * are text, it is numeric.
     */
    private Double total_price;
    private UserAddressBean user_address;
    private List<RestaunrantGoodsInfoBean> restaunrant_goods_info;
    private RestaunrantDiscountInfoBean restaunrant_discount_info;

    public Double getTotal_price() {
        return total_price;
    }

    public UserAddressBean getUser_address() {
        return user_address;
    }

    public List<RestaunrantGoodsInfoBean> getRestaunrant_goods_info() {
        return restaunrant_goods_info;
    }

    public RestaunrantDiscountInfoBean getRestaunrant_discount_info() {
        return restaunrant_discount_info;
    }

    /**
     * This class is Serializable on its own although the outer class is not, so an address can be
     * written out apart from the order.
     */
    public static class UserAddressBean implements Serializable {
        private String province_name;
        private String city_name;
        private String region_name;
        private String detail;
        private String name;
        private String mobile;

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

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * One named group of goods. Its goods_info list is null, not empty, when it was never set.
     */
    public static class RestaunrantGoodsInfoBean {
        private String name;
        private List<GoodsInfoBean> goods_info;

        public String getName() {
            return name;
        }

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public static class GoodsInfoBean {
            private Integer goods_id;
            private Integer goods_num;
            private String goods_name;
            private String goods_price;
            private String image;

            public Integer getGoods_id() {
                return goods_id;
            }

            public Integer getGoods_num() {
                return goods_num;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getImage() {
                return image;
            }
        }
    }

    public static class RestaunrantDiscountInfoBean {
        private Integer user_total_coin;
        private List<DiscountInfoBean> discount_info;

        public Integer getUser_total_coin() {
            return user_total_coin;
        }

        public List<DiscountInfoBean> getDiscount_info() {
            return discount_info;
        }

        /**
         * One discount row. discount_price is a primitive double, so it reads 0.0 rather than null
         * when absent, while need_icon and max_num are boxed and can be null.
         */
        public static class DiscountInfoBean {
            private Integer id;
            private double discount_price;
            private Integer need_icon;
            private Integer max_num;
            /**
             * goods_num and checked hold state set by the caller. On a new instance goods_num
             * starts at 0 and checked at false.
             */
            private int goods_num;
            /**
             * transient keeps checked out of the persisted state, so any mapper that honors the
             * modifier leaves it false after a round trip.
             */
            private transient boolean checked;

            public Integer getId() {
                return id;
            }

            public double getDiscount_price() {
                return discount_price;
            }

            public Integer getNeed_icon() {
                return need_icon;
            }

            public Integer getMax_num() {
                return max_num;
            }

            /**
             * Takes a boxed Integer, so null is accepted here, and a later unboxing of
             * getMax_num() would then throw.
             */
            public void setMax_num(Integer max_num) {
                this.max_num = max_num;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
