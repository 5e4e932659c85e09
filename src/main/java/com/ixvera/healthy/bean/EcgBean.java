/*
 * Holds ECG records as one latest entry and a history list. NewLogBean and HistoryLogBean declare
 * identical fields and getters but are separate classes, so an instance of one cannot be assigned
 * to the other. Code that handles both must be written for each type or copy the fields across.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class EcgBean {
    /**
     * newLog is null when no latest entry was filled, and historyLog is null rather than empty
     * when absent.
     */
    private NewLogBean newLog;
    private List<HistoryLogBean> historyLog;

    public NewLogBean getNewLog() {
        return newLog;
    }

    public List<HistoryLogBean> getHistoryLog() {
        return historyLog;
    }

    public static class NewLogBean {
        /**
         * id, age and gender are boxed Integers that can be null. weight is a string, and
         * createtime is text rather than a number.
         */
        private Integer id;
        private Integer age;
        private Integer gender;
        private String weight;
        private String name;
        private String createtime;
        private String images;
        private String ecg_results;

        public Integer getId() {
            return id;
        }

        public Integer getAge() {
            return age;
        }

        public Integer getGender() {
            return gender;
        }

        public String getWeight() {
            return weight;
        }

        public String getName() {
            return name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getImages() {
            return images;
        }

        public String getEcg_results() {
            return ecg_results;
        }
    }

    public static class HistoryLogBean {
        private Integer id;
        private Integer age;
        private Integer gender;
        private String weight;
        private String name;
        private String createtime;
        private String images;
        private String ecg_results;

        public Integer getId() {
            return id;
        }

        public Integer getAge() {
            return age;
        }

        public Integer getGender() {
            return gender;
        }

        public String getWeight() {
            return weight;
        }

        public String getName() {
            return name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getImages() {
            return images;
        }

        public String getEcg_results() {
            return ecg_results;
        }
    }
}
