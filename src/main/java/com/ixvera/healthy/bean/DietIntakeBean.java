/*
 * Read-only intake row in which every field, including id, sort and rate, is a String. Sorting by
 * sort as text puts "10" before "9", so parse first whenever order matters.
 */
package com.ixvera.healthy.bean;

public class DietIntakeBean {
    private String id;
    private String name;
    private String type;
    private String current_spec;
    private String standards_content;
    private String sort;
    private String rate;
    private String tips;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getCurrent_spec() {
        return current_spec;
    }

    public String getStandards_content() {
        return standards_content;
    }

    public String getSort() {
        return sort;
    }

    public String getRate() {
        return rate;
    }

    public String getTips() {
        return tips;
    }
}
