/*
 * Read-only list of pickup points. Each DataBean gives an id, the province, city and region names,
 * a detail, btime and etime strings, and a mobile number. Only DataBean is Serializable, so single
 * entries can be passed by Java serialization while the outer wrapper cannot.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class PickBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Boxed Integer id, null when absent.
         */
        private Integer id;
        private String province_name;
        private String city_name;
        private String region_name;
        private String detail;
        private String btime;
        private String etime;
        private String mobile;

        public Integer getId() {
            return id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getRegion_name() {
            return region_name;
        }

        public String getDetail() {
            return detail;
        }

        public String getBtime() {
            return btime;
        }

        public String getEtime() {
            return etime;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
