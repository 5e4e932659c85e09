/*
 * Declares an empty class with no fields or behaviour of its own.
 */
package com.ixvera.healthy.bean;

public class FixationAddressBean {
}
