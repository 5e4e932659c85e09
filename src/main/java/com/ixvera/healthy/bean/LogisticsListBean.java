/*
 * Read-only tracking result split into a header and a list of steps. InfoBean carries the logo,
 * company name, express number and order number. Each DataBean is one step with its context text
 * and a time string.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class LogisticsListBean {
    private InfoBean info;
    /**
     * Null rather than empty when not set, so check it before iterating.
     */
    private List<DataBean> data;

    public InfoBean getInfo() {
        return info;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class InfoBean {
        private String logo;
        private String company_name;
        private String express_no;
        private String order_no;

        public String getLogo() {
            return logo;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getExpress_no() {
            return express_no;
        }

        public String getOrder_no() {
            return order_no;
        }
    }

    public static class DataBean {
        private String context;
        private String time;

        public String getContext() {
            return context;
        }

        public String getTime() {
            return time;
        }
    }
}
