/*
 * List of coin log entries, each with a tag, title, creation time and tips, all strings. The
 * creation time stays text and is not parsed into a date.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class DrawRecordBean {
    private List<CoinLogBean> coin_log;

    public List<CoinLogBean> getCoin_log() {
        return coin_log;
    }

    public static class CoinLogBean {
        private String tag;
        private String title;
        private String createtime;
        private String tips;

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getTips() {
            return tips;
        }
    }
}
