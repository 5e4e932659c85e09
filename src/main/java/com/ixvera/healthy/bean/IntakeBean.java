/*
 * Mutable intake row with the same fields as DietIntakeBean. Every field is a String with a
 * setter, so the caller can build or change a row without reflection.
 */
package com.ixvera.healthy.bean;

public class IntakeBean {
    private String id;
    private String name;
    private String type;
    private String current_spec;
    private String standards_content;
    private String sort;
    /**
     * rate is text, so a value set as "85" must be parsed before it is compared with another rate,
     * since string order puts "100" before "85".
     */
    private String rate;
    private String tips;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCurrent_spec() {
        return current_spec;
    }

    public void setCurrent_spec(String current_spec) {
        this.current_spec = current_spec;
    }

    public String getStandards_content() {
        return standards_content;
    }

    public void setStandards_content(String standards_content) {
        this.standards_content = standards_content;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
