package com.ixvera.healthy.common;

public class GoodsConfig {

    /** The smallest quantity of goods that can be put in the cart. */
    public static final int GOODS_CART_NUM = 1;
}
