/*
 * Read-only list of questions. Each DataBean holds an id, a category name, a creation time, the
 * question text, a doctor_pay int and its list of replies. Each ReplyInfoBean entry carries its
 * own id, type, content and time, so a thread is read from getData() down to getReply_info().
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class MyQuestBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String cate_name;
        private String createtime;
        private String problem;
        /**
         * An int, so a missing value reads 0.
         */
        private int doctor_pay;
        /**
         * Null, not empty, when no reply list was set, so check it before looping.
         */
        private List<ReplyInfoBean> reply_info;

        public int getId() {
            return id;
        }

        public String getCate_name() {
            return cate_name;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getProblem() {
            return problem;
        }

        public int getDoctor_pay() {
            return doctor_pay;
        }

        public List<ReplyInfoBean> getReply_info() {
            return reply_info;
        }

        public static class ReplyInfoBean {
            private int id;
            private int type;
            private String content;
            private String createtime;

            public int getId() {
                return id;
            }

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
}
