/*
 * Read-only wrapper around a single reminder, whose nested bean holds a creation time, content and
 * an int read flag.
 */
package com.ixvera.healthy.bean;

public class MessRemindBean {
    /**
     * Null when not set, so callers of getJiankang_remind() need a null check before reading its
     * fields.
     */
    private JiankangRemindBean jiankang_remind;

    public JiankangRemindBean getJiankang_remind() {
        return jiankang_remind;
    }

    public static class JiankangRemindBean {
        private String create_time;
        private String content;
        private int is_read;

        public String getCreate_time() {
            return create_time;
        }

        public String getContent() {
            return content;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
