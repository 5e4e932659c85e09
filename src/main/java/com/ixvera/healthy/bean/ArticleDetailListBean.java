/*
 * A read-only model of a list of article entries, each with an id, title, creation time, text
 * content and image url, named after the JSON keys they are read from.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ArticleDetailListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * Kept as the raw text received; it is not parsed into a date here.
         */
        private String createtime;
        private String content_text;
        private String image_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent_text() {
            return content_text;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
