/*
 * Has no fields or methods of its own, only the Serializable marker.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class GoodsDetailShopBean implements Serializable {
}
