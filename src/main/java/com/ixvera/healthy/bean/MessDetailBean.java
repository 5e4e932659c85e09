/*
 * Read-only message content with a boxed Long creation time, which is null when not set.
 */
package com.ixvera.healthy.bean;

public class MessDetailBean {
    private Long create_time;
    private String content;

    public Long getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }
}
