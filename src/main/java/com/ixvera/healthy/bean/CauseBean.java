/*
 * Immutable pair of an int type code and its text, both set once in the constructor and only read
 * afterwards.
 */
package com.ixvera.healthy.bean;

public class CauseBean {
    private int type;
    private String content;

    public CauseBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
