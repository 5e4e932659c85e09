/*
 * Carries a single order_sn string, which is read-only once reflection sets it.
 */
package com.ixvera.healthy.bean;

public class ConsultPayBean {
    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }
}
