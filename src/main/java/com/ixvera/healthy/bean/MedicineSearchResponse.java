/*
 * A Serializable response holder with public code, time and msg strings and a list of
 * MedicineSearchBean results.
 */
package com.ixvera.healthy.bean;

import java.io.Serializable;
import java.util.List;

public class MedicineSearchResponse implements Serializable {
    public String code;
    public String time;
    public String msg;
    public List<MedicineSearchBean> data;

}
