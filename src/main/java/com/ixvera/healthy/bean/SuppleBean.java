/*
 * Holds a name and an image URL, plus a selection flag.
 */
package com.ixvera.healthy.bean;

public class SuppleBean {
    private String name;
    private String image_url;
    /**
     * Being transient, sele is skipped by serialization that honours the modifier and starts false
     * on each new object.
     */
    private transient boolean sele;

    public String getName() {
        return name;
    }

    public String getImage_url() {
        return image_url;
    }

    public boolean isSele() {
        return sele;
    }

    public void setSele(boolean sele) {
        this.sele = sele;
    }
}
