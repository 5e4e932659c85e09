/*
 * A banner entry holding an id, an image reference and a title, each a string.
 */
package com.ixvera.healthy.bean;

public class BannerBean {
    /**
     * All three fields start null until their setters are called.
     */
    private String id;
    private String image;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
