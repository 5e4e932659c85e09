/*
 * Pairs a food name with a num value, both stored as strings.
 */
package com.ixvera.healthy.bean;

public class DietAnalyzeBean {
    private String foods_name;
    private String num;

    public String getFoods_name() {
        return foods_name;
    }

    public String getNum() {
        return num;
    }
}
