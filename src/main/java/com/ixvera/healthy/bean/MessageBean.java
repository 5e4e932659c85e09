/*
 * Read-only title, creation time and content strings; Serializable, so a whole message can be
 * passed by Java serialization.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {
    private String title;
    private String createtime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }
}
