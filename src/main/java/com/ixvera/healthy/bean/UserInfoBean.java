/*
 * Holds a user's profile and is Serializable so Java serialization can write it. id, mobile,
 * username, orga_name and taskNum have only getters and keep whatever value they were filled with,
 * while avatar, nickname, region, birthday, height, weight and gender also have setters and can be
 * edited in place.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {
    private String id;
    private String avatar;
    private String nickname;
    private String mobile;
    private String username;
    private String orga_name;
    private String region;
    private String birthday;
    /**
     * Height and weight are strings, so numeric use needs parsing and a missing value is null;
     * taskNum below is a primitive int and reads 0 when absent.
     */
    private String height;
    private String weight;
    private String gender;
    private int taskNum;

    public String getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }

    public String getOrga_name() {
        return orga_name;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getTaskNum() {
        return taskNum;
    }
}
