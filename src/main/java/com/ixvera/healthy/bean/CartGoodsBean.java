/*
 * A cart line filled through setters: goods id, name and thumbnail, sku id, quantity and shop
 * price.
 */
package com.ixvera.healthy.bean;

public class CartGoodsBean {
    private int goods_id;
    private String goods_name;
    private String goods_thumb;
    private int sku_id;
    /**
     * A plain int, so the quantity gets no range or sign check here.
     */
    private int num;
    /**
     * The price stays text.
     */
    private String shop_price;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setGoods_thumb(String goods_thumb) {
        this.goods_thumb = goods_thumb;
    }

    public void setSku_id(int sku_id) {
        this.sku_id = sku_id;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }
}
