/*
 * Holds per-meal steps values, each kept as both an Integer and a String, an overall Integer
 * allSteps and a list of SportInfoBean entries, all set and read through plain accessors. No field
 * is derived from another, and the list is stored and returned by reference.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class TodayExerciseBean {
    /**
     * Uses the same breakfast/lunch/dinner field names as TaskGoldBean's meal sections, flattened
     * into one class; the two types are unrelated, so values must be copied across by hand.
     */
    private Integer breakfastSteps;
    private String breakfast_steps_num;
    private Integer lunchSteps;
    private String lunch_steps_num;
    private Integer dinnerSteps;
    private String dinner_steps_num;
    /**
     * Set independently; nothing keeps it equal to the three meal values combined.
     */
    private Integer allSteps;
    private List<SportInfoBean> sportInfo;

    public Integer getBreakfastSteps() {
        return breakfastSteps;
    }

    public void setBreakfastSteps(Integer breakfastSteps) {
        this.breakfastSteps = breakfastSteps;
    }

    public String getBreakfast_steps_num() {
        return breakfast_steps_num;
    }

    public void setBreakfast_steps_num(String breakfast_steps_num) {
        this.breakfast_steps_num = breakfast_steps_num;
    }

    public Integer getLunchSteps() {
        return lunchSteps;
    }

    public void setLunchSteps(Integer lunchSteps) {
        this.lunchSteps = lunchSteps;
    }

    public String getLunch_steps_num() {
        return lunch_steps_num;
    }

    public void setLunch_steps_num(String lunch_steps_num) {
        this.lunch_steps_num = lunch_steps_num;
    }

    public Integer getDinnerSteps() {
        return dinnerSteps;
    }

    public void setDinnerSteps(Integer dinnerSteps) {
        this.dinnerSteps = dinnerSteps;
    }

    public String getDinner_steps_num() {
        return dinner_steps_num;
    }

    public void setDinner_steps_num(String dinner_steps_num) {
        this.dinner_steps_num = dinner_steps_num;
    }

    public Integer getAllSteps() {
        return allSteps;
    }

    public void setAllSteps(Integer allSteps) {
        this.allSteps = allSteps;
    }

    /**
     * Returns the stored list itself, so a caller adding or removing entries changes this bean's
     * contents; it is null until setSportInfo runs, so iterate only after a null check.
     */
    public List<SportInfoBean> getSportInfo() {
        return sportInfo;
    }

    public void setSportInfo(List<SportInfoBean> sportInfo) {
        this.sportInfo = sportInfo;
    }

    /**
     * One sportInfo entry: a day string, site_rank and sportScore Integers, avatar and tips
     * strings and an is_get Integer, each null until set.
     */
    public static class SportInfoBean {
        private String day;
        private Integer site_rank;
        private Integer sportScore;
        private String avatar;
        private String tips;
        private Integer is_get;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public Integer getSite_rank() {
            return site_rank;
        }

        public void setSite_rank(Integer site_rank) {
            this.site_rank = site_rank;
        }

        public Integer getSportScore() {
            return sportScore;
        }

        public void setSportScore(Integer sportScore) {
            this.sportScore = sportScore;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public Integer getIs_get() {
            return is_get;
        }

        public void setIs_get(Integer is_get) {
            this.is_get = is_get;
        }
    }
}
