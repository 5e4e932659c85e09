/*
 * An immutable entry with an id, a title and context text, all set once through the constructor.
 */
package com.ixvera.healthy.bean;

public class AskTableBean {
    private String id;
    private String title;
    /**
     * A plain text field, not an Android Context.
     */
    private String context;

    public AskTableBean(String id, String title, String context) {
        this.id = id;
        this.title = title;
        this.context = context;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContext() {
        return context;
    }
}
