/*
 * Read-only shop home data: a restaurant list whose entries give an id and an image, and a flash
 * sale holding its goods list, a residue_time and an activity id. RestaurantBean's image is the
 * only field with a setter, so it can be replaced after the object is built.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ShopMainBean {
    private List<RestaurantBean> restaurant;
    private FlashSaleBean flashSale;

    public List<RestaurantBean> getRestaurant() {
        return restaurant;
    }

    public FlashSaleBean getFlashSale() {
        return flashSale;
    }

    public static class RestaurantBean {
        private Integer id;
        private String image;

        public Integer getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        /**
         * Assigns the value as given, null or empty included.
         */
        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class FlashSaleBean {
        private List<GoodsInfoBean> goods_info;
        /**
         * Boxed Integer, so it is null when not set; using it in arithmetic or a timer would throw
         * on unboxing.
         */
        private Integer residue_time;
        private Integer activity_id;

        public List<GoodsInfoBean> getGoods_info() {
            return goods_info;
        }

        public Integer getResidue_time() {
            return residue_time;
        }

        public Integer getActivity_id() {
            return activity_id;
        }

        public static class GoodsInfoBean {
            private Integer goods_id;
            private String images;
            private String goods_name;
            /**
             * Boxed sales count, null when absent.
             */
            private Integer sales_actual;
            /**
             * Prices here are strings, so comparing goods_price with line_price needs parsing
             * first.
             */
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

            public String getGoods_price() {
                return goods_price;
            }

            public String getLine_price() {
                return line_price;
            }
        }
    }
}
