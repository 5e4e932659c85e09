/*
 * List of finished measurement records, each with the checked person's name, age, height and
 * weight, a heart rate, hight and low values, a result text and a time string.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class CompleteBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String check_user_name;
        private Integer check_user_age;
        private String check_user_height;
        private String check_user_weight;
        /**
         * heart_rate, hight and low are boxed Integers, so each can be null. Height and weight are
         * strings and need parsing before any math.
         */
        private Integer heart_rate;
        private Integer hight;
        private Integer low;
        private String measurement_result;
        private String time;

        public String getCheck_user_name() {
            return check_user_name;
        }

        public Integer getCheck_user_age() {
            return check_user_age;
        }

        public String getCheck_user_height() {
            return check_user_height;
        }

        public String getCheck_user_weight() {
            return check_user_weight;
        }

        public Integer getHeart_rate() {
            return heart_rate;
        }

        public Integer getHight() {
            return hight;
        }

        public Integer getLow() {
            return low;
        }

        public String getMeasurement_result() {
            return measurement_result;
        }

        public String getTime() {
            return time;
        }
    }
}
