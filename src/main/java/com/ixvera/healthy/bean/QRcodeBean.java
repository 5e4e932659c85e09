/*
 * Read-only holder of one user code image string, null when not set.
 */
package com.ixvera.healthy.bean;

public class QRcodeBean {
    private String user_code_img;

    public String getUser_code_img() {
        return user_code_img;
    }
}
