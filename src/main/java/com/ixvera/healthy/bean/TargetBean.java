/*
 * Holds a target_time string and a list of target_weight strings. The getter returns the stored
 * list itself, so edits made through it change this object.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public  class TargetBean {
    private String target_time;
    private List<String> target_weight;


    public String getTarget_time() {
        return target_time;
    }

    public void setTarget_time(String target_time) {
        this.target_time = target_time;
    }

    public List<String> getTarget_weight() {
        return target_weight;
    }

    public void setTarget_weight(List<String> target_weight) {
        this.target_weight = target_weight;
    }

}
