/*
 * Holds a list of check records, each ListBean with the checked person's details in
 * CheckUserInfoBean, a type name, the measured value, a time and a result code, all read-only
 * through getters.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class SugarBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private CheckUserInfoBean check_user_info;
        private String type_name;
        /**
         * check_data is a string here, unlike the double in SugarNewBean, so numeric use needs
         * parsing.
         */
        private String check_data;
        private long check_time;
        private int check_result;

        public CheckUserInfoBean getCheck_user_info() {
            return check_user_info;
        }

        public String getType_name() {
            return type_name;
        }

        public String getCheck_data() {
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
            /**
             * height and age are boxed Integer and stay null when absent; assigning getHeight or
             * getAge to an int then throws NullPointerException.
             */
            private Integer height;
            private Integer age;
            private String weight;

            public String getName() {
                return name;
            }

            public Integer getHeight() {
                return height;
            }

            public Integer getAge() {
                return age;
            }

            public String getWeight() {
                return weight;
            }
        }
    }
}
