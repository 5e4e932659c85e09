/*
 * Serializable sku with a primitive int id that defaults to 0 and a price string.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class GoodsDetailSkuBean implements Serializable {
    private int sku_id;
    private String shop_price;

    public int getSku_id() {
        return sku_id;
    }

    public String getShop_price() {
        return shop_price;
    }
}
