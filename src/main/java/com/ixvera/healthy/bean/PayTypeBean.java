/*
 * Read-only holder of a single pay type string, null when not set.
 */
package com.ixvera.healthy.bean;

public class PayTypeBean {
    private String pay_type;

    public String getPay_type() {
        return pay_type;
    }
}
