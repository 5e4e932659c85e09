/*
 * Read-only id and title strings, null when not set.
 */
package com.ixvera.healthy.bean;

public class QuestionBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
