/*
 * Read-only cart list whose ListCartInfoBean entries hold a goods id, a spec key and its name, a
 * goods name, a price string, a quantity and an image. Two values can change on each entry:
 * goods_num through its setter and a checked selection flag.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ShopCarBean {
    private List<ListCartInfoBean> list_cart_info;

    public List<ListCartInfoBean> getList_cart_info() {
        return list_cart_info;
    }

    public static class ListCartInfoBean {
        private Integer goods_id;
        private String spec_key;
        private String spec_key_name;
        private String goods_name;
        private String goods_price;
        private Integer goods_num;
        private String image;
        /**
         * Transient, so serialization that honors the modifier leaves it out, and it starts false
         * on each new object.
         */
        private transient boolean checked;

        public Integer getGoods_id() {
            return goods_id;
        }

        public String getSpec_key() {
            return spec_key;
        }

        public String getSpec_key_name() {
            return spec_key_name;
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

        /**
         * Stores any Integer, including null or zero, without a bounds check.
         */
        public void setGoods_num(Integer goods_num) {
            this.goods_num = goods_num;
        }

        public String getImage() {
            return image;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
