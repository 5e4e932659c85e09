/*
 * Read-only fish and meat ints, which read 0 when not set, plus a list of SportsBean entries that
 * each hold a name and a min string.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class OverproofBean {
    private int fish;
    private int meat;
    private List<SportsBean> sports;

    public int getFish() {
        return fish;
    }

    public int getMeat() {
        return meat;
    }

    public List<SportsBean> getSports() {
        return sports;
    }

    public static class SportsBean {
        private String name;
        private String min;

        public String getName() {
            return name;
        }

        public String getMin() {
            return min;
        }
    }
}
