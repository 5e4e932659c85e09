/*
 * Read-only holder of a login token, an id and a mobile number; with no setters, its fields stay
 * null unless filled reflectively.
 */
package com.ixvera.healthy.bean;

public class LoginBean {
    private String token;
    private String id;
    private String mobile;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }
}
