/*
 * Holds a placed order for detail display: identifiers, restaurant contact, several price fields
 * kept as text, remarks, creation time, coin amount, pay way and a remaining-time count.
 * ExpressInfoBean nests a tip and an address with a deliver type and begin and end time strings.
 * OrderInfoBean gives each line with its own total. Every class in the tree implements
 * Serializable, so the whole order travels as one object. Only is_appraise on a line can change
 * after loading.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class CateOrderDetailsBean implements Serializable {
    private Integer id;
    private String order_no;
    private String restaurant_name;
    private String restaurant_logo;
    private String restaurant_mobile;
    /**
     * pay_price, real_pay_price and total_price are Strings, so comparing or summing them needs
     * parsing first, for example "12.50" to 12.5.
     */
    private String pay_price;
    private String real_pay_price;
    private String total_price;
    private String remarks;
    /**
     * createtime is a boxed Long whose unit this class does not fix, and it is null when absent.
     */
    private Long createtime;
    private String health_coin;
    private Integer pay_way;
    private Integer residue_time;
    private ExpressInfoBean express_info;
    /**
     * Java serialization of this list succeeds only when its runtime List class is itself
     * serializable, as ArrayList is.
     */
    private List<OrderInfoBean> order_info;

    public Integer getId() {
        return id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getRestaurant_name() {
        return restaurant_name;
    }

    public String getRestaurant_logo() {
        return restaurant_logo;
    }

    public String getRestaurant_mobile() {
        return restaurant_mobile;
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

    public Long getCreatetime() {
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

    public List<OrderInfoBean> getOrder_info() {
        return order_info;
    }

    public static class ExpressInfoBean implements Serializable {
        private String tips;
        private AddressBean address;

        public String getTips() {
            return tips;
        }

        public AddressBean getAddress() {
            return address;
        }

        public static class AddressBean implements Serializable {
            /**
             * deliver_type is boxed and may be null. btime and etime are stored as given, not
             * parsed into times.
             */
            private Integer deliver_type;
            private String province_name;
            private String city_name;
            private String region_name;
            private String detail;
            private String name;
            private String mobile;
            private String btime;
            private String etime;

            public Integer getDeliver_type() {
                return deliver_type;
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

            public String getName() {
                return name;
            }

            public String getMobile() {
                return mobile;
            }

            public String getBtime() {
                return btime;
            }

            public String getEtime() {
                return etime;
            }
        }
    }

    public static class OrderInfoBean implements Serializable {
        private Integer goods_id;
        private String goods_name;
        private Integer total_num;
        private String total_price;
        private String image;
        /**
         * is_appraise is a primitive int, so a missing value reads as 0. It is the one field in
         * this tree with a setter, so a line's state can change after loading.
         */
        private int is_appraise;

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public Integer getTotal_num() {
            return total_num;
        }

        public String getTotal_price() {
            return total_price;
        }

        public String getImage() {
            return image;
        }

        public int getIs_appraise() {
            return is_appraise;
        }

        public void setIs_appraise(int is_appraise) {
            this.is_appraise = is_appraise;
        }
    }
}
