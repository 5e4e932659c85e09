/*
 * Read-only personal profile in which every field is a String, including measurements such as
 * weight, waist, height, arm, hipline and thighs. Numeric use therefore needs parsing and a null
 * check. The history and log fields are also single strings, with no list structure here.
 */
package com.ixvera.healthy.bean;

public class PersonalMessageBean {
    private String avatar;
    private String nickname;
    private String gender;
    private String age;
    private String weight;
    private String waist;
    private String height;
    private String arm;
    private String hipline;
    private String thighs;
    /**
     * The three history fields each hold a single String, null when not set.
     */
    private String past_history;
    private String family_history;
    private String allergic_history;
    private String day_check;
    /**
     * The log fields are single Strings as well, not lists, so they offer no item access or count.
     */
    private String body_check_log;
    private String see_doctor_log;
    private String use_drug_log;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }

    public String getWeight() {
        return weight;
    }

    public String getWaist() {
        return waist;
    }

    public String getHeight() {
        return height;
    }

    public String getArm() {
        return arm;
    }

    public String getHipline() {
        return hipline;
    }

    public String getThighs() {
        return thighs;
    }

    public String getPast_history() {
        return past_history;
    }

    public String getFamily_history() {
        return family_history;
    }

    public String getAllergic_history() {
        return allergic_history;
    }

    public String getDay_check() {
        return day_check;
    }

    public String getBody_check_log() {
        return body_check_log;
    }

    public String getSee_doctor_log() {
        return see_doctor_log;
    }

    public String getUse_drug_log() {
        return use_drug_log;
    }
}
