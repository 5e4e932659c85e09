/*
 * A message content string with its creation time, which is also kept as text.
 */
package com.ixvera.healthy.bean;

public class HomeMessBean {
    private String content;
    private String create_time;

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }
}
