/*
 * Holds one wallet entry with type, status, price, remarks and creation time, all strings with
 * getters only, so each stays null when absent and price needs parsing before arithmetic.
 */
package com.ixvera.healthy.bean;

public class WalletRecordBean {
    private String type;
    private String status;
    private String price;
    private String remarks;
    private String createtime;

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreatetime() {
        return createtime;
    }
}
