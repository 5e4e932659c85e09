/*
 * A read-only model of an article list; each entry has an id, name, description and two image
 * urls, with fields named after the JSON keys.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class ArticleBean {
    /**
     * null until filled; no setter exists, so only reflection-based parsing can set it.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private String description;
        private String icon_url;
        private String image_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
