/*
 * Holds one check record: the person in CheckUserInfoBean, the measured value as a double, a time
 * and a result code, read-only through getters. Primitive fields read 0 when absent, so a missing
 * age or height cannot be told from 0, unlike the nullable Integer fields of SugarBean.
 */
package com.ixvera.healthy.bean;

public class SugarNewBean {
    private CheckUserInfoBean check_user_info;
    private double check_data;
    private long check_time;
    private int check_result;

    public CheckUserInfoBean getCheck_user_info() {
        return check_user_info;
    }

    public double getCheck_data() {
        return check_data;
    }

    public long getCheck_time() {
        return check_time;
    }

    public int getCheck_result() {
        return check_result;
    }

    public static class CheckUserInfoBean {
        private String name;
        private int age;
        private int height;
        private String weight;

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public int getHeight() {
            return height;
        }

        public String getWeight() {
            return weight;
        }
    }
}
