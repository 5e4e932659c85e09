/*
 * Read-only list of entries in one question thread, each with an int type, content and a creation
 * time.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class QuestDetailBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * An int, so a missing type reads 0.
         */
        private int type;
        private String content;
        private String createtime;

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
