/*
 * Read-only list of messages, each a DataBean with an id, a read flag, a creation time string and
 * content.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class MessListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * An int, so a missing value reads 0, the same as an explicit 0.
         */
        private int is_read;
        private String create_time;
        private String content;

        public String getId() {
            return id;
        }

        public int getIs_read() {
            return is_read;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }
    }
}
