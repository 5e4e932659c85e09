/*
 * Pairs a name with a boolean selection flag. The no-argument constructor leaves name null and
 * isSele false until the setters run.
 */
package com.ixvera.healthy.bean;

public class RemindBean {
    private String name;
    private boolean isSele;

    public RemindBean() {
    }

    public RemindBean(String name, boolean isSele) {
        this.name = name;
        this.isSele = isSele;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSele() {
        return isSele;
    }

    public void setSele(boolean sele) {
        isSele = sele;
    }
}
