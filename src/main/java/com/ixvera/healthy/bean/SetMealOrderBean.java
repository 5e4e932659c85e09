/*
 * Read-only set meal order summary: a total price string, a delivery address bean, and a
 * restaurant bean with its list of goods. The only mutable value is each GoodsInfoBean's num, a
 * String, so quantity changes are made in place on items taken from getGoods_info(). setNum does
 * not touch total_price, which keeps its own value.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class SetMealOrderBean {
    /**
     * A string, and calling setNum on items does not update it, so a total after quantity changes
     * has to be worked out separately.
     */
    private String total_price;
    private UserAddressBean user_address;
    private RestaunrantGoodsInfoBean restaunrant_goods_info;

    public String getTotal_price() {
        return total_price;
    }

    public UserAddressBean getUser_address() {
        return user_address;
    }

    public RestaunrantGoodsInfoBean getRestaunrant_goods_info() {
        return restaunrant_goods_info;
    }

    public static class UserAddressBean {
        private String province_name;
        private String city_name;
        private String region_name;
        private String detail;
        private String time;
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

        public String getTime() {
            return time;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }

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
            private Integer id;
            private String name;
            /**
             * Quantity is kept as a String, unlike the Integer id.
             */
            private String num;
            private String price;
            private String image;

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getNum() {
                return num;
            }

            /**
             * Assigns the string as given with no numeric check, so a non-number or null is stored
             * and only fails when parsed later.
             */
            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
