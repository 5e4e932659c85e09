/*
 * Has no members and only declares that the type is Serializable.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class GoodsDetailSpecBean implements Serializable {
}
