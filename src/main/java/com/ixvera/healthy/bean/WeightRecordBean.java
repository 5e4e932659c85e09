/*
 * Wraps a list of WeightFatBean entries; getList returns null when none was supplied.
 */
package com.ixvera.healthy.bean;

import java.util.List;

public class WeightRecordBean {
    private List<WeightFatBean> list;

    public List<WeightFatBean> getList() {
        return list;
    }
}
