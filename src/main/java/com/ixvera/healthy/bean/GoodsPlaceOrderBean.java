/*
 * Carries the data for placing a goods order: goods lines, a discount block with the user's coin
 * total, a delivery address, a Double total and a fee string. Every class here implements
 * Serializable, so the whole object passes as one unit. Three parts can change after loading: a
 * goods line's count, every address field, and each discount row's goods_num, max_num and checked.
 * The caller can therefore swap in another address or adjust quantities without rebuilding the
 * order.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsPlaceOrderBean implements Serializable {
    private List<GoodsInfoBean> goods_info;
    private DiscountCoinInfoBean discount_coin_info;
    private UserAddressBean user_address;
    /**
     * total_price is a boxed Double that can be null, while fee is text and needs parsing before
     * it can be added to the total.
     */
    private Double total_price;
    private String fee;

    public List<GoodsInfoBean> getGoods_info() {
        return goods_info;
    }

    public DiscountCoinInfoBean getDiscount_coin_info() {
        return discount_coin_info;
    }

    public UserAddressBean getUser_address() {
        return user_address;
    }

    public Double getTotal_price() {
        return total_price;
    }

    public String getFee() {
        return fee;
    }

    public static class GoodsInfoBean implements Serializable {
        private Integer goods_id;
        private Integer spec_key;
        /**
         * goods_num is a String with a String setter, so a count of 2 is stored as "2" and must be
         * parsed before arithmetic.
         */
        private String goods_num;
        private String goods_type;
        private String goods_name;
        private String goods_price;
        private String spec_key_name;
        private String tips;
        private String image;
        private String line_price;

        public Integer getGoods_id() {
            return goods_id;
        }

        public Integer getSpec_key() {
            return spec_key;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getSpec_key_name() {
            return spec_key_name;
        }

        public String getTips() {
            return tips;
        }

        public String getImage() {
            return image;
        }

        public String getLine_price() {
            return line_price;
        }
    }

    /**
     * Unlike the other nested classes, the address has a setter for every field, so a caller can
     * overwrite it in place with another address's values.
     */
    public static class UserAddressBean implements Serializable {
        private Integer id;
        private String name;
        private String mobile;
        private String province_name;
        private String city_name;
        private String region_name;
        private String detail;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }

    public static class DiscountCoinInfoBean implements Serializable {
        private Integer user_total_coin;
        private List<DiscountInfoBean> discount_info;

        public Integer getUser_total_coin() {
            return user_total_coin;
        }

        public List<DiscountInfoBean> getDiscount_info() {
            return discount_info;
        }

        public static class DiscountInfoBean implements Serializable {
            private Integer goods_id;
            /**
             * discount_price is a String here, while the matching field in CateOrderBean's
             * DiscountInfoBean is a double, so code shared between the two must convert.
             */
            private String discount_price;
            private Integer need_icon;
            /**
             * goods_num and max_num are primitive ints starting at 0, so an unset max_num reads as
             * 0, not null.
             */
            private int goods_num;
            private int max_num;
            /**
             * transient makes Java serialization skip checked, so a deserialized row always has it
             * false, even if it was true before writing.
             */
            private transient boolean checked;

            public Integer getGoods_id() {
                return goods_id;
            }

            public String getDiscount_price() {
                return discount_price;
            }

            public Integer getNeed_icon() {
                return need_icon;
            }

            public int getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(int goods_num) {
                this.goods_num = goods_num;
            }

            public int getMax_num() {
                return max_num;
            }

            public void setMax_num(int max_num) {
                this.max_num = max_num;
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
